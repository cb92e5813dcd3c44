/*
 * Renders MenuModel entries as title-and-icon rows in a RecyclerView. Each bind sets the title
 * and, when showSelection is on, colours it by isSelected. It then loads one of two drawables
 * chosen by isSelected, and a failed load is reported to Crashlytics instead of crashing. Row
 * clicks go to MultiCaseClickListener, and each holder carries the MenuInterface given when it was
 * created.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity2
import app.binding.AbstractImageTextBinding
import app.util.HashUtils
import app.graph.PreferenceHelper
import app.converter.AppInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.MiscUtils
import app.interfaces.MenuInterface
import helper.SnackbarHelper
import com.pelsara.mogi.R
import com.pelsara.mogi.model.MenuModel

class MenuAdapter(context: BaseActivity2<*, *>, val items: ArrayList<MenuModel>, val viewInterface: MenuInterface, val showSelection: Boolean) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    val context: Context = context
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.showSelection = showSelection
        val model = items[position]
        holder.binding.titleText.text = model.titleMenu
        // Without showSelection the text colour is not set here, so it stays whatever the layout
        // or an earlier bind left.
        if(holder.showSelection) {
            holder.binding.titleText.setTextColor(holder.binding.root.context.getColor(if(model.isSelected == true) R.color.gold else R.color.white))
        }
        try {
            // A true isSelected picks imageMenu and anything else picks imageMenuSelected. A null
            // resource becomes 0, and ContextCompat.getDrawable with id 0 throws
            // Resources.NotFoundException, which the catch below handles.
            holder.binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.binding.root.context, if (model.isSelected == true) model.imageMenu
                        ?: 0 else model.imageMenuSelected ?: 0)
            )
        } catch (e: Exception) {
            // report the failure together with the view name and the line it happened in
            FirebaseCrashlytics.getInstance().recordException(Error(MiscUtils.appendStringAndInt(StringBuilder(HashUtils.concat(AppInfo.instance.label(), " ", e.message, " in a file named:  ", SnackbarHelper.getViewName(holder.binding.root))), ", in line: ", e.stackTrace[0].lineNumber)))
        }
        // The listener keeps the position from this bind.
        holder.itemView.setOnClickListener(MultiCaseClickListener(position, 1, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        System.gc()
        val binding: AbstractImageTextBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recycler_menu, parent, false)
        return MenuViewHolder(binding, viewInterface)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * showSelection is copied from the adapter on every bind, while viewInterface is fixed when
     * the holder is created.
     */
    class MenuViewHolder(val binding: AbstractImageTextBinding, val viewInterface: MenuInterface) : RecyclerView.ViewHolder(binding.root) {companion object {
        const val viewType = 0
    }
        var showSelection = false
    }
}
