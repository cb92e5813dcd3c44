package veil

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.R
import com.skydoves.androidveil.VeilLayout
import shimmer.ShimmerConfig
import veilbinding.VeilItemBinding

internal class VeilAdapter(
    private val layoutRes: Int,
    private val listener: ItemSelectListener,
    private val wrapWidth: Boolean,
    private val wrapHeight: Boolean
) : RecyclerView.Adapter<VeilAdapter.ItemSelectHolder>() {

    private val items = ArrayList<VeilParams>()

    override fun onBindViewHolder(holder: ItemSelectHolder, position: Int) {
        val item = this.items[position]

        holder.binding.veilLayout.layoutParams =
            ViewGroup.LayoutParams(if (wrapWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            if (wrapHeight) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT)
        // The holder is configured only on its first bind. Rebinds skip this, so a reused holder
        // keeps the settings of the item it was first bound with.
        if (holder.binding.veilLayout.getLayout() == -1) {
            holder.binding.veilLayout.setLayout(layoutRes)
            if (item.shimmer != null) {
                holder.binding.veilLayout.setShimmer(item.shimmer)
            } else {
                val shimmerBuilder = ShimmerConfig.ColorHighlightBuilder()
                // Keeps the alpha byte of the builder's base colour and takes only the RGB of
                // item.baseColor. For example, 0x4C000000 with 0xFF336699 gives 0x4C336699.
                shimmerBuilder.config.baseColor =
                    shimmerBuilder.config.baseColor.and(0xff000000.toInt()).or(item.baseColor and 0xffffff)
                shimmerBuilder.baseAlpha(item.baseAlpha)
                shimmerBuilder.config.highlightColor = item.highlightColor
                shimmerBuilder.highlightAlpha(item.highlightAlpha)
                shimmerBuilder.dropOff(item.dropOff)
                holder.binding.veilLayout.setShimmer(shimmerBuilder.build())
            }
            holder.binding.veilLayout.setRadius(item.radius)
            holder.binding.veilLayout.setDrawable(item.drawable)
            holder.binding.veilLayout.setShimmerEnable(item.shimmerEnable)
            holder.binding.veilLayout.setDefaultChildVisible(item.defaultChildVisible)
        } else {
            holder.binding.veilLayout.b()
        }
        if (!holder.binding.veilLayout.t) {
            // The flag is set before the call, so this block runs once per layout while it stays
            // set.
            holder.binding.veilLayout.t = true
            holder.binding.veilLayout.b()
            holder.binding.veilLayout.invalidate()
        }
    }

    override fun getItemCount() = this.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSelectHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.veil_item_layout, parent, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the layout's root is not a VeilLayout.
        val layout = view as VeilLayout
        val binding = VeilItemBinding(layout, layout)
        val holder = ItemSelectHolder(binding)
        // set click listener
        binding.root.setOnClickListener {
            // The listener gets the holder and the whole list, so it must find the position
            // through the holder.
            listener.onClickItem(holder, items)
        }
        return holder
    }

    class ItemSelectHolder(val binding: VeilItemBinding) : RecyclerView.ViewHolder(binding.root)
}
