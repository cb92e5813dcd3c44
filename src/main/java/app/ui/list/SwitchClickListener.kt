/*
 * Dispatches a tap by kind: kind 0 marks a FAQ answer as helpful and swaps its vote icons to the
 * active and neutral pair, kind 1 passes a menu item click to the holder's listener, and any other
 * kind asks LaporanFragment to handle the CSV action with the given dialog and view. target and
 * payload are cast on each click, so they must match the kind.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.app.Dialog
import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.model.BaseMenuModel
import com.pelsara.mogi.model.FaqQuestionModel
import purchasereport.LaporanFragment

// kind selects which holder and payload this listener serves
class SwitchClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as FaqAdapter2.FaqViewHolder
                val data = payload as FaqQuestionModel
                // The icons change even when viewInterface is null and the callback is skipped.
                holder.viewInterface?.onHelpClick(holder.bindingAdapterPosition, data)
                val binding = holder.binding
                binding.imageFirst.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_help_active))
                binding.imageSecond.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_not_help_netral))
            }
            1 -> {
                val holder = target as AccountMenuAdapter.MenuViewHolder
                val data = payload as BaseMenuModel
                holder.listener.onItemClick(holder.bindingAdapterPosition, data)
            }
            else -> {
                val activity = target as LaporanFragment
                val dialog2 = payload as Dialog
                LaporanFragment.onCsvClicked(activity, dialog2, view)
            }
        }
    }

}
