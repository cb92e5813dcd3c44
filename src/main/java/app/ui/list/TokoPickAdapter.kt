/*
 * Binds stores to selectable cards. Each bind resets the card tint, shows the default-store logo
 * only for the flagged store, tints selected items and sets a MultiClickListener with code 1, the
 * item and the holder. The holder also keeps the ItemListener passed to the adapter.
 */
package app.ui.list

import app.callback.ItemListener
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreItemBinding4
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel

class TokoPickAdapter(
    val context: Context?,
    val items: ArrayList<DataTokoModel>,
    val viewInterface: ItemListener<DataTokoModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returning the position as the view type keeps each row's holder tied to its position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val v = DataBindingUtil.inflate<StoreItemBinding4>(LayoutInflater.from(context), R.layout.recycler_toko_pick, viewGroup, false)
        return TokoPickViewHolder(v)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TokoPickViewHolder
        viewHolder.listener = viewInterface
        val data = items[position]
        viewHolder.binding.setData(data)
        // The tint is reset to unselected first, so only a true selected value shows the selected
        // color.
        viewHolder.binding.layoutRoot.setBackgroundTintList(ContextCompat.getColorStateList(viewHolder.itemView.context, R.color.unselected_card))

        val lStatus = viewHolder.binding.layoutRoot
        // INVISIBLE keeps the logo's space in the layout. The logo becomes visible only when
        // defToko equals 1, so 0 or any other value keeps it hidden.
        viewHolder.binding.logoImage.visibility = View.INVISIBLE
        val isDefToko = data.defToko
        isDefToko.let {
            if (it == 1) viewHolder.binding.logoImage.visibility = View.VISIBLE
        }

        val selected = data.selected
        // A null selected value leaves the unselected tint.
        if (selected != null){
            if(selected) lStatus.setBackgroundTintList(ContextCompat.getColorStateList(viewHolder.itemView.context,R.color.selected_card))
        }

        val cardListener = MultiClickListener(1,data, viewHolder)
        viewHolder.itemView.setOnClickListener(cardListener)
    }
    override fun getItemCount(): Int {
        return items.size
    }

    class TokoPickViewHolder(val binding: StoreItemBinding4) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This constant is not what getItemViewType returns; that method returns the position.
         */
        companion object{
            const val viewType = 0
        }
        /**
         * This stays null until the first bind assigns the adapter's interface.
         */
        var listener: ItemListener<DataTokoModel>? = null
    }
}
