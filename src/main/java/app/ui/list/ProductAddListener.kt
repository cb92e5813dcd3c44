/*
 * Raises a product's count by one when the listener was built with isAdd false and the new count
 * stays within stokToko. It then posts a DataRunnable to the main thread 250 ms later.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.view.View
import com.pelsara.mogi.model.DataProductModel
import app.task.product.DataRunnable

internal class ProductAddListener(
        private val isAdd: Boolean,
        private val product: DataProductModel,
        private val holder: ProductSalesAdapter.ProductSalesViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!isAdd) {
            // A null count becomes 1 and a null stokToko counts as 0. For example, count 4 with
            // stokToko 5 gives 5, which is kept.
            val nextVal = (product.jmlSatuan?.plus(1) ?: 1)
            if (nextVal <= (product.stokToko ?: 0)) {
                product.jmlSatuan = nextVal

                Handler(Looper.getMainLooper())
                        .postDelayed(DataRunnable(1, holder, product), 250L)
            }
        }
    }
}
