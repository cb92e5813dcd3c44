/*
 * An RxJava Action that recomputes one purchase row's subtotal as quantity times buy price, stores
 * it on the product model, shows it in bold as an IDR amount, and reports the change with the
 * row's adapter position. The holder's old disposables are disposed and replaced first. Any
 * exception in the calculation or display is recorded to Crashlytics and not rethrown.
 */
package app.messaging

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.core.text.HtmlCompat
import android.text.TextWatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

/**
 * The three values are untyped; run() casts them to a holder, a product model and the price
 * watcher.
 */
internal class TokenUpdateTask(
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
) : Action {

    override fun run() {
        // holder, dataOrder, listener

        val holder = value1 as ProductPembelian2Adapter.ProductViewHolder
        val dataOrder = value2 as DataProductModel
        val listener = value3 as TextWatcher

        // A disposed CompositeDisposable also disposes anything added to it later, so after ending
        // the old subscriptions a fresh one is installed.
        holder.disposables.dispose()
        holder.disposables.clear()
        holder.disposables = CompositeDisposable()
        try {
            // A null quantity counts as 0 and a null price as zero; for example, 3 units at 2500
            // give 7500.
            val hargaTotal = BigDecimal.valueOf((dataOrder.jmlSatuan ?: 0).toLong())
                .multiply(dataOrder.hargaBeli ?: BigDecimal.ZERO)
            dataOrder.subTotal = hargaTotal

            holder.binding.tvHargaTotal.text =
                HtmlCompat.fromHtml("<b>IDR " + DateNumberFormatter.formatNumber(hargaTotal.toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY)

            holder.viewInterface.onProductChanged(holder.bindingAdapterPosition, dataOrder)
        } catch (ex: Exception) {
            // The listener's only use is its class name in the report text.
            FirebaseCrashlytics.getInstance().recordException(Error(AppInfo.details() + " " + ex.message + " in a file named: " + listener.javaClass.name))
        }
    }
}
