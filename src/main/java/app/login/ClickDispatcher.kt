/*
 * Routes a click to one of many screens, picked by the integer kind. Each branch casts the stored
 * target to the type that kind expects and calls that screen's handler with the clicked view. Kind
 * 1 is handled inline: it switches a password field between masked and plain text. Both kind and
 * target are fixed when the listener is built, so the caller must pair them correctly. A target of
 * the wrong type throws ClassCastException only when the click happens.
 */
package app.login

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import app.base.BaseActivity2
import app.base.BaseBindingFragment
import app.ralvenix.EditProfileFragment
import fenroren.FenroRenFragment
import app.faq.EmailHelpFragment
import app.payment.AddPaymentMethodFragment
import purchasereport.PurchaseReportFragment
import calrozo.CalroZoFragment
import app.task3.PasswordFieldHolder
import userlog.UserLogFragment
import com.pelsara.mogi.feature.pembelian.PembelianTabFragment
import com.pelsara.mogi.feature.penjualan.PenjualanDetailFragment
import com.pelsara.mogi.feature.setting_account.AboutFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirTabActivity
import com.pelsara.mogi.feature.setting_toko.customer.CustomerAddFragment
import com.pelsara.mogi.feature.setting_toko.customer.MemberAssignPenjualanActivity
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPembelianFragment
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment
import com.pelsara.mogi.feature.setting_toko.product.promo_product.ProductPromoProductAddFragment
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierEditFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierFragment

/**
 * Kinds 0 through 23 each have their own branch. Any other value, negative or too large, falls to
 * the supplier screen's add handler.
 */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // This branch ignores the clicked view. It only asks the login dialog to retry.
            0 -> (target as LoginDialog).onRetry()
            1 -> {
                val param = target as PasswordFieldHolder
                // If the holder has no text view, the click does nothing, and updateState is not
                // called either.
                val editText: TextView = param.textView ?: return
                // The cursor is saved before the transformation changes so it can be put back
                // afterwards. For example, after typing "hello" the cursor sits at 5 and is
                // restored to 5.
                val selectionEnd = editText.selectionEnd
                // Toggle between hidden and visible password text
                editText.transformationMethod = if (editText.transformationMethod is PasswordTransformationMethod)
                    // A null transformation shows the text as typed. Setting the password method
                    // masks it again.
                    null else PasswordTransformationMethod.getInstance()
                // selectionEnd is negative when the field has no selection, so the restore is
                // skipped in that case.
                if (selectionEnd >= 0) editText.setSelection(selectionEnd)
                // This runs after the toggle, so the holder sees the field's new masked or plain
                // state.
                param.updateState()
            }
            2 -> (target as BaseActivity2).bindImageCameraClick(v)
            3 -> (target as BaseBindingFragment<*>).onImageCameraClick(v)
            4 -> (target as FenroRenFragment).onResetPhotoClick(v)
            5 -> (target as PurchaseReportFragment).dispatchEndDateClick(v)
            6 -> (target as PembelianTabFragment).forwardTokoClick(v)
            7 -> (target as PenjualanDetailFragment).onToolbarBackClicked(v)
            8 -> (target as SettingAccountKasirTabActivity).onKasirTabClick(v)
            9 -> (target as AboutFragment).instagramClicked(v)
            10 -> (target as EmailHelpFragment).onFabBackWrapper(v)
            11 -> (target as EditProfileFragment).onHomeClick(v)
            12 -> (target as UserLogFragment).onTitleClick(v)
            13 -> (target as CustomerAddFragment).closeClickHandler(v)
            14 -> (target as MemberAssignPenjualanActivity).onConfirmClick(v)
            15 -> (target as KaryawanAddFragment).onCancelButtonClick(v)
            16 -> (target as AddPaymentMethodFragment).onBackClickListener(v)
            17 -> (target as ProductFragment).handleBackPress(v)
            18 -> (target as ProductAssignPembelianFragment).handleBackClick(v)
            19 -> (target as ProductPromoAddFragment).onEndDateClickEntry(v)
            20 -> (target as ProductPromoProductAddFragment).onBackForwarder(v)
            21 -> (target as CalroZoFragment).onBackClickListener(v)
            22 -> (target as ReceiptFragment).forwardSaveClick(v)
            23 -> (target as SupplierEditFragment).onEditClick(v)
            else -> (target as SupplierFragment).onAddButtonClick(v)
        }
    }
}
