/*
 * Lists stores from DataTokoModel items through a StoreItemBinding2 layout and marks the default
 * store by which icon is shown. When the adapter is built in selection mode, items whose selected
 * flag is true get a selected tint. Every other row is reset to the unselected tint on each bind.
 * Clicks on the right icon and on the row go to listeners created on each bind.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.StoreItemBinding2
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel

class TokoListAdapter2(
    val context: Context?,
    val items: ArrayList<DataTokoModel>,
    val recyclerInterface: RecyclerInterface<DataTokoModel>,
    val actionListener: HomeMainInterface?,
    val isSelectionMode: Boolean
) : RecyclerView.Adapter<ViewHolder>() {

    var showSelection = false

    class TokoViewHolder(val binding: StoreItemBinding2) : ViewHolder(binding.root) {
        /**
         * Copied from the adapter's isSelectionMode on every bind.
         */
        var selectionEnabled = false
        lateinit var listener: RecyclerInterface<DataTokoModel>

        companion object {
            const val defaultState = 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holder2 = holder as TokoViewHolder
        holder2.selectionEnabled = isSelectionMode
        holder2.listener = recyclerInterface
        val currentData = items[position]

        val binding = holder2.binding
        binding.model = currentData

        // The default store shows the left icon, every other store the right one
        val defToko = currentData.defToko
        var hiddenIcon: View = binding.leftIcon
        var shownIcon: View = binding.rightIcon
        if (defToko == 1) {
            hiddenIcon = binding.rightIcon
            shownIcon = binding.leftIcon
        }
        hiddenIcon.visibility = View.GONE
        shownIcon.visibility = View.VISIBLE

        val unselectedTint = ContextCompat.getColorStateList(binding.root.context, R.color.unselected_card)
        // Always reset first so a reused holder does not keep an earlier selected tint.
        binding.rootLayout.backgroundTintList = unselectedTint

        // selected must be exactly true, so null counts as not selected.
        if (currentData.selected == true && holder2.selectionEnabled) {
            val color = ContextCompat.getColorStateList(binding.root.context, R.color.selected_card)
            binding.rootLayout.backgroundTintList = color
        }

        binding.rightIcon.setOnClickListener(
            MultiActionClickListener(
                1,
                holder2,
                currentData
            )
        )
        // The row listener gets the adapter and the position rather than the holder.
        holder2.itemView.setOnClickListener(TokoItemClickListener(this, position))

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        System.gc()
        val i = LayoutInflater.from(context)
        //Inflate XML layout using data binding
        val binding: StoreItemBinding2 =
            StoreItemBinding2.inflate(i, viewGroup, false)
        return TokoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    } // return the number of the items in the list
    /**
     * Using the position as the view type keeps each row's holder to its own position.
     */
    override fun getItemViewType(p: Int): Int { // One view type per position
        return p
    }


}
