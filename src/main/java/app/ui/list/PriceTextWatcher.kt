/*
 * Keeps a product row's purchase price input formatted and within bounds while the user types, and
 * writes the parsed price into the row's DataProductModel. On each change the watcher removes
 * itself, rewrites the text, places the cursor and then adds itself back. It may then enable and
 * focus the price field after a short delay. Finally it schedules a delayed holder.updateData call
 * through RxJava. The holder's enabled flag, disposables and delayMillis are shared state that
 * this code reads and writes.
 */
package app.ui.list

import androidx.core.text.HtmlCompat
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helper.fileName
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class PriceTextWatcher(private val holder: ProductAdapter.ProductViewHolder, private val data: DataProductModel) :
    TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            holder.binding.let{ binding ->
                val inputText = binding.priceInput.text.toString()
                // An emptied field is turned into "0" and the price is set to zero. The total in
                // priceText is then recomputed as quantity times price, which comes to 0.
                if (inputText.isEmpty()) {
                    // The watcher is detached before setText so that the rewrite does not call
                    // afterTextChanged again. It is attached again at the end of this method.
                    binding.priceInput.let { input ->
                        input.removeTextChangedListener(this)
                        input.setText(inputText.ifEmpty { "0" })
                        input.setSelection(inputText.ifEmpty { "0" }.length)
                        data.hargaBeli = BigDecimal.ZERO
                        val model = data
                        holder.viewInterface.onItemQuantityChanged(holder.bindingAdapterPosition, model)
                        val amount = BigDecimal.valueOf(data.jml?.toLong() ?: 0L)
                                .multiply(
                                    data.hargaBeli ?: BigDecimal.ZERO
                                )
                        binding.priceInput.let { priceInput ->
                            try {
                                binding.priceText.text = HtmlCompat.fromHtml(
                                    "<b>IDR " + DateNumberFormatter.formatNumber(
                                        amount.toString()
                                    ) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                            } catch (ex: Exception) {
                                // Formatting failures are not shown to the user. They are sent to
                                // Crashlytics with the app version, the message, the file name and
                                // the first stack line.
                                val report = AppInfo.version() + " " + ex.message + " in a file named:  " + binding.root.fileName() + ", in line: " + ex.stackTrace[0].lineNumber
                                FirebaseCrashlytics.getInstance().recordException(Error(report))
                            }
                        }
                    }
                } else {
                    // A value of two or more characters that starts with "0", such as "05", is
                    // reformatted, and the cursor is moved to the end.
                    if(binding.priceInput.length() > 1 && binding.priceInput.text.toString()
                            .ifEmpty { "0" }.substring(0, 1) == "0"){
                        binding.priceInput.removeTextChangedListener(this)
                        binding.priceInput.let{ input ->
                            input.setText(DateNumberFormatter.formatNumber(input.text.toString()))
                        }
                        binding.priceInput.let{ input ->
                            input.setSelection(input.length())
                        }
                     } else {
                         // Values above 1,000,000,000 once commas are removed are replaced by that
                         // limit, formatted, with the cursor at the end.
                         if(binding.priceInput.text.toString().replace(",", "").ifEmpty { "0" }.toBigDecimal() > "1000000000".toBigDecimal()) {
                             binding.priceInput.let{ input ->
                                 input.removeTextChangedListener(this)
                                 input.setText(DateNumberFormatter.formatNumber("1000000000"))
                                 input.setSelection(input.length())
                             }
                         } else {
                            val cursorPosition: Int = binding.priceInput.selectionStart
                            val originLength: Int = binding.priceInput.length()
                            binding.priceInput.removeTextChangedListener(this)
                            binding.priceInput.let{ input ->
                                input.setText(DateNumberFormatter.formatNumber(input.text.toString()))
                            }

                            /*
                            formatting may add or drop a separator, so the cursor is moved along with it
                             */
                            val replaceLength: Int = originLength - binding.priceInput.length()
                            var finalPosition = 0
                            // For example, with originLength 4 and cursor 4, a formatted length of
                            // 5 gives replaceLength -1, so the cursor moves to 5. A change of more
                            // than one character leaves the cursor where it was.
                            finalPosition = when (replaceLength) {
                                1 -> {
                                    cursorPosition - 1
                                }
                                -1 -> {
                                    cursorPosition + 1
                                }
                                else -> {
                                    cursorPosition
                                }
                            }
                            // If finalPosition falls outside the text, setSelection throws and the
                            // cursor is placed at the end instead.
                            try {
                                binding.priceInput.setSelection(finalPosition)
                            } catch (e:Exception) {
                                binding.priceInput.let{ input ->
                                    input.setSelection(input.length())
                            }
                         }
                        }
                     }
                }
                // Every branch above detaches the watcher before rewriting, so it is attached
                // again here in all cases.
                binding.priceInput.addTextChangedListener(this)

                // This runs only when the holder is not enabled, after 20 ms, and only if a
                // quantity has been typed. The price field is then highlighted, enabled and
                // focused, and the quantity is raised by one, with a null quantity becoming 0. The
                // change is reported after that.
                if(!this.holder.enabled){
                    Handler(Looper.getMainLooper()).postDelayed({
                        if(binding.quantityInput.length() > 0) holder.let{
                            it.binding.let{ binding ->
                                binding.priceLayout.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.selected_card2))
                                binding.priceInput.isEnabled = true
                                binding.priceInput.requestFocus()
                                it.holderPos = holder.bindingAdapterPosition
                            }
                            data.jml = data.jml?.plus(1) ?: 0
                            it.viewInterface.onItemQuantityChanged(holder.bindingAdapterPosition, data)
                        }
                    }, 20)

                }

                // Commas are removed so that the formatted text can be parsed as a BigDecimal.
                val price = binding.priceInput.text.toString().replace(",", "")

                data.hargaBeli = price.toBigDecimal()

                holder.delayMillis = 750;
                // A timer is only started when the holder's disposables are empty, so while one is
                // held no new update is scheduled from here. When the timer fires, updateData runs
                // on the main thread 750 ms after the timer started.
                if(this.holder.disposables.size() == 0) {
                    this@PriceTextWatcher.holder.disposables.add(
                        io.reactivex.rxjava3.core.Observable.timer(
                            this.holder.delayMillis,
                            TimeUnit.MILLISECONDS
                        )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe { this@PriceTextWatcher.holder.updateData(data) }
                    )
                }
            }
        }
}
