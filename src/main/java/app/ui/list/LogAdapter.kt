/*
 * Lists user log entries, each row showing the log text and its creation time formatted as day,
 * month name, year and time, with the row's image slot hidden. Rows use a shared text layout whose
 * views are renamed by the private extension properties at the end.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractItemTextBinding
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.UserLogModel
import java.util.ArrayList

class LogAdapter(val context: Context, val items: ArrayList<UserLogModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val inf = LayoutInflater.from(context)
        val v = AbstractItemTextBinding.inflate(inf, viewGroup, false)
        return LogViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: LogViewHolder = viewHolder as LogViewHolder
        val data = items[position]
        val view: AbstractItemTextBinding = holder.binding
        // The image slot maps onto subtitleText, so this hides that text view.
        view.imageView.visibility = View.GONE
        view.textTitle.text = data.log
        view.dateTime.text = DateNumberFormatter.formatWithPatternNullSafe(data.crttime.toString(), "dd MMMM yyyy HH:mm")
    }

    /**
     * Using the position as view type keeps holders from being shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class LogViewHolder(val binding: AbstractItemTextBinding) : RecyclerView.ViewHolder(binding.root)

}

/* The names this row gives the notification row's views */
private val AbstractItemTextBinding.imageView get() = subtitleText
/**
 * The log text goes into valueText and the date into titleText, the reverse of what the property
 * names suggest.
 */
private val AbstractItemTextBinding.textTitle get() = valueText
private val AbstractItemTextBinding.dateTime get() = titleText
