/*
 * Lists suppliers as cards and tints each card by its selected flag. The binding's supplier
 * variable is set to the row. A tap is handled by SupplierSelectClickListener, which receives the
 * row's data, the holder and the position at bind time. The holder's viewInterface is set on every
 * bind, before any click can reach it.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SupplierItemBinding
import app.callback.ItemListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.SupplierModel

class SupplierAdapter2(private val context: Context?, val items: ArrayList<SupplierModel>, private val viewInterface: ItemListener<SupplierModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SupplierViewHolder).viewInterface = viewInterface
        val data = items[position]

        with (holder.binding) {

            supplier = data

            // Cards default to the unselected tint. Only selected == true switches to
            // selected_card, so null counts as unselected.
            var bgColor = ContextCompat.getColorStateList(root.context, R.color.unselected_card)

            if (data.selected == true) {
                bgColor = ContextCompat.getColorStateList(root.context, R.color.selected_card)
            }

            supplierRootLayout.backgroundTintList = bgColor
        }

        // The position is captured at bind time, so it is only current until rows are inserted,
        // removed or moved without rebinding.
        val listener = SupplierSelectClickListener(data, holder, position)

        with (holder.itemView) {
            setOnClickListener(listener)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)

        val binding2 = SupplierItemBinding.inflate(layoutInflater, viewGroup, false)

        return SupplierViewHolder(
            binding2
        )
    }

    class SupplierViewHolder(data: SupplierItemBinding): RecyclerView.ViewHolder(data.root) {
        val binding: SupplierItemBinding = data
        lateinit var viewInterface: ItemListener<SupplierModel>
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each position gets its own view type, so holders are reused only for the same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
