/*
 * Reports a tap on a store row to an ImageResultListener with the tag "toko" and the position
 * fixed when the listener was built.
 */
package app.ui.list

import android.view.View
import app.callback.ImageResultListener

class StoreSelectListener(
    val holder: TokoListAdapter.TokoViewHolder,
    val listener: ImageResultListener,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Focus is cleared before the callback runs, so the row no longer holds focus when the
        // selection is handled.
        holder.binding.root.clearFocus()
        listener.onSelected("toko", position)
    }
}
