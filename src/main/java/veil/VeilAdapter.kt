/*
 * Feeds a RecyclerView with placeholder rows, one VeilLayout per VeilParams entry in items.
 * onCreateViewHolder inflates veil_item_layout and wires clicks through QuantityClickListener with
 * the holder and this adapter. onBindViewHolder sizes each row from wrapWidth and wrapHeight. It
 * configures a fresh VeilLayout once from its item's params and restarts the shimmer on a reused
 * one, then veils it either way.
 */
package veil

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.QuantityClickListener
import com.pelsara.mogi.R
import com.skydoves.androidveil.VeilLayout
import com.skydoves.androidveil.VeiledItemOnClickListener
import com.facebook.shimmer.Shimmer as ShimmerConfig
import com.skydoves.androidveil.databinding.VeilItemLayoutBinding as VeilItemBinding

internal class VeilAdapter(
    private val layoutRes: Int,
    val listener: VeiledItemOnClickListener?,
    private val wrapWidth: Boolean,
    private val wrapHeight: Boolean
) : RecyclerView.Adapter<VeilAdapter.ItemSelectHolder>() {

    /** Filled by whoever veils a list: one entry per veiled row. */
    val items = ArrayList<VeilParams>()

    override fun onBindViewHolder(holder: ItemSelectHolder, position: Int) {
        val item = this.items[position]

        // Replaced on every bind; wrapWidth true and wrapHeight false give WRAP_CONTENT by
        // MATCH_PARENT.
        holder.binding.veilLayout.layoutParams =
            ViewGroup.LayoutParams(if (wrapWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            if (wrapHeight) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT)
        // A layout of -1 marks a VeilLayout not yet configured. A recycled holder skips this
        // branch, so it keeps the shimmer, radius and drawable of the item it was first bound to.
        if (holder.binding.veilLayout.layout == -1) {
            holder.binding.veilLayout.layout = layoutRes
            // A supplied shimmer wins; otherwise one is built from the item's colors, alphas and
            // dropOff.
            if (item.shimmer != null) {
                holder.binding.veilLayout.shimmer = item.shimmer
            } else {
                val shimmerBuilder = ShimmerConfig.ColorHighlightBuilder()
                shimmerBuilder.setBaseColor(item.baseColor)
                shimmerBuilder.setBaseAlpha(item.baseAlpha)
                shimmerBuilder.setHighlightColor(item.highlightColor)
                shimmerBuilder.setHighlightAlpha(item.highlightAlpha)
                shimmerBuilder.setDropoff(item.dropOff)
                holder.binding.veilLayout.shimmer = shimmerBuilder.build()
            }
            holder.binding.veilLayout.radius = item.radius
            holder.binding.veilLayout.drawable = item.drawable
            holder.binding.veilLayout.shimmerEnable = item.shimmerEnable
            holder.binding.veilLayout.defaultChildVisible = item.defaultChildVisible
        } else {
            holder.binding.veilLayout.startShimmer()
        }
        // Veils once per layout: veil() sets the flag before it starts the shimmer.
        holder.binding.veilLayout.veil()
    }

    override fun getItemCount() = this.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSelectHolder {
        // Inflated against parent for its layout params but not attached; RecyclerView attaches it
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.veil_item_layout, parent, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the layout's root is not a VeilLayout.
        val layout = view as VeilLayout
        val binding = VeilItemBinding.bind(layout)
        val holder = ItemSelectHolder(binding)
        // set click listener
        // The listener gets the position the holder is bound to, when it has one.
        binding.root.setOnClickListener(QuantityClickListener(2, holder, this))
        return holder
    }

    class ItemSelectHolder(val binding: VeilItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val VeilItemBinding.veilLayout: VeilLayout get() = itemVeilLayoutMain
}
