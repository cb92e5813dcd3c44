/*
 * Runs as an RxJava Action that refreshes a product row's price text with quantity times purchase
 * price, then reports the item to the holder's listener. Any exception is sent to Crashlytics
 * rather than thrown.
 */
package app.ui.list

import androidx.core.text.HtmlCompat
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Action
import helper.SnackbarHelper
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class StockTotalUpdateTask(
    val holder: ProductAdapter.ProductViewHolder,
    val itemModel: DataProductModel
) : Action {

    override fun run() {
        val u = holder.binding
        val product = itemModel
        // Drop the previous subscriptions and start with a fresh container
        holder.disposables.dispose()
        holder.disposables.clear()
        holder.disposables = CompositeDisposable()
        try {
            // A null jml or hargaBeli counts as zero; for example, jml 3 and hargaBeli 2500 give
            // 7500.
            val jml = BigDecimal.valueOf((product.jml ?: 0).toLong())
            val hb = product.hargaBeli ?: BigDecimal.ZERO
            val hx = jml.multiply(hb)
            u.priceText.text = HtmlCompat.fromHtml("<b>IDR ${DateNumberFormatter.formatNumberSafe(hx.toString())} </b>", HtmlCompat.FROM_HTML_MODE_LEGACY)

            // bindingAdapterPosition is RecyclerView.NO_POSITION if the holder is no longer bound.
            holder.viewInterface.onItemQuantityChanged(holder.bindingAdapterPosition, product)
        } catch (e: Exception) {
            val msg = AppInfo.getLabel() + " ${e.message}" + " in a file named:  " + SnackbarHelper.fileName(u.root) + ", in line: " + e.stackTrace.first().lineNumber
            FirebaseCrashlytics.getInstance().recordException(Error(msg))
        }
    }
}
