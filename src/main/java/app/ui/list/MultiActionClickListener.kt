/*
 * Routes a click to one of four handlers chosen by the action code. The untyped target and payload
 * are cast to the types that code expects. Action 0 opens a FAQ sub-category fragment, 1 reports a
 * store deletion and 2 reports a product removal. Every other code passes a dialog to the report
 * fragment's PDF handler. A target or payload of the wrong type for its code throws
 * ClassCastException when the view is clicked.
 */
package app.ui.list

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.faq.FaqFragment2
import app.ui.list.ProductSelectAdapter as ProductSaleAdapter
import com.google.gson.Gson
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.FaqCatModel
import purchasereport.LaporanFragment

class MultiActionClickListener(
    private val action: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                target as FaqCategoryAdapter.FaqCategoryViewHolder
                payload as FaqCatModel
                // Without a listener there is nowhere to show the fragment, so the click does
                // nothing.
                val listener = target.listener ?: return
                val fragment = FaqFragment2.newInstance(listener)
                val bundle = Bundle()
                // A null idKat is sent as 0.
                bundle.putInt("dataCat", payload.idKat ?: 0)
                bundle.putString("dataFaqCat", Gson().toJson(payload))
                bundle.putBoolean("isSub", true)
                fragment.arguments = bundle
                listener.showFragment(fragment, true)
            }

            1 -> {
                target as TokoListAdapter2.TokoViewHolder
                payload as DataTokoModel

                // Focus is cleared before the callback runs, and the position is read at click
                // time, so it matches the row's current place in the adapter.
                target.binding.root.clearFocus()
                target.listener.onDeleteClick(
                    target.bindingAdapterPosition,
                    payload
                )
            }

            2 -> {
                target as ProductSaleAdapter.ProductSaleViewHolder
                payload as DataProductModel

                target.binding.root.clearFocus()
                target.viewInterface.onRemoveItem(target.bindingAdapterPosition, payload)
            }

            else -> {
                target as LaporanFragment
                payload as Dialog

                target.onPdfClicked(payload, v)
            }
        }
    }
}
