/*
 * Shows purchase products as editable rows, each with a bold IDR subtotal, a quantity field, a
 * purchase price field, a unit spinner and image buttons. The adapter gives each row's holder the
 * shared listener and mode, then bind fills the views from that row's DataProductModel. It also
 * attaches text watchers that write edits straight back into the model. Both watchers clean up the
 * text, cap it at a maximum and, after a 750 ms timer delivered on the main thread, hand the
 * holder and model to a follow-up task. The two watchers share one CompositeDisposable, so a price
 * edit cancels any timer still pending from either field, and mode 2 makes the row read-only.
 */
package com.pelsara.mogi.adapter.recyclerview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductFormBinding2
import app.callback.ItemListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.list.ProductClickListener
import app.ui.list.ProductQuantityClickListener
import app.ui.list.ProductSubtotalTask
import app.ui.list.ProductTotalRunnable
import app.ui.list.QuantityEditorActionListener
import app.ui.list.RowClickListener
import app.messaging.TokenUpdateTask
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Rows bind the list's own model objects, so edits made in a row change the entries of items
 * itself. mode and viewInterface are handed unchanged to every holder on each bind.
 */
class ProductPembelian2Adapter(val context: Context?, val items: ArrayList<DataProductModel>, val mode: Int, val viewInterface: ItemListener<DataProductModel>) : RecyclerView.Adapter<ProductPembelian2Adapter.ProductViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // A garbage collection is requested before each inflation; since every position has its
        // own view type, this runs for each position that has no cached holder.
        System.gc()
        val binding : ProductFormBinding2 =
            ProductFormBinding2.inflate(
                LayoutInflater.from(context),
                parent, false
            )
        return ProductViewHolder(binding)
    }

    /**
     * Returning the position makes every row its own view type, so a pooled holder is only given
     * back to the position it was created for.
     */
    override fun getItemViewType(position: Int): Int { return position }


    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // These must be set before bind, which reads mode; viewInterface is lateinit, so reading
        // it on a holder that was never bound throws.
        holder.viewInterface = viewInterface
        holder.mode = mode
        try {
            // Any exception during bind is only printed, which leaves the row partly filled
            // instead of crashing the list.
            holder.bind(items[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Keeps one row's views together with the watcher and timer state that has to survive from one
     * bind of the row to the next.
     */
    class ProductViewHolder(val binding : ProductFormBinding2) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        lateinit var viewInterface: ItemListener<DataProductModel>
        /**
         * Copied from the adapter on each bind; the value 2 disables both text fields and hides
         * the edit image.
         */
        var mode = 0
        companion object { const val TYPE_DEFAULT = 0 }

        /**
         * Shared by both watchers: the quantity path only schedules while it is empty, while the
         * price path disposes it and replaces it before scheduling.
         */
        var disposables = CompositeDisposable()
        /**
         * Set to 750 right before each timer is built.
         */
        var debounceMillis = 0L
        /**
         * Kept so that a rebind can detach the earlier watcher, because an EditText keeps every
         * watcher added to it and each bind would otherwise stack one more.
         */
        var quantityWatcher: TextWatcher? = null
        var priceWatcher: TextWatcher? = null

        fun bind(model: DataProductModel) {
            binding.setProduct(model)

            val locModel = model

            // Subtotal is quantity times price, with a missing price counted as zero: jmlSatuan 3
            // and hargaBeli 2500 give 7500, shown bold after IDR.
            val jmlSatuan = model.jmlSatuan
            val subTtl = if (jmlSatuan != null)  BigDecimal.valueOf(jmlSatuan.toLong())
                .multiply(model.hargaBeli ?: BigDecimal.ZERO) else null
            val pembelianSubText =" <b>IDR ${DateNumberFormatter.helper.formatNumber(subTtl.toString())} </b>"
            val viewPembelian = HtmlCompat.fromHtml(pembelianSubText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.valueText.text = viewPembelian

            val v3 = binding.editImage
            v3.visibility = View.VISIBLE // default untuk "atur harga"

            val lmode = mode
            val loadEditText = binding.etBuyProduct
            val loadEditText2 = binding.etTotalProduct

            // Mode 2 is read-only: neither field can be edited and the edit image is hidden.
            if (lmode == 2){
                loadEditText.isEnabled = false
                loadEditText2.isEnabled = false
                v3.visibility = View.GONE
            }

            // a) jumlah setiap penjualan
            quantityWatcher?.let { loadEditText2.removeTextChangedListener(it) }
            // The old watcher is already removed and the new one is not yet added, so loading the
            // stored quantity triggers no watcher and schedules nothing.
            loadEditText2.setText(model.jmlSatuan?.toString())
            loadEditText2.setOnEditorActionListener(
                QuantityEditorActionListener(
                    this,
                    locModel
                )
            )

            loadEditText2.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    // Empty quantity becomes 0, with the watcher detached so its own setText does
                    // not re-enter this method; the label is reset to IDR 0 and no task is
                    // scheduled.
                    if (binding.etTotalProduct.text.isEmpty()) {
                        binding.etTotalProduct.removeTextChangedListener(this)
                        binding.etTotalProduct.setText("0")
                        binding.etTotalProduct.setSelection(binding.etTotalProduct.length())
                        binding.etTotalProduct.addTextChangedListener(this)
                        locModel.jmlSatuan = 0

                        try { // subtotal
                            val pembelianSubText2 =
                                "<b>IDR ${DateNumberFormatter.helper.formatIntegerWithGrouping("0")} </b>"
                            val viewPembelian2 = HtmlCompat.fromHtml(pembelianSubText2, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            binding.valueText.text = viewPembelian2
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.instance.getInfo()} ${e.message} in a file named: ${this.javaClass.name}"))
                        }

                    } else if ((binding.etTotalProduct.length() > 1) && binding.etTotalProduct.text.subSequence(0, 1).toString() == "0") {

                        // For a leading zero such as 05 the text is set again unchanged while
                        // detached, and toInt drops the zero, so jmlSatuan becomes 5.
                        binding.etTotalProduct.removeTextChangedListener(this)
                        binding.etTotalProduct.setText(binding.etTotalProduct.text.toString())
                        binding.etTotalProduct.addTextChangedListener(this)
                        binding.etTotalProduct.setSelection(binding.etTotalProduct.length())

                        locModel.jmlSatuan = binding.etTotalProduct.text.toString().toInt()

                        debounceMillis = 750L

                        // A timer is added only while the composite is empty; nothing in this
                        // watcher empties it, so after one timer a new one is only scheduled here
                        // once the price watcher has replaced the composite.
                        if (disposables.size() == 0) {
                            disposables.add(
                                Completable.timer(
                                    debounceMillis,
                                    TimeUnit.MILLISECONDS
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        ProductTotalRunnable(
                                            this@ProductViewHolder,
                                            locModel,
                                            this
                                        )
                                    )
                            )
                        }

                    } else {
                        // Grouping commas are stripped and an empty result counts as zero, so
                        // 1,200 is compared as 1200.
                        val priceStr: String = binding.etTotalProduct.text.toString()
                            .replace(",", "")
                        val cleaned = if (priceStr.isEmpty()) "0" else priceStr
                        val priceNumber = BigDecimal(cleaned)

                        // The ceiling comes from the max_harga integer resource; only values
                        // strictly below it are kept as typed.
                        val maxPrice = binding.root.resources
                            .getInteger(R.integer.max_harga)
                            .toLong()   // <- pastikan Long

                        val decimalMaxPrice: BigDecimal = BigDecimal.valueOf(maxPrice)

                        if (priceNumber < decimalMaxPrice) {
                            locModel.jmlSatuan = binding.etTotalProduct.text.toString().toInt()

                            debounceMillis = 750L

                            if (disposables.size() == 0) {
                                disposables.add(
                                    Completable.timer(
                                        debounceMillis,
                                        TimeUnit.MILLISECONDS
                                    )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            ProductTotalRunnable(
                                                this@ProductViewHolder,
                                                locModel,
                                                this
                                            )
                                        )
                                )
                            }
                        } else {

                            // At or above the ceiling, both the field and jmlSatuan are forced to
                            // the resource value, and the timer then runs ProductSubtotalTask
                            // instead of ProductTotalRunnable, without passing the watcher.
                            val price: String = binding.root.resources.getInteger(R.integer.max_harga).toString()
                            binding.etTotalProduct.removeTextChangedListener(this)
                            binding.etTotalProduct.setText(price)
                            locModel.jmlSatuan =
                                binding.root.resources.getInteger(R.integer.max_harga)
                            binding.etTotalProduct.addTextChangedListener(this)
                            binding.etTotalProduct.setSelection(binding.etTotalProduct.length())

                            debounceMillis = 750L

                            if (disposables.size() == 0) {
                                disposables.add(
                                    Completable.timer(
                                        debounceMillis,
                                        TimeUnit.MILLISECONDS
                                    )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            ProductSubtotalTask(
                                                this@ProductViewHolder,
                                                locModel
                                            )
                                        )
                                )
                            }
                        }

                    }
                }

                override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) { /* no-op */ }
                override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) { /* no-op */ }
            }.also { quantityWatcher = it })

            // b) harga beli
            val watcher2 = object : TextWatcher {
                override fun afterTextChanged(p0: Editable) {
                    // Empty price zeroes hargaBeli and subTotal and shows IDR 0; the early return
                    // skips the shared tail, so nothing is scheduled and any pending timer is left
                    // running.
                    if (binding.etBuyProduct.text.isEmpty()) {
                        binding.etBuyProduct.removeTextChangedListener(this)
                        binding.etBuyProduct.setText("")
                        binding.etBuyProduct.addTextChangedListener(this)
                        binding.etBuyProduct.setSelection(0)
                        locModel.hargaBeli = BigDecimal.ZERO
                        locModel.subTotal = BigDecimal.ZERO

                        try {
                            // subtotal
                            val pembelianSubText =
                                "<b>IDR ${DateNumberFormatter.helper.formatIntegerWithGrouping("0")} </b>"
                            val viewPembelian = HtmlCompat.fromHtml(pembelianSubText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            binding.valueText.text = viewPembelian
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.instance.getInfo()} ${e.message} in a file named: ${this.javaClass.name}"))
                        }
                        return

                    } else if (binding.etBuyProduct.length() > 1 && binding.etBuyProduct.text.subSequence(0, 1).toString() == "0") {
                        // For a leading zero, the field is reformatted from its comma-free digits
                        // while detached, and control then falls through to the shared tail below.
                        binding.etBuyProduct.removeTextChangedListener(this)
                        binding.etBuyProduct.setText(
                            DateNumberFormatter.helper.formatNumber(
                                binding.etBuyProduct.text.toString().replace(",", "")
                            )
                        )
                        binding.etBuyProduct.addTextChangedListener(this)
                        binding.etBuyProduct.setSelection(binding.etBuyProduct.length())

                    } else {
                        var number: String = binding.etBuyProduct.text
                            .toString().replace(",", "")
                        if (number.isEmpty()) {
                            number = "0"
                        }

                        val numberz = BigDecimal(number)
                        // Price uses a fixed cap of one billion rather than the max_harga resource
                        // that the quantity field uses.
                        val hargaMax = BigDecimal("1000000000")

                        if (numberz < hargaMax) {
                            // Caret position and length are captured before formatting so the
                            // caret can follow grouping separators that the formatting inserts or
                            // removes.
                            var cursorPos: Int = binding.etBuyProduct.selectionStart
                            val originalLen = binding.etBuyProduct.length()
                            binding.etBuyProduct.removeTextChangedListener(this)
                            binding.etBuyProduct.setText(
                                DateNumberFormatter.helper.formatNumber(
                                    binding.etBuyProduct.text.toString()
                                )
                            )
                            val formattedLen: Int = binding.etBuyProduct.length()
                            val lengthDiff = originalLen - formattedLen
                            // Only a one-character change moves the caret: if 1000 with the caret
                            // at 4 formats to 1,000 of length 5, the diff is -1 and the caret
                            // moves to 5; larger changes leave it in place.
                            when(lengthDiff){
                                -1 -> cursorPos++ //ditambahin
                                1 -> cursorPos--
                            }
                            binding.etBuyProduct.addTextChangedListener(this)
                            try {
                                // setSelection throws when the position lies outside the text, in
                                // which case the caret goes to the end instead.
                                binding.etBuyProduct.setSelection(cursorPos)
                            } catch (e: Exception) {
                                binding.etBuyProduct.setSelection(binding.etBuyProduct.length())
                            }
                        } else {
                            // At or above the cap, the field is replaced by the formatted cap with
                            // the caret at the end.
                            binding.etBuyProduct.removeTextChangedListener(this)
                            binding.etBuyProduct.setText(
                                DateNumberFormatter.helper.formatNumber(
                                    "1000000000"
                                )
                            )
                            binding.etBuyProduct.addTextChangedListener(this)
                            binding.etBuyProduct.setSelection(binding.etBuyProduct.length())
                        }
                    }

                    debounceMillis = 750L

                    // Disposing cancels any timer still pending from either watcher, and the fresh
                    // composite makes the size check below always pass, so each price edit
                    // restarts the 750 ms wait.
                    disposables.dispose()
                    disposables.clear()
                    disposables = CompositeDisposable()

                    // hargaBeli is read back from the field after formatting, with grouping commas
                    // removed.
                    locModel.hargaBeli = BigDecimal(
                        binding.etBuyProduct.text.toString().replace(",", "")
                    )

                    if (disposables.size() == 0) {

                        disposables.add(
                            Completable.timer(
                                debounceMillis,
                                TimeUnit.MILLISECONDS
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    TokenUpdateTask(
                                        this@ProductViewHolder,
                                        locModel,
                                        this
                                    )
                                )
                        )
                    }
                }

                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { /* no-op */ }
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { /* no-op */ }

            }

            // Each bind replaces the price watcher with one for the bound model. It is attached
            // before the setText below, so the initial price also goes through formatting and
            // schedules TokenUpdateTask.
            priceWatcher?.let { loadEditText.removeTextChangedListener(it) }
            priceWatcher = watcher2
            loadEditText.addTextChangedListener(watcher2)

            loadEditText.setText((model.hargaBeli ?: BigDecimal.ZERO).toString())

            // b) unit/satuan/spinner
            val spinner: AppCompatSpinner = binding.unitSpinner

            // b1) buat spinner input
            val unitSpinnerList: ArrayList<String> =
                (model.satuan ?: arrayListOf()).map { it.nmSatuan ?: "" }.toMutableList() as ArrayList<String>

            val viewContainer = binding.container
            viewContainer.visibility = View.VISIBLE

            // Without satuan entries, the model's own nmSatuan becomes the only choice; with
            // neither, the unit container is hidden and the spinner gets an empty list.
            if (unitSpinnerList.isEmpty()) {
                if ((model.nmSatuan ?: "").isNotEmpty()) {
                    unitSpinnerList.add(model.nmSatuan ?: "")
                } else {
                    viewContainer.visibility = View.GONE
                }
            }

            val adapter = ArrayAdapter(
                binding.root.context,
                R.layout.simple_spinner_item,
                unitSpinnerList
            )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

            // dex is the first entry whose name equals the model's nmSatuan, or -1 when no entry
            // matches.
            var dex = -1
            for (k in 0 until unitSpinnerList.size) {
                if (unitSpinnerList[k] == (model.nmSatuan ?: "")) {
                    dex = k
                    break
                }
            }
            // The adapter is set before the selection so that dex refers to positions in this
            // list.
            spinner.adapter = adapter
            spinner.setSelection(dex)

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // The selected position indexes model.satuan. With satuan empty the only entry
                    // is the model's own nmSatuan, which stays as it is. A position outside satuan
                    // lands in the catch, which clears nmSatuan and sets multiplier to 0.
                    if (model.satuan.isNullOrEmpty()) return
                    try {
                        model.nmSatuan = (model.satuan ?: arrayListOf())[p2].nmSatuan
                        model.multiplier = (model.satuan ?: arrayListOf())[p2].multiplier
                    } catch (e: Exception) {
                        model.nmSatuan = ""
                        model.multiplier = 0
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) { /* no-op */ }
            }

            // c) image

            val v1 = binding.photoImage
            // The photo, add and edit images each pass the bound model and this holder to their
            // click listeners, together with the fixed numbers 1, 0 and 1.
            v1.setOnClickListener( RowClickListener(1, model, this) )
            binding.addImage.setOnClickListener(
                ProductQuantityClickListener(0, model, this)
            )
            v3.setOnClickListener( ProductClickListener(this, model, 1) )

        }
    }

}
