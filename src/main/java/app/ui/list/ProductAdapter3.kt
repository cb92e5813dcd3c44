/*
 * Shows DataProductModel rows as ProductItemBaseBinding cards with name, description and formatted
 * price. Selected rows are marked with a tint, and inactive products get a grayscale image and an
 * extra label. Each bind hands the adapter's selectable flag and RecyclerInterface to the view
 * holder. Taps on imgFirst go to IndexedClickListener, and taps on the whole row go to
 * ProductClickListener2, which reads the adapter through items, viewInterface and callback.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductItemBaseBinding
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class ProductAdapter3(
    private val context: Context?,
    private val itemList: ArrayList<DataProductModel>,
    private val recyclerInterface: RecyclerInterface<DataProductModel>,
    private val selectedFragment: HomeMainInterface?,
    private val selectable: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @SuppressLint("NotifyDataSetChanged")
    var pending = false

    class ProductViewHolder(val binding: ProductItemBaseBinding): RecyclerView.ViewHolder(binding.root) {
        var selectable = false
        lateinit var recyclerInterface: RecyclerInterface<DataProductModel>
        companion object {
            const val defaultIndex = 0
        }
    }
    /**
     * Returning the position gives every row its own view type, so holders are never shared
     * between positions.
     */
    override fun getItemViewType(position: Int): Int {
            return position
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val binding = ProductItemBaseBinding.inflate(
            inflater,
            parent,
            false)
        return ProductViewHolder(binding)
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).apply {
            this.selectable = this@ProductAdapter3.selectable
            this.recyclerInterface = this@ProductAdapter3.recyclerInterface
        }
        itemList[position].let { model ->
            holder.binding.apply {
                this.model = model
                tvSecond.text = model.nmBarang
                tvFirst.text = model.descBarang
                // A null harga is shown as zero. The number goes through formatDecimal and is then
                // placed into the placeholder_price string.
                tvFourth.text = root.context.getString(R.string.placeholder_price, DateNumberFormatter.helper.formatDecimal((model.harga?:BigDecimal.ZERO).toString()))

                // The inactive label, the image filter and the tint are reset on each bind before
                // the checks below, so a rebound card does not keep grayscale or selection left
                // over from an earlier state of its model.
                tvThird.visibility = View.INVISIBLE
                imgSecond.colorFilter = null
                layoutRoot.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.unselected_card)
                // isSelectedProduct is nullable, so only an explicit true counts, and even then
                // the tint changes only in a selectable adapter.
                if(model.isSelectedProduct == true) {
                    if(holder.selectable) {
                        layoutRoot.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.selected_card)
                    }
                }
                // Inactive products are shown in grayscale
                if(model.isActive == 0) {
                    // A saturation of 0 removes all colour from the image.
                    imgSecond.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
                    tvThird.visibility = View.VISIBLE
                }
                imgFirst.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(IndexedClickListener(holder, model, 1))
                }
                holder.itemView.setOnClickListener(ProductClickListener2(
                    this@ProductAdapter3, position))
            }
        }
    }
    override fun getItemCount(): Int {
        return itemList.size
    }

    // The names ProductClickListener2 reads them under.
    val items get() = itemList
    val viewInterface get() = recyclerInterface
    val callback get() = selectedFragment
}
