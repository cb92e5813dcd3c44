/*
 * Shows each store's name and stokToko value next to a round image loaded with Glide, filling rows
 * by position from the list passed in.
 */
package app.ui.list

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.StockTokoModel
import app.binding.AvatarBinding

/**
 * Adapter untuk Stock Toko
 *
 * @mStoreArray: List Toko:
**/

class StockTokoAdapter(
        private val mContext: Context?,
        private val mStoreArray: ArrayList<StockTokoModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class StockTokoViewHolder(val binding: AvatarBinding): RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(mContext)
        val binding: AvatarBinding = DataBindingUtil.inflate(
        inflater, R.layout.recycler_stock_toko_ava, parent, false)
        return StockTokoViewHolder(binding)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as StockTokoViewHolder
        val item = mStoreArray[position]
        vHolder.binding.nameLabel.text = item.nmToko
        // stokToko is printed with toString, so a null value shows as "null".
        vHolder.binding.subtitleLabel.text = item.stokToko.toString()

//        KOTLIN GLIDE
        val app = MultiDexApp.getInstance()
        // Glide is bound to the application instance, so the request follows the application's
        // lifecycle rather than the screen's. The image is circle-cropped at 150 by 150 pixels,
        // and the same default drawable stands in while loading and on failure.
        Glide.with(app)
                .load(item.gambar)
                .circleCrop()
                .apply(RequestOptions.placeholderOf(R.drawable.ic_default_toko_round)
                        .error(R.drawable.ic_default_toko_round))
                .override(150, 150)
                .into(vHolder.binding.avatarView)
    }
    /**
     * Each position is its own view type, so a holder is only rebound for the position it was
     * created for.
     */
    override fun getItemViewType(position: Int) = position
    override fun getItemCount() = mStoreArray.size
}
