/*
 * Reports a tapped payment method; for any method other than cash, it also clears the row's focus
 * and signals the non-cash path.
 */
package app.ui.list

import android.view.View
import app.callback.MethodeInterface
import com.pelsara.mogi.model.MethodePembayaranModel

class PaymentMethodClickListener(
    private val methodeInterface: MethodeInterface,
    private val index: Int,
    private val data: MethodePembayaranModel,
    private val holder: PaymentMethodAdapter.PaymentViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        methodeInterface.onMethodSelected(index, data)

        // The name is lowercased first, so "Tunai" also matches; a null name counts as non-cash.
        if (data.nmPayment?.lowercase() != "tunai") {
            holder.itemView.clearFocus()
            methodeInterface.onNonCashSelected()
        }
    }
}
