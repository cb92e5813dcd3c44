/*
 * Keeps a purchase row's quantity field and its model.jml in step, and refreshes the row total
 * after a pause in typing. Empty text is replaced by 0 at once. A leading zero is stripped, a
 * value below one billion is accepted, and anything larger is clamped to the max_harga resource.
 * Every rewrite of the text happens with this watcher detached, so the watcher is not re-entered.
 * The recompute is debounced with a 750 ms RxJava timer that runs on the io scheduler and delivers
 * on the main thread. The timer is started only when the holder's disposables container is empty,
 * and showTotal replaces that container when it fires.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.core.text.HtmlCompat
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.fragments.ProductRunnable as ResetQuantityRunnable
import app.ui.list.ProductSubTotalRunnable as LeadingZeroQuantityConsumer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.TimeUnit

class ProductQuantityWatcher(val holder: ProductAdapter.ProductViewHolder,val model: DataProductModel): TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable) {
        val isEmpty = holder.binding.etTotalProduct.text.isEmpty()
        val binding = holder.binding
        // Empty text becomes 0 and jml becomes 0, and the card shows IDR 0 straight away rather
        // than after a debounce.
        if(isEmpty) {
            binding.etTotalProduct.removeTextChangedListener(this)
            binding.etTotalProduct.setText("0")
            binding.etTotalProduct.setSelection(binding.etTotalProduct.length())
            model.jml = 0
            binding.etTotalProduct.addTextChangedListener(this)
            // ResetQuantityRunnable runs on the main thread 10 ms later, after this callback has
            // returned.
            Handler(Looper.getMainLooper()).postDelayed(ResetQuantityRunnable(1, model, holder), 10)

            try{
                binding.priceText.text = HtmlCompat.fromHtml(
                    "<b>IDR "+ DateNumberFormatter.formatNumber("0") + " </b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } catch (exception: Exception){
                val stringBuffer = AppInfo.getLogPrefix() + " " + exception.message +
                        " in a file named: " + ProductQuantityWatcher::class.java.name
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(Error(stringBuffer))
            }

        } else {
            // A leading zero only matters when there are two or more characters, so a lone 0 falls
            // through to the range check. For example, 007 is parsed as 7 and written back as 7.
            if(binding.etTotalProduct.length()>1) {
                val startString =
                    binding.etTotalProduct.text.ifEmpty { "0" }.subSequence(0, 1).toString()
                if (startString == "0") {
                    binding.etTotalProduct.removeTextChangedListener(this)
                    binding.etTotalProduct.setText(
                        BigInteger.valueOf(
                            binding.etTotalProduct.text.toString()
                                .toInt().toLong()
                        ).toString()
                    )
                    binding.etTotalProduct.setSelection(binding.etTotalProduct.length())
                    binding.etTotalProduct.addTextChangedListener(this)
                    model.jml = binding.etTotalProduct.text.toString().toInt()
                    holder.delayMillis = 750L
                    // A timer starts only while the holder's container is empty, so a burst of
                    // edits shares one 750 ms window.
                    if (holder.disposables.size() == 0) {
                        holder.disposables.add(
                            (Completable.timer(holder.delayMillis, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                            ).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LeadingZeroQuantityConsumer(holder, model))
                        )
                    }
                    // onTotalProductEdit follows 20 ms later. The return keeps this edit away from
                    // the range check and the timer setup below.
                    Handler(Looper.getMainLooper()).postDelayed({ holder.listener?.onTotalProductEdit(model, holder.binding.etTotalProduct) }, 20)
                    return
                }
            }
            // For example, 999999999 passes and takes the Int path below, while 1000000000 and
            // anything larger go to the clamp.
            val validQuantity = binding.etTotalProduct.text.toString().toLong() < "1000000000".toLong()
            if(validQuantity) {
                // Values below the limit fit in an Int. Edits made inside an open window only
                // update jml, and the pending showTotal reads jml when it fires, so it shows the
                // latest quantity.
                model.jml = binding.etTotalProduct.text.toString().toInt()
                val disposables = holder.disposables
                holder.delayMillis = 750L
                if (disposables.size()==0){
                    holder.disposables.add(
                        (Completable.timer(holder.delayMillis, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                        ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(::showTotal)
                    )
                }

            } else {
                // When the value is too large, both the text and jml are set to the max_harga
                // resource integer.
                binding.etTotalProduct.removeTextChangedListener(this)
                binding.etTotalProduct.setText(binding.root.resources.getInteger(R.integer.max_harga).toString())
                model.jml = binding.root.resources.getInteger(R.integer.max_harga)
                binding.etTotalProduct.setSelection(binding.etTotalProduct.length())
                binding.etTotalProduct.addTextChangedListener(this)
                // The edit callback is posted 10 ms later, and the subtotal update goes through
                // the same single-timer gate.
                Handler(Looper.getMainLooper()).postDelayed(
                    { holder.listener?.onTotalProductEdit(model, holder.binding.etTotalProduct) },
                    10
                )
                val disposables = holder.disposables
                holder.delayMillis = 750L
                if (disposables.size() == 0) {
                    holder.disposables.add(
                        (Completable.timer(holder.delayMillis, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                        ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ProductSubTotalUpdateRunnable(holder, model))
                    )
                }
            }
        }
    }

    /** Shows jml × hargaBeli on the card, then reports the changed row. */
    private fun showTotal() {
        // Disposing, clearing and replacing the container reopens the gate in afterTextChanged, so
        // the next edit starts a new timer.
        holder.disposables.dispose()
        holder.disposables.clear()
        holder.disposables = CompositeDisposable()
        try {
            val jml = model.jml
            // A null jml or hargaBeli counts as zero. For example, jml 4 at 1500 gives 6000.
            val jmlMin: BigDecimal = BigDecimal.valueOf((jml ?: 0).toLong())
            val harga: BigDecimal = model.hargaBeli ?: BigDecimal.ZERO
            val totalHarga: BigDecimal = jmlMin.multiply(harga)
            holder.binding.priceText.text = HtmlCompat.fromHtml(
                "<b>IDR " + DateNumberFormatter.helper.formatNumber(totalHarga.toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // The row is reported at the bindingAdapterPosition it has when the timer fires.
            holder.viewInterface.onProductChanged(holder.bindingAdapterPosition, model)
        } catch (e: Exception) {
            val error: Error =
                Error("${AppInfo.instance.errorPrefix()} ${e.message} in a file named: ${ProductQuantityWatcher::class.java.name}")

            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
