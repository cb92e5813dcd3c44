package app.ui.list

import android.view.View
import app.callback.ImageResultListener

/**
 * The delete icon of a store chip in TokoListAdapter: the form hears of it as a "toko" removal at
 * the position captured at bind time.
 */
class TokoDeleteClickListener(
    private val holder: TokoListAdapter.TokoViewHolder,
    private val listener: ImageResultListener,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onItemRemoved("toko", position)
    }
}
