package app.callback

import com.pelsara.mogi.model.MethodePembayaranModel

/** A checkout that picks a payment method from PaymentMethodAdapter. */
interface MethodeInterface {
    fun onMethodSelected(position: Int, data: MethodePembayaranModel)
    /** A method other than cash ("tunai") was picked. */
    fun onNonCashSelected() {}
    /** The amount field's Done action. */
    fun onSubmit() {}
}
