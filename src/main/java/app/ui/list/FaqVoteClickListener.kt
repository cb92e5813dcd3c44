/*
 * Handles a tap for one of two list rows, chosen by kind: kind 0 reports a FAQ answer as not
 * helpful and swaps the two vote icons, and any other kind reports a delete request for a member
 * row. The holder and payload are typed as Any and cast on each click, so they must match the
 * kind.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.R
import com.pelsara.mogi.model.FaqQuestionModel
import com.pelsara.mogi.model.MemberModel

// kind selects which holder and payload this listener serves
class FaqVoteClickListener(val holder: RecyclerView.ViewHolder, val payload: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder2 = holder as FaqAdapter2.FaqViewHolder
                val data2 = payload as FaqQuestionModel
                // Position is read at click time from bindingAdapterPosition; when viewInterface
                // is null the callback is skipped, but the icons below still change.
                holder2.viewInterface?.onNotHelpClick(holder2.bindingAdapterPosition, data2)
                val binding = holder2.binding
                binding.imageFirst.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_help_netral))
                binding.imageSecond.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_not_help_active))
            }
            else -> {
                val holder = holder as MemberAdapter.MemberViewHolder
                val data = payload as MemberModel
                holder.binding.root.clearFocus()
                holder.recyclerInterface.onDeleteClick(holder.bindingAdapterPosition, data)
            }
        }
    }
}
