/*
 * Shows products as cards with the model passed into the layout's data binding, a formatted price,
 * an optional struck-through former price, a selected-state tint and a greyed look for inactive
 * items. Every visual state is first reset and then set from the model, because a holder keeps
 * whatever the previous bind left. Clicks go to QuantityClickListener with kind 0, the product and
 * the holder, and the callback is stored on each holder for that purpose.
 */
package app.ui.list

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProductBinding
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import app.callback.PenjualanCallback
import java.math.BigDecimal
import java.util.ArrayList

class ProductAdapter2 internal constructor(
        val context: Context,
        val items: ArrayList<DataProductModel>,
        val listener: PenjualanCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val priceVisible = true

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ProductViewHolder
        holder.listener = listener
        holder.priceVisible = priceVisible
        val data = items[position]
        holder.binding.rating.visibility = View.INVISIBLE
        holder.binding.setVariable(0, data)
        // Only isDiskon equal to 1 shows the former price, with hargaPrev formatted and wrapped in
        // a strike tag after IDR; null or any other value leaves the view invisible, so it still
        // keeps its space.
        if (data.isDiskon != null && data.isDiskon == 1) {
            holder.binding.rating.text = HtmlCompat.fromHtml(
                    "IDR <strike>" + DateNumberFormatter.formatNumber(data.hargaPrev.toString()) + "</strike>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            holder.binding.rating.visibility = View.VISIBLE
        }

        var bg = ContextCompat.getColorStateList(holder.binding.root.context, R.color.unselected_card)
        holder.binding.container.backgroundTintList = bg
        if (data.isSelectedProduct == true) {
            bg = ContextCompat.getColorStateList(holder.binding.root.context, R.color.selected_card)
            holder.binding.container.backgroundTintList = bg
        }

        // A null harga is shown as a zero price.
        val price = holder.binding.root.context.getString(R.string.placeholder_price, DateNumberFormatter.formatNumber((data.harga ?: BigDecimal.ZERO).toString()))
        holder.binding.price.text = price
        // priceVisible is copied onto the holder above; when false both price views are removed
        // from the layout.
        if (!holder.priceVisible) {
            holder.binding.rating.visibility = View.GONE
            holder.binding.price.visibility = View.GONE
        }

        holder.binding.sold.visibility = View.INVISIBLE
        holder.binding.image.colorFilter = null
        // Inactive products are shown greyed out
        if (data.isActive == 0) {
            // Saturation 0 turns the image greyscale and the sold label is shown with it; both are
            // undone above for active products.
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            holder.binding.image.colorFilter = filter
            holder.binding.sold.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener(QuantityClickListener(0, data, holder))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val inf = LayoutInflater.from(context)
        val v = ItemProductBinding.inflate(inf, viewGroup, false)
        return ProductViewHolder(v)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ProductViewHolder(val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root) {
        var priceVisible: Boolean = false
        var listener: PenjualanCallback? = null
    }
}
