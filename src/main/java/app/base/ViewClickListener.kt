/*
 * One click listener class serves many screens: type selects the handler and host is the screen it
 * acts on. Type 0 closes the info dialog of a BaseActivity2 and opens the store page. Types 1
 * through 17 each cast host to one specific screen and call that screen's static handler with the
 * clicked view, and every other type goes to ReceiptFragment. Host and type must be paired
 * correctly when the listener is built, because each branch casts host without a check.
 */
package app.base

import android.content.Intent
import android.net.Uri
import android.view.View
import changepassword.ChangePasswordFragment
import com.pelsara.mogi.feature.penjualan.PenjualanTabFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirTabActivity
import com.pelsara.mogi.feature.setting_account.SettingTabActivity
import com.pelsara.mogi.feature.setting_account.webview.WebViewActivity
import com.pelsara.mogi.feature.setting_toko.customer.CustomerAddFragment
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment
import com.pelsara.mogi.feature.setting_toko.product.product_category.CategoryAssignFragment
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment
import com.pelsara.mogi.feature.setting_toko.product.promo_product.ProductPromoProductAddFragment
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptFragment
import fenroren.AddTokoFragment
import fenroren.FenroRenFragment
import app.faq.EmailHelpFragment
import app.payment.AddPaymentMethodFragment
import premium.ui.PremiumFragment
import calrozo.CalroZoFragment

/**
 * host is typed Any so one class can serve both activities and fragments; the matching cast
 * happens inside onClick.
 */
class ViewClickListener(
    val type: Int,
    val host: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A host of any other class throws ClassCastException here, before anything is
                // dismissed.
                val ctx = host as BaseActivity2
                ctx.infoDialog?.dismiss()
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("market://details?id=com.pelsara.mogi")
                }
                // resolveActivity returns null when no app handles the market URI, and the launch
                // is then skipped. ProcessKillRunnable is still scheduled after 500 ms.
                if (intent.resolveActivity(ctx.packageManager) != null) {
                    ctx.startActivity(intent)
                }
                ctx.runDelayed(ProcessKillRunnable(), 500L)
            }
            1 -> {
                // Types 1 to 17 only forward the click: the receiving screen's static method gets
                // both the host and the clicked view, so the handler can read either.
                BaseBindingFragment.onViewClick(host as BaseBindingFragment, v)
            }
            2 -> {
                FenroRenFragment.onUpdateButtonClick(host as FenroRenFragment, v)
            }
            3 -> {
                AddTokoFragment.forwardSubmitGuard(host as AddTokoFragment, v)
            }
            4 -> {
                PenjualanTabFragment.onViewClick(host as PenjualanTabFragment, v)
            }
            5 -> {
                SettingAccountKasirTabActivity.onViewClick(host as SettingAccountKasirTabActivity, v)
            }
            6 -> {
                SettingTabActivity.closeOnClick2Static(host as SettingTabActivity, v)
            }
            7 -> {
                ChangePasswordFragment.onBackClickListener(host as ChangePasswordFragment, v)
            }
            8 -> {
                EmailHelpFragment.onSubmitWrapper(host as EmailHelpFragment, v)
            }
            9 -> {
                PremiumFragment.onTitleClick(host as PremiumFragment, v)
            }
            10 -> {
                WebViewActivity.onBackClick(host as WebViewActivity, v)
            }
            11 -> {
                CustomerAddFragment.removePhotoClickHandler(host as CustomerAddFragment, v)
            }
            12 -> {
                KaryawanAddFragment.onPasswordToggleClick(host as KaryawanAddFragment, v)
            }
            13 -> {
                AddPaymentMethodFragment.onNextClickListener(host as AddPaymentMethodFragment, v)
            }
            14 -> {
                CategoryAssignFragment.onCloseButtonClick(host as CategoryAssignFragment, v)
            }
            15 -> {
                ProductPromoAddFragment.onDeleteClickEntry(host as ProductPromoAddFragment, v)
            }
            16 -> {
                ProductPromoProductAddFragment.onPickProductForwarder(host as ProductPromoProductAddFragment, v)
            }
            17 -> {
                CalroZoFragment.onDeleteClickListener(host as CalroZoFragment, v)
            }
            else -> {
                ReceiptFragment.forwardDeletePhotoClick(host as ReceiptFragment, v)
            }
        }
    }
}
