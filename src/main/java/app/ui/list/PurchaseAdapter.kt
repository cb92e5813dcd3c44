/*
 * Binds purchase records to cards that show the formatted total and a status label. Status "2" and
 * "3" write their own label into tvTotal, and any other status hides the note view. A tap on a
 * card goes to MultiCaseClickListener with the position, case code 0 and this adapter.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PurchaseItemBinding
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataPembelianModel
import com.pelsara.mogi.model.DataTokoModel
import app.converter.DateNumberFormatter
import app.callback.HomeMainInterface

class PurchaseAdapter(
    val context: Context?,
    val listener: HomeMainInterface?,
    val items: ArrayList<DataPembelianModel>,
    val isEditable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isActive = false
    var selectedToko = DataTokoModel()
    /**
     * Each position gets its own view type, so holders are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val v = DataBindingUtil.inflate<PurchaseItemBinding>(LayoutInflater.from(context), R.layout.recycler_inventory_po, viewGroup, false)
        return PurchaseViewHolder(v)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PurchaseViewHolder
        val data = items[position]
        val context = viewHolder.itemView.context
        viewHolder.binding.setData(data)
        // A null total is formatted as 0 inside the price placeholder.
        viewHolder.binding.tvStatus.text = context.getString(R.string.placeholder_price,DateNumberFormatter.helper.formatNumber("${data.total?:0}"))
        // Status is compared as a string, so numbers like 2 stored in another form would fall to
        // the else branch and hide the note.
        when(data.status){
            "2"-> viewHolder.binding.tvTotal.text = context.getText(R.string.selesai_stock)
            "3"-> viewHolder.binding.tvTotal.text = context.getText(R.string.title_screen_cancelled)
            else-> viewHolder.binding.tvNote.visibility = View.GONE
        }

        // The listener receives the adapter itself, so it can reach the items and adapter state.
        val cardListener = MultiCaseClickListener(position, 0,this)
        viewHolder.itemView.setOnClickListener(cardListener)
    }
    override fun getItemCount(): Int {
        return items.size
    }
    class PurchaseViewHolder(val binding: PurchaseItemBinding) : RecyclerView.ViewHolder(binding.root)
}
