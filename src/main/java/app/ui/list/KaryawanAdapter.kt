/*
 * Binds a list of DataKaryawanModel rows into KaryawanItemBinding views, showing each employee's
 * store names joined into one line and tinting the card when the row is selected and the adapter
 * was built as selectable. Each bind copies the adapter's selectable flag and RecyclerInterface
 * into the view holder, which RowClickListener reads when the photo is tapped. A tap on the whole
 * row goes to ItemClickListener with the adapter and the position.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.KaryawanItemBinding
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataKaryawanModel

class KaryawanAdapter(
    private val context: Context?,
    private val itemList: ArrayList<DataKaryawanModel>,
    private val recyclerInterface: RecyclerInterface<DataKaryawanModel>,
    val callback: HomeMainInterface?,
    private val selectable: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pending = false
    /** The rows and the list screen, under the names the row click uses. */
    val items get() = itemList
    val viewInterface get() = recyclerInterface

    class KaryawanViewHolder(val binding: KaryawanItemBinding): RecyclerView.ViewHolder(binding.root) {
        var selectable = false
        lateinit var recyclerInterface: RecyclerInterface<DataKaryawanModel>
    }
    /**
     * Every position is its own view type, so a holder is only ever rebound to the position it was
     * created for, and one holder is inflated per row.
     */
    override fun getItemViewType(position: Int): Int {
            return position
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val binding = KaryawanItemBinding.inflate(
            inflater,
            parent,
            false)
        return KaryawanViewHolder(binding)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as KaryawanViewHolder).apply {
            this.selectable = this@KaryawanAdapter.selectable
            this.recyclerInterface = this@KaryawanAdapter.recyclerInterface
        }
        itemList[position].let { model ->
            var store = ""
            // Joins the nmToko values with " ," so stores A, B, C give "A ,B ,C". A null toko list
            // leaves the text empty, and a null name adds an empty piece.
            for(i in 0 until (model.toko?.size?:0)) {
                store +=
                    if(i == 0) {
                        model.toko?.get(i)?.nmToko?:""
                    } else {
                        " ," +(model.toko?.get(i)?.nmToko?:"")
                    }
            }
            holder.binding.apply {
                this.model = model
                // The unselected tint is set first on every bind, so a card loses the selected
                // tint once its model is no longer selected.
                layoutRoot.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.unselected_card)
                if(model.selected) {
                    if(holder.selectable) {
                        layoutRoot.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.selected_card)
                    }
                }
                tvCode.text = store
                ivPhoto.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(RowClickListener(RowClickListener.TYPE_1, holder, model))
                }
                holder.itemView.setOnClickListener(ItemClickListener(
                    this@KaryawanAdapter, position, 0))
            }
        }
    }
    override fun getItemCount(): Int {
        return itemList.size
    }
}
