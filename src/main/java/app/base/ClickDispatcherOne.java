/*
 * Dispatches a click to one of twenty-five static handlers, according to the route number stored
 * with the listener. Each instance pairs one routeId with one target object. onClick runs a single
 * switch that casts the target to the class the route expects and passes it, together with the
 * clicked view, to that class's static method. Route 0 goes to a BaseActivity2 handler, as it does
 * in every sibling dispatcher, but each dispatcher binds a different BaseActivity2 method, so
 * numbers only have meaning per dispatcher class.
 */
package app.base;

import android.view.View;

import app.faq.FaqFragment;
import app.ralvenix.RalveNixFragment;
import app.webview.WebViewFragment;
import app.payment.PaymentMethodFragment;
import changepassword.ChangePasswordFragment;
import com.pelsara.mogi.feature.auth.forgot_pass.ForgotPassActivity;
import com.pelsara.mogi.feature.auth.login.TabLoginActivity;
import com.pelsara.mogi.feature.auth.register.RegisterActivity;
import com.pelsara.mogi.feature.data_toko.DataTokoActivity;
import com.pelsara.mogi.feature.data_toko.FenroRenParentFragment;
import com.pelsara.mogi.feature.main.master.MainNewActivity;
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment;
import com.pelsara.mogi.feature.penjualan.PenjualanTabFragment;
import com.pelsara.mogi.feature.setting_account.SettingTabActivity;
import com.pelsara.mogi.feature.setting_account.notification.NotificationActivity;
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPenjualanFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo_product.ProductPromoProductAddFragment;
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity;
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierAssignFragment;
import fenroren.AddTokoFragment;
import stock.StockDetailFragment;
import zenderio.ZendeRioFragment3;

/**
 * Click listener that forwards the click to a static handler of the target, chosen by routeId.
 */
public final class ClickDispatcherOne implements View.OnClickListener {
    /**
     * Fixed switch key; values 0 to 23 select explicit arms, and anything else, including
     * negatives, selects StockDetailFragment.onTitleClick.
     */
    public final int routeId;
    /**
     * Held as Object so one listener type can serve many screen classes; the cast in each arm is
     * where a wrong pairing surfaces, as a ClassCastException on click.
     */
    public final Object target;

    /**
     * Checks neither the id range nor the target's class, so a bad pair is only detected when the
     * click arrives.
     */
    public ClickDispatcherOne(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Example: routeId 19 with a ProductAddFragment target calls
        // ProductAddFragment.onSaveClick(target, view); the same fragment is reached through other
        // dispatchers with other ids, such as route 12 in ClickDispatcherFive for onDeleteClick.
        switch (routeId) {
            case 0:
                BaseActivity2.bindInfoBackClick((BaseActivity2) target, view);
                break;
            case 1:
                BaseBindingFragment.onTransactionCloseClick((BaseBindingFragment) target, view);
                break;
            case 2:
                ForgotPassActivity.handleBack((ForgotPassActivity) target, view);
                break;
            case 3:
                TabLoginActivity.onLoginButtonClick((TabLoginActivity) target, view);
                break;
            case 4:
                RegisterActivity.onBackButtonClick((RegisterActivity) target, view);
                break;
            case 5:
                DataTokoActivity.onPhotoPickListener((DataTokoActivity) target, view);
                break;
            case 6:
                FenroRenParentFragment.onBackAltClick((FenroRenParentFragment) target, view);
                break;
            case 7:
                AddTokoFragment.forwardSave((AddTokoFragment) target, view);
                break;
            case 8:
                // MainNewActivity's handler here is onNotificationClick2; route 10 of
                // ClickDispatcherTwo binds a different MainNewActivity method, onCloseSheetClick4.
                MainNewActivity.onNotificationClick2((MainNewActivity) target, view);
                break;
            case 9:
                PenjualanAddFragment.handleBack((PenjualanAddFragment) target, view);
                break;
            case 10:
                PenjualanTabFragment.forwardRecalculate((PenjualanTabFragment) target, view);
                break;
            case 11:
                SettingTabActivity.openAccountTabClick((SettingTabActivity) target, view);
                break;
            case 12:
                ChangePasswordFragment.onSubmitClickListener((ChangePasswordFragment) target, view);
                break;
            case 13:
                FaqFragment.onToolbarTitleTap((FaqFragment) target, view);
                break;
            case 14:
                NotificationActivity.onTitleClick((NotificationActivity) target, view);
                break;
            case 15:
                RalveNixFragment.onBackClickFor((RalveNixFragment) target, view);
                break;
            case 16:
                WebViewFragment.onBackClickIconStatic((WebViewFragment) target, view);
                break;
            case 17:
                PaymentMethodFragment.backListener((PaymentMethodFragment) target, view);
                break;
            case 18:
                ZendeRioFragment3.onChangeTokoClickBridge((ZendeRioFragment3) target, view);
                break;
            case 19:
                ProductAddFragment.onSaveClick((ProductAddFragment) target, view);
                break;
            case 20:
                ProductAssignPenjualanFragment.onCloseClick((ProductAssignPenjualanFragment) target, view);
                break;
            case 21:
                ProductPromoProductAddFragment.onSubmitForwarder((ProductPromoProductAddFragment) target, view);
                break;
            case 22:
                ReceiptPreviewActivity.onPreviewClick((ReceiptPreviewActivity) target, view);
                break;
            case 23:
                SupplierAssignFragment.onCloseClickBridge((SupplierAssignFragment) target, view);
                break;
            // New routes need their own case above this one; an unlisted id lands here and only
            // works if the target is a StockDetailFragment.
            default:
                StockDetailFragment.onTitleClick((StockDetailFragment) target, view);
                break;
        }
    }
}
