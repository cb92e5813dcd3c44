/*
 * Runs as an Rx Action for one purchase row: it resets the holder's disposables, computes quantity
 * times purchase price, writes that as a bold IDR label, and passes the row to onQuantityChanged.
 */
package app.ui.list

import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.core.text.HtmlCompat
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Action
import android.text.TextWatcher
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataProductModel

// Recomputes the shown total of a product row and reports the change to the adapter
class ProductTotalRunnable(val holder: ProductPembelian2Adapter.ProductViewHolder, val data: DataProductModel, val outerHolder: TextWatcher) : Action {

    override fun run() {
        // The old CompositeDisposable is disposed and replaced, since a disposed one would
        // immediately dispose anything added to it later.
        holder.disposables.dispose()
        holder.disposables.clear()
        holder.disposables = CompositeDisposable()
        try {
            // Null quantity and price count as zero; for example, 2 units at 5000 gives 10000
            // before formatting.
            var total = java.math.BigDecimal.valueOf((data.jmlSatuan ?: 0).toLong())
            val price = data.hargaBeli ?: java.math.BigDecimal.ZERO
            total = total.multiply(price)

            holder.binding.subtitleText.text = HtmlCompat.fromHtml(
                    "<b>IDR " + DateNumberFormatter.helper.formatNumber(total.toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            val c = holder.bindingAdapterPosition
            holder.viewInterface.onQuantityChanged(c, data)
        } catch (e: Exception) {
            // Failures are not rethrown: they are wrapped with the app tag and the watcher's class
            // name and recorded in Crashlytics, so the label and callback are skipped.
            val error = Error(AppInfo.tag + " " + e.message + " in a file named: " + outerHolder.javaClass.name)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
