/*
 * Routes a text field's editor action to a handler chosen by the integer type given at
 * construction, casting target to the class that type expects. A mismatched target throws
 * ClassCastException on the first action. Type 0 calls onSubmit only for the Done action. Types 1
 * to 3 and any other value pass view, actionId and event to a static method on the target's class
 * and return its Boolean.
 */
package app.ui.list

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.callback.MethodeInterface
import com.pelsara.mogi.feature.pembelian.PembelianTabFragment
import fenroren.FenroRenFragment
import fenroren.TaxServiceFragment
import zenderio.ZendeRioFragment2

class EditorActionDispatcher(private val type: Int, private val target: Any) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when(type) {
            0 -> {
                val methodeInterface = target as MethodeInterface
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    methodeInterface.onSubmit()
                    true
                } else {
                    false
                }
            }
            1 -> FenroRenFragment.onEditorActionClick(target as FenroRenFragment, view, actionId, event)
            2 -> TaxServiceFragment.onEditorAction(target as TaxServiceFragment, view, actionId, event)
            3 -> PembelianTabFragment.forwardEditorAction(target as PembelianTabFragment, view, actionId, event)
            else -> ZendeRioFragment2.handleSearchAction(target as ZendeRioFragment2, view, actionId, event)
        }
    }
}
