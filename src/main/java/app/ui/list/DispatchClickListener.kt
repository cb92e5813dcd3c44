/*
 * Routes one click to one of three actions chosen by kind, with first and second carrying the
 * objects that action needs: kind 0 toggles a FAQ answer inside its row, kind 1 hands a unit row
 * to its holder's delete callback, and any other kind passes a fragment and a dialog to
 * LaporanFragment.onXlsxClicked. The casts throw ClassCastException when the objects don't match
 * the kind.
 */
package app.ui.list

import android.app.Dialog
import android.view.View
import com.pelsara.mogi.model.FaqQuestionModel
import com.pelsara.mogi.model.SatuanModel
import purchasereport.LaporanFragment

class DispatchClickListener(val kind: Int,
                            val first: Any,
                            val second: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = first as FaqAdapter2.FaqViewHolder
                val data = second as FaqQuestionModel
                // Toggle the answer of a FAQ entry
                holder.checked = !holder.checked
                if (holder.checked) {
                    holder.binding.layoutFirst.visibility = View.VISIBLE
                    holder.binding.webView.loadDataWithBaseURL(null, data.jawaban ?: "", "text/html", "UTF-8", null)
                } else {
                    holder.binding.layoutFirst.visibility = View.GONE
                    // Loading empty HTML drops the old answer, so reopening the row reloads it
                    // from data.jawaban.
                    holder.binding.webView.loadData("", "text/html", "UTF-8")
                }
            }
            1 -> {
                val holder = first as SatuanProductAdapter.SatuanViewHolder
                val data = second as SatuanModel

                holder.binding.root.clearFocus()
                // The position is read at click time, so it reflects moves since binding, and is
                // RecyclerView.NO_POSITION while the row is being removed.
                val position = holder.bindingAdapterPosition
                holder.listener.onDeleteClick(position, data)
            }
            else -> {
                LaporanFragment.onXlsxClicked(first as LaporanFragment, second as Dialog, view)
            }
        }
    }
}
