/*
 * Shows store stock per product: the stock split by unit where given, the total store stock, the
 * sales count and an optional notes block. Inactive products get a greyscale image and a visible
 * stock label. Each row click goes to a StockItemClickListener given the position and this
 * adapter.
 */
package app.ui.list

import androidx.core.text.parseAsHtml
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ItemStockProductBinding
import app.callback.HomeMainInterface
import com.google.gson.Gson
import com.pelsara.mogi.R
import com.pelsara.mogi.model.StockProductModel

class StockProductAdapter(
    val context: Context?,
    val listener: HomeMainInterface?,
    val items: ArrayList<StockProductModel>,
    val isEditable: Boolean
) : RecyclerView.Adapter<ViewHolder>() {
    var selectable: Boolean = false

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holder2 = holder as StockProductViewHolder
        val currentData = items[position]
        val binding = holder2.binding

        // Bind item data to the view holder
        binding.setVariable(0, currentData)
        // Unit entries are joined with a comma and a space. With no entries the row falls back to
        // stokToko followed by satuanTerkecil, e.g. 12 and pcs give 12 pcs.
        val priceV = if ((currentData.stokBySatuan?.size ?: 0) > 0) {
            val units = currentData.stokBySatuan?.toList()
            var joined = ""
            for (index in 0 until (units?.size ?: 0)) {
                if (index > 0) {
                    joined += ", "
                }
                joined += units?.getOrNull(index) ?: ""
            }
            joined
        } else {
            "${currentData.stokToko} ${currentData.satuanTerkecil.orEmpty()}"
        }
        binding.tvPrice.text = priceV
        binding.tvSold.text = "${currentData.stokToko} ${currentData.satuanTerkecil.orEmpty()}"
        // Rendered as HTML so the sold count appears in bold.
        binding.tvRating.text =
            "Penjualan - <b>${currentData.terjual}</b>".parseAsHtml()
        // Notes are joined one per line. With no notes, tvSku and tvName are made invisible but
        // keep their space.
        if ((currentData.keterangan?.size ?: 0) > 0) {
        // Logs the whole model as JSON at error level each time a row with notes is bound.
        Log.e("dataKeterangan", Gson().toJson(currentData))
            val notes = currentData.keterangan?.toList()
            var joined = ""

            for (index in 0 until (notes?.size ?: 0)) {
                if (index > 0) {
                    joined += "\n"
                }
                joined += notes?.getOrNull(index)
            }
            binding.tvName.text = joined
            binding.tvSku.visibility = View.VISIBLE
            binding.tvName.visibility = View.VISIBLE
        } else {
            binding.tvSku.visibility = View.INVISIBLE
            binding.tvName.visibility = View.INVISIBLE
        }
        // Reset before the check so a recycled holder drops the grey filter and stock label of an
        // earlier inactive product.
        binding.tvStock.visibility = View.INVISIBLE
        binding.image.colorFilter = null

        if (currentData.isActive == 0) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            binding.image.colorFilter = filter
        binding.tvStock.visibility = View.VISIBLE
        }

        holder2.itemView.setOnClickListener(StockItemClickListener(position, 0, this))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        System.gc()
        val i = LayoutInflater.from(context)
        //Inflate XML layout using data binding
        val binding: ItemStockProductBinding =
            ItemStockProductBinding.inflate(i, viewGroup, false)
        return StockProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    } // return the number of the items in the list

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(p: Int): Int { // One view type per position
        return p
    }

    class StockProductViewHolder(val binding: ItemStockProductBinding) : ViewHolder(binding.root) {
    }
}
