/*
 * Binds one sale line per DataProductModel: a price label, a unit spinner, a note field and the
 * quantity. It also sets edit controls whose listeners receive the row's data and holder. Each
 * bind cancels the holder's pending Rx timer and starts a new 750 ms one that runs DebounceAction
 * on the main thread. The note watcher is swapped on each bind so the code's own setText calls do
 * not trigger it.
 */
package app.ui.list

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.action.DebounceAction
import app.binding.ProductFormBinding4
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.callback.ItemListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Binds one product row. editable (true unless a screen only shows a finished sale) shows the edit
 * controls.
 */
class ProductSalesAdapter(private val context: Context?, val items: ArrayList<DataProductModel>, private val viewInterface: ItemListener<DataProductModel>, private val editable: Boolean = true) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductSalesViewHolder).viewInterface = viewInterface
        val data = items[position]
        with (holder.binding) {
            // Only isDiskon == 1 shows harga in bold and makes the label visible. Every other
            // value shows hargaPrev as plain text, with null read as zero.
            if (data.isDiskon == 1) {
                val hExt = DateNumberFormatter
                with (priceLabel) {
                    text = HtmlCompat.fromHtml("""Harga Satuan: <b>IDR ${hExt.formatNumber((data.harga ?: 0).toString())}</b>""", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    visibility = View.VISIBLE
                }

            } else {
                val hExt = DateNumberFormatter
                priceLabel.text = """Harga Satuan: IDR ${hExt.formatNumber((data.hargaPrev ?: BigDecimal.ZERO).toString())}"""
            }

            // The spinner lists the names of the satuan entries, with a null name becoming "". A
            // null satuan gives an empty list.
            val units = ArrayList((data.satuan ?: arrayListOf()).map { it.nmSatuan ?: "" })
            photoLayout.visibility = View.VISIBLE

            // With no unit list, the row's own nmSatuan becomes the only choice. If that is also
            // empty, photoLayout is hidden but keeps a 40-pixel height, so the space stays
            // reserved.
            if (units.isEmpty()) {
                //Jika data satuan harga kosong atau null kemudian nama transaksi detail tidak null dan tidak kosong
                if ((data.nmSatuan ?: "").isNotEmpty()) {
                    units.add(data.nmSatuan ?: "")
                } else {
                    photoLayout.apply {
                        visibility = View.INVISIBLE
                        val params = layoutParams
                        params.height = 40
                        layoutParams = params
                    }
                }
            }

            val dataAdapter = ArrayAdapter(root.context, R.layout.simple_spinner_item, units)

            dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

            // The index stays -1 when no entry's name matches the row's nmSatuan. Both sides
            // compare null as "".
            var position = -1

            for (i in 0 until (data.satuan ?: arrayListOf()).size) {
                if ((data.satuan?.get(i)?.nmSatuan ?: "") == (data.nmSatuan ?: "")) {
                    position = i
                    break
                }
            }

            categorySpinner.adapter = dataAdapter
            categorySpinner.setSelection(position)

            val spnSatuan = UnitSpinnerListener(editable, data, holder)

            categorySpinner.onItemSelectedListener = spnSatuan

            product = data
            // The edit controls are reset to hidden and disabled on each bind, then shown and
            // enabled only when editable is true.
            addImage.visibility = View.GONE
            photoImage.visibility = View.GONE
            priceInput.isEnabled = false
            nameInput.isEnabled = false
            photoIcon.visibility = View.GONE
            nameInput.apply {
                if (editable) {
                    addImage.visibility = View.VISIBLE
                    photoImage.visibility = View.VISIBLE

                    photoIcon.visibility = View.VISIBLE

                    priceInput.isEnabled = true
                    nameInput.isEnabled = true
                }
            }

            // Restart the debounce timer for this row
            holder.debounceMillis = 750L
            // Disposing cancels a timer still pending from an earlier bind. A new
            // CompositeDisposable is needed because a disposed one would immediately dispose
            // anything added to it.
            holder.disposables.dispose()
            holder.disposables.clear()
            holder.disposables = CompositeDisposable()
            // The container was just created, so it is empty and this branch runs on every bind.
            if (holder.disposables.size() == 0) {
                holder.disposables.add(
                    Completable.timer(holder.debounceMillis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DebounceAction(holder, data))
                )
            }

            val cardListener = ProductAddListener(editable, data, holder)

            holder.itemView.setOnClickListener(cardListener)

            addImage.setOnClickListener(ProductRemoveListener(editable, data, holder))

            nameInput.apply {

                // Typed notes pass NameInputFilter and are limited to the length in the
                // max_note_length integer resource.
                filters = arrayOf(
                    NameInputFilter(),
                    InputFilter.LengthFilter(root.resources.getInteger(R.integer.max_note_length))
                )

                // The previous watcher is detached before setText, so loading the stored note does
                // not fire it and watchers do not pile up. The new one is kept on the holder for
                // the next bind.
                holder.noteWatcher?.let { removeTextChangedListener(it) }
                setText(data.note ?: "")
                addTextChangedListener(NoteTextWatcher(holder, data).also { holder.noteWatcher = it })

            }

            priceInput.apply {
                // A null jmlSatuan shows an empty field. The field is disabled here on every bind.
                setText(data.jmlSatuan?.toString())
                isEnabled = false
            }

            photoImage.setOnClickListener(IncrementQtyClickListener(editable, data, holder))

            photoIcon.setOnClickListener(ProductActionListener(holder, data))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Using the position as the view type means a holder is only reused for the same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)

        val binding2 = ProductFormBinding4.inflate(layoutInflater, viewGroup, false)

        return ProductSalesViewHolder(
            binding2
        )
    }

    /**
     * Holds per-row state across binds: the debounce delay, the Rx container for the pending
     * timer, and the current note watcher.
     */
    class ProductSalesViewHolder(data: ProductFormBinding4): RecyclerView.ViewHolder(data.root) {
        val binding: ProductFormBinding4 = data
        lateinit var viewInterface: ItemListener<DataProductModel>

        var debounceMillis: Long = 0

        /**
         * Replaced on every bind, so only the latest timer for the row can be pending.
         */
        var disposables = CompositeDisposable()

        /**
         * Kept so the next bind can detach exactly the watcher this one attached.
         */
        var noteWatcher: TextWatcher? = null

        companion object {
            const val defaultValue = 0
        }
    }

}
