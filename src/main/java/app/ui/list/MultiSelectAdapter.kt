/*
 * Binds rows that show each MultiSelectModel's name. Each row's icon gets a ClickDispatchListener
 * with code 1, the shared ImageResultListener and the holder. When the adapter is built as
 * selectable, the icon is hidden on bind.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.callback.ImageResultListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.MultiSelectModel

class MultiSelectAdapter(
    val context: Context,
    val items: ArrayList<MultiSelectModel>,
    val isSelectable: Boolean,
    val viewInterFace: ImageResultListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MultiSelectViewHolder(
        val binding: ImageTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var isSelectable: Boolean = false

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as MultiSelectViewHolder
        // Copied from the adapter on every bind, so every holder of one adapter has the same
        // value.
        holder.isSelectable = isSelectable

        val item = items[position]

        holder.binding.labelText.text = item.name

        // Visibility is only ever set to GONE here; in a non-selectable adapter the icon keeps the
        // visibility it has in the layout.
        if (holder.isSelectable) {
            holder.binding.iconImage.visibility = View.GONE
        }

        val listener = ClickDispatchListener(1, viewInterFace, holder)
        holder.binding.iconImage.setOnClickListener(listener)
    }

    /**
     * One view type per position, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)
        // The trailing null means no custom DataBindingComponent is supplied.
        val binding: ImageTextBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.recycler_multi_select,
            viewGroup,
            false,
            null
        ) as ImageTextBinding
        return MultiSelectViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
