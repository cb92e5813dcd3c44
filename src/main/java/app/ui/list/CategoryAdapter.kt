/*
 * Shows product categories in a RecyclerView, with a formatted date, an item count and a name on
 * each row. A row gets a highlighted background only when it is selected and the adapter allows
 * selection. Tapping the icon goes through ProductClickListener to the row holder's
 * recyclerInterface. Tapping the whole row is handed to MultiSwitchClickListener together with the
 * adapter itself.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductCategoryItemBinding
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductKategoriModel

class CategoryAdapter(
    private val context: Context,
    val items: ArrayList<DataProductKategoriModel>,
    val recyclerInterface: RecyclerInterface<DataProductKategoriModel>,
    val fragmentHost: HomeMainInterface?,
    private val selectable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectAll = false

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int) : Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        return CategoryViewHolder(ProductCategoryItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        (holder as CategoryViewHolder).apply{
            // The holder fields are set before the listeners below are attached, because
            // ProductClickListener reads recyclerInterface from the holder when it is clicked.
            this.selectable = this@CategoryAdapter.selectable
            this.recyclerInterface = this@CategoryAdapter.recyclerInterface
            binding.let{
                it.model = model
                val title = DateNumberFormatter.formatDefaultDate(model.crttime.toString())
                it.tvTitle1.text = title
                // A null count is shown as "0" and a null name as an empty string.
                val total = (model.jmlBarang ?: 0).toString()
                it.tvTotal.text = total
                val name = model.nmBarang ?: ""
                it.tvName.text = name
                val imageView = it.ivIcon
                imageView.visibility = View.VISIBLE
                // The tint is reset to the unselected colour on every bind before the selected
                // colour may be applied, so a rebound holder does not keep an old highlight.
                val colorStateList = ContextCompat.getColorStateList(it.root.context, R.color.unselected_card)
                val layout = it.rootLayout
                layout.backgroundTintList = colorStateList
                if(model.selected && this.selectable) layout.backgroundTintList = ContextCompat.getColorStateList(it.root.context, R.color.selected_card)
                imageView.setOnClickListener(ProductClickListener(this, model, 0))
                holder.itemView.setOnClickListener(MultiSwitchClickListener(position, 0, this@CategoryAdapter))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class CategoryViewHolder(val binding: ProductCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var recyclerInterface: RecyclerInterface<DataProductKategoriModel>
        var selectable = false
    }
}
