/*
 * Forwards a tap on a category or product row to the row holder's interface. clickType picks the
 * holder type: 0 means a category holder, and any other value means a purchase product holder.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel

class ProductClickListener(private val holder: RecyclerView.ViewHolder, private val data: Any, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(clickType){
            0 -> {
                (holder as CategoryAdapter.CategoryViewHolder).let{
                    val model = data as DataProductKategoriModel
                    it.binding.root.clearFocus()
                    // This uses the holder's current bindingAdapterPosition, not a position fixed
                    // when the listener was created.
                    holder.recyclerInterface.onItemClick(holder.bindingAdapterPosition, model)
                }
            }
            else -> {
                (holder as ProductPembelian2Adapter.ProductViewHolder).let {
                    val model = data as DataProductModel
                    it.binding.root.clearFocus()
                    // After the selection is reported, the price and name inputs also lose focus.
                    it.viewInterface.onItemSelected(it.bindingAdapterPosition, model)
                    it.binding.priceInput.clearFocus()
                    it.binding.nameInput.clearFocus()
                }
            }
        }
    }
}
