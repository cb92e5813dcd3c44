/*
 * Lists SupplierModel rows in a RecyclerView. Each bind resets the card tint, highlights selected
 * rows only when showSelection is on and shows the formatted phone number. It also wires two
 * listeners: ProductActionListener on the supplier image, and the aliased app.intro
 * IndexedClickListener on the whole row, which receives the adapter itself.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SupplierItemBinding
import app.converter.DateNumberFormatter
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.intro.IndexedClickListener as PositionClickListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.SupplierModel

class SupplierAdapter(val context: Context?, val items: ArrayList<SupplierModel>, val recyclerInterface: RecyclerInterface<SupplierModel>, val listener: HomeMainInterface?, val showSelection: Boolean) : RecyclerView.Adapter<SupplierAdapter.SupplierViewHolder>() {

    var isSelectionMode = false

    override fun onBindViewHolder(holder: SupplierViewHolder, position: Int) {
        holder.showSelection = showSelection
        // recyclerInterface is lateinit on the holder, so it is filled on every bind before any
        // listener can read it.
        holder.recyclerInterface = recyclerInterface
        val model = items[position]
        holder.binding.setVariable(0, model)
        holder.binding.supplierRootLayout.backgroundTintList = ContextCompat.getColorStateList(holder.binding.root.context, R.color.unselected_card)
        // The highlight needs both model.selected == true and showSelection; otherwise the reset
        // tint above stays.
        if (model.selected == true && holder.showSelection) holder.binding.supplierRootLayout.backgroundTintList = ContextCompat.getColorStateList(holder.binding.root.context, R.color.selected_card)
        // noHp goes through toString before formatting, and the result fills the phone_prefix_arg
        // string.
        holder.binding.supplierAddressText.text = holder.binding.root.context.getString(R.string.phone_prefix_arg ,DateNumberFormatter.helper.formatPhoneNumber(model.noHp.toString()))
        holder.binding.supplierImage.apply {
            visibility = View.VISIBLE
            setOnClickListener(ProductActionListener(2, holder, model))
        }
        // PositionClickListener is an import alias of app.intro.IndexedClickListener, not the
        // class in this package. It receives the position, 1 and this adapter.
        holder.itemView.setOnClickListener(PositionClickListener(position, 1, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupplierViewHolder {
        System.gc()
        val binding: SupplierItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recycler_supplier, parent, false)
        return SupplierViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class SupplierViewHolder(val binding: SupplierItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
        lateinit var recyclerInterface: RecyclerInterface<SupplierModel>
        var showSelection = false
    }
}
