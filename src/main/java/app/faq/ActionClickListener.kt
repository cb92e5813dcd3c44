/*
 * Dispatches a click by kind: 0 casts target and extra to a BooleanRef and FaqFragment2 for
 * FaqFragment2.invokeToggleAnswer; any other kind goes to MethodePembayaranFragment.onPayListener.
 */
package app.faq

import android.view.View
import app.payment.MethodePembayaranFragment
import kotlin.jvm.internal.Ref

class ActionClickListener(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> FaqFragment2.invokeToggleAnswer(target as Ref.BooleanRef, extra as FaqFragment2, v)
            else -> MethodePembayaranFragment.onPayListener(target as MethodePembayaranFragment, extra as Ref.ObjectRef<*>, v)
        }
    }
}
