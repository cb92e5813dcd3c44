/*
 * Toggles a member's selected flag, treating null as false, and reports the member and its
 * position to the holder's view interface.
 */
package app.ui.list

import android.view.View
import com.pelsara.mogi.model.MemberModel

internal class MemberSelectListener(private val member: MemberModel, private val holder: MemberAdapter2.MemberViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        member.selected = !(member.selected?:false)
        holder.viewInterface.onItemUpdated(position, member)
    }
}
