/*
 * Binds promo entries to cards for choosing a promotion in a transaction. Each bind writes the
 * discount text, the minimum price and the selection tint, then sets a click listener built from
 * the item, holder and position. The listener reference stored on each holder is the ItemListener
 * passed to the constructor.
 */
package app.ui.list

import app.callback.ItemListener
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromoItemBinding3
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataPromoTrxModel
import app.converter.DateNumberFormatter

class PromoTrxAdapter(
    val context: Context?,
    val items: ArrayList<DataPromoTrxModel>,
    val viewInterface: ItemListener<DataPromoTrxModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Using the position as the view type gives each row its own type, so RecyclerView never
     * reuses a holder from one position for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val v = DataBindingUtil.inflate<PromoItemBinding3>(LayoutInflater.from(context), R.layout.recycler_promotrx_list, viewGroup, false, null)
        return PromoTrxViewHolder(v)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PromoTrxViewHolder
        viewHolder.listener = viewInterface
        val data = items[position]
        viewHolder.binding.setData(data)
        // The tint is reset to unselected on each bind so a reused holder does not keep an old
        // selection; a selected item overrides it below.
        viewHolder.binding.layoutRoot.setBackgroundTintList(ContextCompat.getColorStateList(viewHolder.itemView.context, R.color.unselected_card))
        val context = viewHolder.itemView.context
        var discs = data.diskonMax
        // The larger of the two values is used as the cap, with null counted as 0. Example:
        // diskonMax 50000 and diskon 10000 give 50000; diskonMax null and diskon 10000 give
        // diskon.
        discs = if ((discs ?: 0) > (data.diskon ?: 0)) data.diskonMax else data.diskon
        val diskon = "${data.descPromo} IDR ${DateNumberFormatter.helper.formatNumber("${data.diskon}")} , Hingga IDR ${DateNumberFormatter.helper.formatNumber("${discs}")}"
        viewHolder.binding.tvStatus.text = diskon
        val type = data.tipePromo
        if (type != null){
            // Type 501 replaces the text with a percent form. A cap is added only when diskonMax
            // is above 0, so 10 with max 25000 reads "desc (10%) Hingga IDR 25000" as formatted.
            if (type == 501){
                viewHolder.binding.tvStatus.text = "${data.descPromo} (${data.diskon}%)"
                data.diskonMax?.let {
                    if (it>0){
                        viewHolder.binding.tvStatus.text = "${viewHolder.binding.tvStatus.text} Hingga IDR ${DateNumberFormatter.helper.formatNumber("${data.diskonMax}")}"
                    }
                }
            }
        }
        viewHolder.binding.tvDate.text = context.getString(R.string.placeholder_price,DateNumberFormatter.helper.formatNumber("${data.hargaMin}"))
        viewHolder.binding.ivIcon.visibility = View.GONE

        val lStatus = viewHolder.binding.layoutRoot
        val selected = data.selected
        // A null selected value is treated as not selected.
        if (selected != null){
            if(selected) lStatus.setBackgroundTintList(ContextCompat.getColorStateList(viewHolder.itemView.context,R.color.selected_card))
        }

        // A new listener is attached on each bind so it holds the current data and position.
        val cardListener = PromoTrxClickListener(data, viewHolder, position)
        viewHolder.itemView.setOnClickListener(cardListener)
    }
    override fun getItemCount(): Int {
        return items.size
    }

    class PromoTrxViewHolder(val binding: PromoItemBinding3) : RecyclerView.ViewHolder(binding.root) {
        lateinit var listener: ItemListener<DataPromoTrxModel>
    }
}
