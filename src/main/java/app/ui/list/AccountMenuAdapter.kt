/*
 * Shows BaseMenuModel entries as rows with an icon and a label, and sets the label to a semibold
 * font for the selected entry when highlighting is on. On each bind, the adapter copies its
 * context, highlight flag and callback into the holder. It then sets the font, icon and text from
 * the item. Last, it attaches a SwitchClickListener built from the holder and the item, so the tap
 * handler can reach the callback through the holder.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHeaderBinding
import app.callback.RecyclerInterface
import com.pelsara.mogi.R
import com.pelsara.mogi.model.BaseMenuModel

class AccountMenuAdapter(private val context: Context, val items: ArrayList<BaseMenuModel>, private val recyclerViewHandleInterface: RecyclerInterface<BaseMenuModel>, private val highlightSelected: Boolean) :
    RecyclerView.Adapter<AccountMenuAdapter.MenuViewHolder>() {

    /**
     * Holds per-row state that onBindViewHolder copies in. listener is lateinit, so reading it
     * before the first bind throws UninitializedPropertyAccessException.
     */
    class MenuViewHolder(val binding: ItemHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var context: Context? = null
        lateinit var listener: RecyclerInterface<BaseMenuModel>
        var highlightSelected = false

        companion object {
            const val defaultIndex = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val binding = ItemHeaderBinding.inflate(inflater, parent, false)
        return MenuViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.context = context
        holder.highlightSelected = highlightSelected
        holder.listener = recyclerViewHandleInterface

        val menu = items[position]
        val highlightSelected = holder.highlightSelected

        with(holder.binding) {
            // The label is semibold only when the adapter highlights and isSelected is exactly
            // true. A false or null flag falls back to the regular font.
            if (highlightSelected && menu.isSelected == true) {
                holder.context?.let {
                    labelText.typeface =
                        ResourcesCompat.getFont(it, R.font.montserrat_semibold)
                }
            } else {
                holder.context?.let {
                    labelText.typeface =
                        ResourcesCompat.getFont(it, R.font.montserrat_regular)
                }
            }
            // imageMenu is converted to an Int drawable resource id. A null imageMenu or a null
            // context passes null, which clears the icon.
            iconImage.setImageDrawable(menu.imageMenu?.let {
                holder.context?.let { it1 ->
                    ContextCompat.getDrawable(
                        it1,
                        it.toInt()
                    )
                }
            })
            labelText.text = menu.titleMenu
            holder.itemView.setOnClickListener(SwitchClickListener(1, holder, menu))
        }
    }
}
