/*
 * Lists product categories as cards that show the formatted crttime and are tinted by each
 * category's selected flag. Binding stores the row position and the shared ItemListener in the
 * holder. It then attaches a ClickDispatchListener on branch 0, which reads those two holder
 * fields and reports the tapped category through onItemChanged.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductCategoryItemBinding3
import app.callback.ItemListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductKategoriModel
import app.converter.DateNumberFormatter

class CategoryAssignAdapter(
    private val context: Context?,
    private val items: ArrayList<DataProductKategoriModel>,
    private val viewInterface: ItemListener<DataProductKategoriModel>,
) :
    RecyclerView.Adapter<CategoryAssignAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(val binding: ProductCategoryItemBinding3) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both fields are set on every bind. ClickDispatchListener reads them on tap and uses
         * position 0 if itemPosition is still null.
         */
        lateinit var viewInterface: ItemListener<DataProductKategoriModel>
        var itemPosition: Int? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val binding = ProductCategoryItemBinding3.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each position is its own view type, so a holder is never reused for a different row.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.itemPosition = position
        holder.viewInterface = viewInterface
        val category = items[position]
        with(holder.binding) {
            // setItem hands the category to the layout's data binding, and the views below are
            // then set directly.
            setItem(category)

            // tvName shows the creation time after formatDefaultDate, not a name.
            val formattedDate = DateNumberFormatter.formatDefaultDate(category.crttime.toString())
            tvName.text = formattedDate

            // The tint follows category.selected, so a changed flag only shows after the row is
            // bound again.
            val cardColor = if (category.selected) ContextCompat.getColorStateList(root.context, R.color.selected_card)
            else ContextCompat.getColorStateList(root.context, R.color.unselected_card)
            layoutCard.backgroundTintList = cardColor

            holder.itemView.setOnClickListener(
                ClickDispatchListener(
                    0,
                    holder,
                    category
                )
            )
        }
    }
}
