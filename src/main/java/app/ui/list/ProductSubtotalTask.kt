/*
 * Recomputes a purchase line's subtotal and reports it to the holder's callback, after discarding
 * the holder's subscriptions.
 */
package app.ui.list

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class ProductSubtotalTask(val holder: ProductPembelian2Adapter.ProductViewHolder, val data: DataProductModel) : Action {

    override fun run() {


            // A disposed CompositeDisposable also disposes anything added to it later, so it is
            // replaced with a new one.
            holder.disposables.dispose()
            holder.disposables.clear();
            holder.disposables = CompositeDisposable();

            val totalSatuan: BigDecimal = BigDecimal.valueOf((data.jmlSatuan ?: 0).toLong())

            // subTotal is quantity × hargaBeli, with nulls treated as 0. For example, 4 units at
            // 2500 give 10000.
            data.subTotal = totalSatuan.multiply(data.hargaBeli ?: BigDecimal.ZERO)
            holder.viewInterface.onItemUpdated(holder.bindingAdapterPosition, data)

    }
}
