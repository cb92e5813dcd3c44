package app.callback

import com.pelsara.mogi.model.MethodePembayaranDataModel
import java.math.BigDecimal

/** The payment screen told which method group and method was chosen, with the change to give. */
interface PaymentMethodInterface {
    fun updateSelection(tipe: Int, tipe2: Int, data: MethodePembayaranDataModel, kembalian: BigDecimal)
    fun onMethodSelected(tipe: Int, tipe2: Int, data: MethodePembayaranDataModel, kembalian: BigDecimal) =
        updateSelection(tipe, tipe2, data, kembalian)
}
