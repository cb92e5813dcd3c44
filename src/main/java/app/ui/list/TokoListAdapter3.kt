/*
 * Binds store rows. Each row shows its model, marks the default store with the left icon and tints
 * the card by selection. Clicks go to a listener built with code 2, the holder and the store. The
 * view type is the position, so holders are only reused at their own position.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreItemBinding2
import app.callback.ItemListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel

class TokoListAdapter3(
    private val context: Context,
    private val items: ArrayList<DataTokoModel>,
    private val viewInterface: ItemListener<DataTokoModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val binding = StoreItemBinding2.inflate(
            LayoutInflater.from(context),
            viewGroup,
            false
        )
        return TokoHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TokoHolder
        // Records the position the row was bound at.
        holder.itemPosition = position
        holder.viewInterface = viewInterface

        val dataModel = items[position]
        holder.binding.model = dataModel

        // Both icons are hidden first. Only the left one comes back, for defToko 1, so the right
        // icon stays hidden.
        holder.binding.rightIcon.visibility = View.GONE
        holder.binding.leftIcon.visibility = View.GONE

        if (dataModel.defToko == 1) holder.binding.leftIcon.visibility = View.VISIBLE

        // A null selected flag counts as unselected.
        val colorId = if (dataModel.selected == true) {
            R.color.selected_card
        } else {
            R.color.unselected_card
        }
        val backgroundColor = ContextCompat.getColorStateList(holder.binding.root.context, colorId)
        holder.binding.rootLayout.backgroundTintList = backgroundColor

        val clickListener = ProductQuantityClickListener(2, holder, dataModel)
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class TokoHolder(
        val binding: StoreItemBinding2
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both fields stay null until the holder's first bind.
         */
        var itemPosition: Int? = null
        var viewInterface: ItemListener<DataTokoModel>? = null

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }
}
