/*
 * Forwards a click on a payment method row to the callback, but only for methods whose isSet is
 * non-zero. Clicks on other methods do nothing.
 */
package app.ui.list

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.view.View
import app.callback.PaymentMethodInterface
import app.converter.AppInfo
import helper.SnackbarHelper
import com.pelsara.mogi.model.MethodePembayaranDataModel
import java.math.BigDecimal

class PaymentMethodClickListener3(private val data: MethodePembayaranDataModel, private val interfaceListener: PaymentMethodInterface, private val view: PaymentMethodAdapter3.PaymentViewHolder ) : View.OnClickListener {

    override fun onClick(v: View) {
        if (this.data.isSet != 0) {
            try {
                // This can be RecyclerView.NO_POSITION (-1) while the row is being removed, and it
                // is passed on unchanged.
                val adapterPosition = view.bindingAdapterPosition

                val paramType = data.tipe?:0

                // A missing tipe becomes 0, and the amount passed is always zero here.
                interfaceListener.onMethodSelected(adapterPosition, paramType, data, BigDecimal.ZERO)

            } catch (ex: Exception) {
                // A failure is not rethrown. It is reported to Crashlytics as a new Error whose
                // text holds the log tag, the message and the line of the top stack frame.
                var errorMessage = AppInfo.logTag() + " " + ex.message + " in a file named:  " +
                        SnackbarHelper.fileName(view.binding.root) + ", in line: " + ex.stackTrace[0].lineNumber
                FirebaseCrashlytics.getInstance().recordException(Error(errorMessage))
            }
        }
    }

}
