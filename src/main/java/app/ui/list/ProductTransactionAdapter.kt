/*
 * Shows products as cards. Each bind sets the product on the binding, fills title and subtitle,
 * tints the card when isSelectedProduct is true and turns the image grey for an inactive product.
 * The FragmentActivity is used only as the Context for inflation. A click goes to a
 * ProductActionClickListener built from the holder and its item, and the holder also carries the
 * adapter's ProductActionListener.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import app.binding.ProductItemBinding9
import app.callback.ProductActionListener

class ProductTransactionAdapter(
        activity: FragmentActivity?,
        private val mProductArray: ArrayList<DataProductModel>,
        private val mListener: ProductActionListener?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mContext: Context? = activity

    class ProductViewHolder(val binding: ProductItemBinding9): RecyclerView.ViewHolder(binding.root) {
        /**
         * This is copied from the adapter on every bind and is null when the adapter has no
         * listener.
         */
        var listener: ProductActionListener? = null
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(mContext)
        val binding: ProductItemBinding9 = DataBindingUtil.inflate(
        inflater, R.layout.recycler_barang_transaksi, parent, false)
        return ProductViewHolder(
                binding
        )
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as ProductViewHolder
        vHolder.listener = mListener
        val item = mProductArray[position]
        vHolder.binding.product = item
        vHolder.binding.subtitle.text = item.nmBarang
        vHolder.binding.title.text = item.descBarang
        // Holders are recycled, so price visibility, image filter and card tint are reset first
        // and then set from this item.
        vHolder.binding.priceText.visibility = View.INVISIBLE
        vHolder.binding.image.clearColorFilter()
        vHolder.binding.rootLayout.backgroundTintList = ContextCompat.getColorStateList(vHolder.binding.root.context, R.color.unselected_card)
        if (item.isSelectedProduct == true) {
            vHolder.binding.rootLayout.backgroundTintList = ContextCompat.getColorStateList(vHolder.binding.root.context, R.color.selected_card)
        }
        // Only isActive exactly 0 counts as inactive. For example, isActive null or 1 keeps full
        // colour with the price text hidden, while 0 gives a grey image with the price text shown.
        if (item.isActive != null && item.isActive == 0) {
            //create a color matrix object
            val matrix = ColorMatrix()
            //set the saturation to 0(makes the image grayscale)
            matrix.setSaturation(0f)
            //create a color-matrix filter using the color matrix
            val filter = ColorMatrixColorFilter(matrix)
            //set the color filter to the imageview
            vHolder.binding.image.colorFilter = filter
            vHolder.binding.priceText.visibility = View.VISIBLE
        }
        // A new listener is attached on each bind, so it always refers to this holder and its
        // current item.
        vHolder.itemView.setOnClickListener(ProductActionClickListener(vHolder, item))
    }
    /**
     * Each position is its own view type, so a holder is only rebound for the position it was
     * created for.
     */
    override fun getItemViewType(position: Int) = position
    override fun getItemCount() = mProductArray.size
}
