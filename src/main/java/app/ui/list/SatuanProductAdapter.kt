/*
 * Shows SatuanModel entries as cards with an icon. A card is tinted as selected only when the
 * adapter is in multi-select mode and the item's selected flag is true. Binding copies the
 * listener and the mode into the holder. Icon taps go to a DispatchClickListener built from branch
 * 1, the holder and the item. Row taps go to a FenroRenClickListener built from the position, 0
 * and the adapter.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SatuanItemBinding
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import com.pelsara.mogi.R
import com.pelsara.mogi.model.SatuanModel

class SatuanProductAdapter(
    private val context: Context?,
    val items: ArrayList<SatuanModel>,
    val recyclerInterface: RecyclerInterface<SatuanModel>,
    val callback: HomeMainInterface?,
    private val multiSelect: Boolean
) :
    RecyclerView.Adapter<SatuanProductAdapter.SatuanViewHolder>() {
    /**
     * Starts false, and activate() returns it to false.
     */
    var enabled = false

    class SatuanViewHolder(val binding: SatuanItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned on every bind, before the click listeners that receive this holder are
         * attached.
         */
        lateinit var listener: RecyclerInterface<SatuanModel>
        var multiSelect: Boolean = false

        companion object {
            const val defaultIndex = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SatuanViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val binding = SatuanItemBinding.inflate(inflater, parent, false)
        return SatuanViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returning the position gives each row its own view type, so holders do not move between
     * positions.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: SatuanViewHolder, position: Int) {
        holder.multiSelect = multiSelect
        holder.listener = recyclerInterface

        val product = items[position]
        with(holder.binding) {
            setItem(product)
            // The icon is set visible on every bind.
            ivIcon.visibility = View.VISIBLE

            // selected must be exactly true. With multiSelect off, every card gets the unselected
            // tint.
            if (product.selected == true && holder.multiSelect) {
                layoutRoot.backgroundTintList =
                    ContextCompat.getColorStateList(root.context, R.color.selected_card)
            } else {
                layoutRoot.backgroundTintList =
                    ContextCompat.getColorStateList(root.context, R.color.unselected_card)
            }

            // The icon has its own click listener, so a tap on the icon is handled there and not
            // by the row listener below.
            ivIcon.setOnClickListener(
                DispatchClickListener(
                    1,
                    holder,
                    product
                )
            )

            holder.itemView.setOnClickListener(
                FenroRenClickListener(
                    position,
                    0,
                    this@SatuanProductAdapter
                )
            )

        }
    }

    /** Lets rows take taps again; FenroRenClickListener posts this 250 ms after a tap. */
    fun activate() {
        enabled = false
    }
}
