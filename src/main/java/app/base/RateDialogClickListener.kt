/*
 * Click handler for a rating dialog: type 0 passes the click to
 * BaseBindingFragment.onBackgroundClick, and any other type closes the dialog and opens the app's
 * store page.
 */
package app.base

import android.content.Intent
import android.net.Uri
import android.view.View

class RateDialogClickListener(val fragment: BaseBindingFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> BaseBindingFragment.onBackgroundClick(fragment, v)
            else -> {
                fragment.dialog?.dismiss()
                // open store page
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("market://details?id=com.pelsara.mogi")
                }
                // The store intent is started only when some installed activity can handle it, but
                // the follow-up runnable is posted after 500 ms either way.
                if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                    fragment.startActivity(intent)
                }
                fragment.postDelayed2(StoreFollowUpRunnable(), 500L)
            }
        }
    }
}
