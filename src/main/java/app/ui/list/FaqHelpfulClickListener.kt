/*
 * Handles a click that marks an FAQ row helpful by reporting it to the holder's listener and then
 * swapping the row's two icons.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.model.FaqQuestionModel

class FaqHelpfulClickListener(private val holder: FaqAdapter.FaqViewHolder, private val data: FaqQuestionModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the listener is null, nothing is reported, but the icons below still change.
        holder.viewInterface?.onHelpfulClick(holder.bindingAdapterPosition, data)
        holder.binding.imageLeft.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_help_active))
        holder.binding.imageRight.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_not_help_netral))
    }

}
