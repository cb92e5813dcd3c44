/*
 * Lists payment methods as radio-style rows and lets one be picked; the adapter's total is copied
 * onto each holder on bind, and a cash method that is selected also shows a numeric amount input
 * whose text PriceTextWatcher2 regroups. Row clicks go to PaymentMethodClickListener with
 * position, data and holder, and the keyboard action goes to EditorActionDispatcher with the
 * method callback. setSelectedIndex updates the models and rebinds every row to redraw the radio
 * icons.
 */
package app.ui.list

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchBarBinding
import com.pelsara.mogi.R
import com.pelsara.mogi.model.MethodePembayaranModel
import app.callback.MethodeInterface
import java.math.BigDecimal
import java.util.ArrayList

class PaymentMethodAdapter internal constructor(
    val context: Context,
    val items: ArrayList<MethodePembayaranModel>,
    val methodeInterface: MethodeInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var total: BigDecimal = BigDecimal.ZERO

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as PaymentViewHolder
        holder.total = total
        val data = items[position]
        val listener = methodeInterface
        val binding = holder.binding

        // The amount field is hidden first on every bind, since holders are reused, and only the
        // selected cash row turns it back on.
        binding.layoutContainer.visibility = View.GONE
        val drawable = if (data.selected == true) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_radio_selected)
        } else {
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_radio_unselected)
        }
        binding.iconImage.setImageDrawable(drawable)
        binding.labelSecondary.text = data.nmPayment
        // Cash payments show the amount input
        if (data.nmPayment?.lowercase() == "tunai" && data.selected == true) binding.layoutContainer.visibility = View.VISIBLE

        binding.inputSearch.inputType = InputType.TYPE_CLASS_NUMBER
        // The previous watcher is removed before a new one is added; otherwise a rebound holder
        // would collect one more watcher per bind and each keystroke would run all of them.
        holder.priceWatcher?.let { binding.inputSearch.removeTextChangedListener(it) }
        val priceWatcher = PriceTextWatcher2(holder)
        holder.priceWatcher = priceWatcher
        binding.inputSearch.addTextChangedListener(priceWatcher)
        binding.inputSearch.setOnEditorActionListener(EditorActionDispatcher(0, listener))

        holder.itemView.setOnClickListener(
            PaymentMethodClickListener(listener, position, data, holder)
        )
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val inf = LayoutInflater.from(context)
        val v = SearchBarBinding.inflate(inf, viewGroup, false)
        return PaymentViewHolder(v)
    }

    class PaymentViewHolder(val binding: SearchBarBinding) : RecyclerView.ViewHolder(binding.root) {
        var total: BigDecimal = BigDecimal.ZERO
        var priceWatcher: TextWatcher? = null
    }

    /** Marks the method at index as the selected one and the others not. */
    fun setSelectedIndex(index: Int) {
        // For index 1 among three methods the flags become false, true, false; an index outside
        // the list leaves none selected.
        items.forEachIndexed { i, item -> item.selected = i == index }
        notifyDataSetChanged()
    }
}
