/*
 * Reports a tap on a payment method's icon as a selection, passing the row's current adapter
 * position and the method's idPayToko as a string, unless the holder is read-only.
 */
package app.ui.list

import android.view.View
import app.callback.PaymentMethodListener
import com.pelsara.mogi.model.MethodePembayaranModel

class PaymentMethodClickListener2(
        val holder: PaymentMethodAdapter2.PaymentMethodViewHolder,
        val interfaceMethodePembayaran: PaymentMethodListener,
        val data: MethodePembayaranModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!holder.readOnly){
            holder.binding.root.clearFocus()
            interfaceMethodePembayaran.onPaymentMethodSelected(
                    holder.bindingAdapterPosition, data.idPayToko.toString())
        }
    }

}
