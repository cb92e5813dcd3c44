/*
 * Shows DataProductModel items as cards with price and stock, tinting the selected ones. Each tap
 * is routed through a ProductAssignClickListener to the ItemListener given to the adapter. Each
 * bind copies showStock and that listener onto the view holder, and the click listener later reads
 * the listener back from the holder.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductItemBinding
import app.converter.DateNumberFormatter
import app.callback.ItemListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class ProductAssignAdapter(
    val context: Context,
    val items: ArrayList<DataProductModel>,
    val viewInterface: ItemListener<DataProductModel>
) : RecyclerView.Adapter<ProductAssignAdapter.ProductAssignViewHolder>() {

    val showStock = true

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(viewHolder: ProductAssignViewHolder, position: Int) {
        viewHolder.stockMode = showStock
        viewHolder.viewInterface = viewInterface
        val itemModel = items[position]
        val u = viewHolder.binding

        u.model = itemModel

        // The tint is reset to unselected first, since a rebound holder may still carry the
        // selected tint from an earlier bind.
        val tColor = ContextCompat.getColorStateList(u.root.context, R.color.unselected_card)
        u.layoutRoot.backgroundTintList = tColor
        // A null isSelectedProduct counts as not selected.
        if (itemModel.isSelectedProduct == true) {
            val tColor1 = ContextCompat.getColorStateList(u.root.context, R.color.selected_card)
            u.layoutRoot.backgroundTintList = tColor1
        }
        // tvStock shows the price, with a null harga shown as zero.
        u.tvStock.text =
            u.root.context.getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatNumberSafe((itemModel.harga ?: BigDecimal.ZERO).toString())
            )

        val mode = viewHolder.stockMode
        val ui: TextView = u.tvCode
        // In stock mode tvCode is made visible and shows the stock count in bold; otherwise it
        // shows the sold count.
        if (mode) {
            ui.visibility = View.VISIBLE
            ui.text = HtmlCompat.fromHtml("Stok - <b>${itemModel.stok}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            ui.text = HtmlCompat.fromHtml("Terjual - <b>${itemModel.terjual}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        val listener = ProductAssignClickListener(
            viewHolder,
            position,
            itemModel
        )
        viewHolder.itemView.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProductAssignViewHolder {
        System.gc()
        return ProductAssignViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.recycler_product_assign,
                viewGroup,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ProductAssignViewHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var stockMode = false
        /**
         * This is set in onBindViewHolder; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var viewInterface: ItemListener<DataProductModel>
    }
}
