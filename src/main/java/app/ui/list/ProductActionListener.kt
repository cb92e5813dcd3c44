/*
 * Handles taps on product and supplier row buttons and picks the action by type: decrementing or
 * removing a product in ProductAdapter, removing a product from ProductSalesAdapter, or deleting a
 * supplier in SupplierAdapter. The holder and model arguments are untyped and each branch casts
 * them back, so the caller must pass the objects that branch expects.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.View
import app.fragments.StrictModeRunnable
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.SupplierModel

class ProductActionListener(private val type: Int, private val holder: Any, private val model: Any): View.OnClickListener {
    /**
     * Stores the product as holder and the view holder as model, which is the order the TYPE_1
     * branch casts them back in.
     */
    constructor(holder: ProductSalesAdapter.ProductSalesViewHolder, model: DataProductModel): this(TYPE_1, model, holder)
    override fun onClick(p0: View?) {
        when(type) {
            TYPE_3 -> {
                (holder as DataProductModel).also {
                    val product = holder
                    val holderControl = model as ProductAdapter.ProductViewHolder
                    // A null quantity counts as 0, so a quantity of 0 or 1 removes the row, while
                    // 3 becomes 2 and is written to the text field.
                    if((product.jml?:0) <= 1) {
                        holderControl.viewInterface.onItemRemoved(holderControl.bindingAdapterPosition,product)
                    } else {
                        product.jml = product.jml?.minus(1)
                        holderControl.binding.etTotalProduct.setText(product.jml?.toString())
                        // Apply the quantity change after a short delay
                        Handler(Looper.getMainLooper()).postDelayed(StrictModeRunnable(2, holderControl, product), 250)
                    }
                }
            }
            TYPE_1 -> {
                (model as ProductSalesAdapter.ProductSalesViewHolder).also { hostHolder ->
                    (holder as DataProductModel).also { model ->
                        val viewHeader = ProductSalesAdapter.ProductSalesViewHolder.defaultValue
                        hostHolder.binding.root.clearFocus()
                        hostHolder.viewInterface.onItemRemoved(hostHolder.bindingAdapterPosition, model)
                    }
                }
            }
            else -> {
                (holder as SupplierAdapter.SupplierViewHolder).also { hostHolder ->
                    (model as SupplierModel).also { model ->
                        val viewHeader = SupplierAdapter.SupplierViewHolder.viewType
                        // Every type other than TYPE_3 and TYPE_1, including TYPE_4, ends here and
                        // asks the supplier list to delete this row.
                        hostHolder.recyclerInterface.onDeleteClick(hostHolder.adapterPosition, model)
                    }
                }
            }
        }
    }
    companion object{
        const val TYPE_3 = 0
        const val TYPE_1 = 1
        const val TYPE_4 = 3
    }
}
