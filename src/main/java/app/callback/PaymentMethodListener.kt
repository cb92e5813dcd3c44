package app.callback

import com.pelsara.mogi.model.MethodePembayaranModel

/** The store's payment-method list: a row tapped, or its delete action with the method's idPayToko. */
interface PaymentMethodListener {
    fun onItemClick(position: Int, data: MethodePembayaranModel)
    fun onDeleteClick(position: Int, idPayToko: String)
    fun onPaymentMethodSelected(position: Int, idPayToko: String) = onDeleteClick(position, idPayToko)
}
