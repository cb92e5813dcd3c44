/*
 * Binds promo cards. The promo goes into the binding's promo variable, and its name and discount
 * text go into two text views. The card tint shows selection only when the adapter is selectable.
 * The photo view gets a RowClickListener with code 2, and the whole row gets an ItemClickListener
 * with code 1 for this adapter and position.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PromoItemBinding
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataPromoModel

class PromoAdapter(
    val context: Context,
    val items: ArrayList<DataPromoModel>,
    val recyclerInterface: RecyclerInterface<DataPromoModel>,
    val interfaceCallback: HomeMainInterface?,
    val isSelectable: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var hasSelection = false

    class PromoViewHolder(
        val binding: PromoItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned on every bind before the row's click listeners are attached.
         */
        lateinit var listener: RecyclerInterface<DataPromoModel>
        var isSelectable = false

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as PromoViewHolder
        holder.isSelectable = isSelectable

        holder.listener = recyclerInterface

        val item = items[position]

        holder.binding.setPromo(item)

        // Example: diskon 25 with tipePromo 501 gives "Diskon 25%"; any other type gives "Diskon
        // Hingga IDR " plus the amount from formatNumber. This text is built even when the percent
        // form is used.
        val discountUpTo = "Diskon Hingga IDR " + DateNumberFormatter.formatNumber("${item.diskon}")
        val priceView =
            if (item.tipePromo == 501) {
                "Diskon " + item.diskon + "%"
            } else {
                discountUpTo
            }

        // The promo name goes into priceView and the discount text into valueView; a null name
        // shows as "null".
        val title = "${item.nmPromo}"
        holder.binding.priceView.text = title
        holder.binding.valueView.text = priceView
        holder.binding.photoView.visibility = View.VISIBLE

        val layoutListener = RowClickListener(2, holder, item)
        holder.binding.photoView.setOnClickListener(layoutListener)


        // Reset to unselected first, so a card tinted on an earlier bind loses the tint.
        holder.binding.container.backgroundTintList =
            ContextCompat.getColorStateList(
                holder.binding.root.context,
                R.color.unselected_card
            )

        // A null selected or a non-selectable adapter leaves the card unselected.
        if (item.selected == true && holder.isSelectable) {
            holder.binding.container.backgroundTintList =
                ContextCompat.getColorStateList(
                    holder.binding.root.context,
                    R.color.selected_card
                )
        }

        val onItemClickListener = ItemClickListener(this, position, 1)
        holder.itemView.setOnClickListener(onItemClickListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)
        val binding: PromoItemBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.recycler_promo_list,
            viewGroup,
            false,
            null
        ) as PromoItemBinding
        return PromoViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
