/*
 * Sends a row tap to one of two callbacks chosen by whereTo. It casts the untyped any and data
 * arguments to the types that branch expects.
 */
package app.ui.list

import android.view.View
import app.callback.ImageResultListener
import com.pelsara.mogi.model.DataProductKategoriModel

class ClickDispatchListener(
    private val whereTo: Int,
    private val any: Any,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Branch 0 needs a CategoryViewHolder and a DataProductKategoriModel. Any other value
        // needs an ImageResultListener and a MultiSelectViewHolder. Passing other types throws
        // ClassCastException at tap time.
        when (whereTo) {
            0 -> {
                val holder = any as CategoryAssignAdapter.CategoryViewHolder
                val category: DataProductKategoriModel = data as DataProductKategoriModel
                val listener = holder.viewInterface
                listener.onItemChanged(
                    holder.itemPosition ?: 0,
                    category
                )
            }
            else -> {
                val listener = any as ImageResultListener
                val multiSelectHolder = data as MultiSelectAdapter.MultiSelectViewHolder
                // bindingAdapterPosition is read at tap time and is NO_POSITION (-1) if the holder
                // is no longer bound.
                listener.onSelected("", multiSelectHolder.bindingAdapterPosition)
            }
        }
    }
}
