/*
 * Binds notification rows with the message in valueText, the formatted creation time in titleText,
 * and the subtitle hidden. Unread items, where isRead is 0, are set in semibold Montserrat. All
 * others, including a null isRead, use regular weight.
 */
package app.ui.list

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractItemTextBinding
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.NotifModel

class NotifAdapter(
    val context: Context,
    val items: ArrayList<NotifModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class NotifViewHolder(
        val binding: AbstractItemTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as NotifViewHolder
        val item = items[position]

        holder.binding.subtitleText.visibility = View.GONE

        /**
         * The typeface is set on every bind, so a row rebound after its read state changed picks
         * up the new weight.
         */
        val arialFont = if (item.isRead == 0) {
            ResourcesCompat.getFont(
                holder.binding.root.context, R.font.montserrat_semibold
            )
        } else {
            ResourcesCompat.getFont(
                holder.binding.root.context, R.font.montserrat_regular
            )
        }

        holder.binding.valueText.typeface = arialFont
        /**
         * A null message shows as an empty line rather than "null".
         */
        holder.binding.valueText.text = item.txt ?: ""


        /**
         * crttime is interpolated before formatting, so a null value reaches the formatter as the
         * text "null"; the pattern asks for day, full month name, year and 24-hour time.
         */
        val target = DateNumberFormatter.formatDate("${item.crttime}", "dd MMMM yyyy HH:mm")
        holder.binding.titleText.text = target
    }

    /**
     * One view type per position, so a holder is never reused for another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)
        val binding: AbstractItemTextBinding = DataBindingUtil.inflate<AbstractItemTextBinding>(
            layoutInflater,
            R.layout.recycler_notif,
            viewGroup,
            false
        ) as AbstractItemTextBinding
        return NotifViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
