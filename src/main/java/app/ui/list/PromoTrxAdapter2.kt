/*
 * Binds DataPromoTrxModel promotions to PromoItemBinding3 cards. Each card shows hargaMin and a
 * discount line whose wording depends on the promo type, and selected rows get a tint when the
 * adapter is selectable. Each bind passes the selectable flag and RecyclerInterface to the view
 * holder. The icon tap goes to MultiClickListener with type 2, and the row tap goes to
 * PromoTrxClickListener2, which reads items, viewInterface and callback.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromoItemBinding3
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataPromoTrxModel

class PromoTrxAdapter2(
    private val context: Context?,
    private val itemList: ArrayList<DataPromoTrxModel>,
    private val recyclerInterface: RecyclerInterface<DataPromoTrxModel>,
    private val selectedFragment: HomeMainInterface?,
    private val selectable: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @SuppressLint("NotifyDataSetChanged")
    var pending = false

    class PromoTrxViewHolder(val binding: PromoItemBinding3): RecyclerView.ViewHolder(binding.root) {
        var selectable = false
        lateinit var recyclerInterface: RecyclerInterface<DataPromoTrxModel>
        companion object {
            const val defaultIndex = 0
        }
    }
    /**
     * Using the position as view type keeps each holder bound to a single row.
     */
    override fun getItemViewType(position: Int): Int {
            return position
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val binding = PromoItemBinding3.inflate(
            inflater,
            parent,
            false)
        return PromoTrxViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PromoTrxViewHolder).apply {
            this.selectable = this@PromoTrxAdapter2.selectable
            this.recyclerInterface = this@PromoTrxAdapter2.recyclerInterface
        }
        itemList[position].let { model ->
            holder.binding.apply {
                this.model = model
                // hargaMin goes through formatNumber and is placed into the placeholder_price
                // string.
                tvDate.text = root.context.getString(R.string.placeholder_price, DateNumberFormatter.helper.formatNumber(model.hargaMin.toString()))
                // Other promo types show a fixed amount: "Diskon Hingga IDR" followed by the
                // formatted diskon. Type 501 overwrites this text below.
                val diskonString = "Diskon Hingga IDR "+DateNumberFormatter.helper.formatNumber(model.diskon.toString())
                tvStatus.text = diskonString
                // 501: percentage discount
                if (model.tipePromo == 501) {
                    tvStatus.text = "Diskon ${model.diskon}%"
                    // A cap is appended only when diskonMax is above zero, with null counted as
                    // zero. Diskon 10 with diskonMax 50000 reads "Diskon 10% Hingga IDR" plus the
                    // formatted 50000, while diskonMax 0 leaves "Diskon 10%".
                    if((model.diskonMax?:0) > 0) {
                        tvStatus.text = tvStatus.text.toString()+" Hingga IDR "+DateNumberFormatter.helper.formatNumber(model.diskonMax.toString())
                    }
                }
                // The tint is reset first on every bind. Only a model with selected == true, in a
                // selectable adapter, gets the selected tint.
                layoutRoot.backgroundTintList = ContextCompat.getColorStateList(
                    root.context, R.color.unselected_card)
                if(model.selected == true) {
                    if(holder.selectable) {
                        layoutRoot.backgroundTintList = ContextCompat.getColorStateList(
                            root.context, R.color.selected_card)
                    }
                }
                ivIcon.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(MultiClickListener(2, holder, model))
                }
                holder.itemView.setOnClickListener(PromoTrxClickListener2(
                    this@PromoTrxAdapter2, position))
            }
        }
    }
    override fun getItemCount(): Int {
        return itemList.size
    }

    // The names PromoTrxClickListener2 reads them under.
    val items get() = itemList
    val viewInterface get() = recyclerInterface
    val callback get() = selectedFragment
}
