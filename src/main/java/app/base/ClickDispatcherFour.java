/*
 * Maps an integer route to one of eighteen static click handlers across screen classes and calls
 * it with the stored target and the clicked view. The (routeId, target) pair is fixed when the
 * listener is built, and onClick only casts and calls, so all behavior lives in the handlers. Some
 * target types, such as AboutFragment and SupplierPickFragment, also appear in other dispatchers
 * under different numbers, so one object can own listeners from more than one dispatcher class.
 */
package app.base;

import android.view.View;

import app.deviceconnected.DeviceConnectedFragment;
import app.faq.FaqFragment2;
import app.payment.MethodePembayaranFragment;
import com.pelsara.mogi.feature.auth.verification.VerificationActivity;
import com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment;
import com.pelsara.mogi.feature.pembelian.PembelianAddFragment;
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment;
import com.pelsara.mogi.feature.setting_account.AboutFragment;
import com.pelsara.mogi.feature.setting_account.SettingAccountTabActivity;
import com.pelsara.mogi.feature.setting_toko.customer.CustomerAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment;
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierFragment;
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierPickFragment;
import fenroren.FenroRenFragment;
import fenroren.TaxServiceFragment;
import message.MessageUtil;
import zenderio.ZendeRioFragment2;

/**
 * Click listener that forwards the click to a static handler of the target, chosen by routeId.
 */
public final class ClickDispatcherFour implements View.OnClickListener {
    /**
     * Chosen once at construction; cases 0 through 16 are explicit, and every other value runs the
     * MessageUtil handler in the default arm.
     */
    public final int routeId;
    /**
     * Must be an instance of the class named in the arm for routeId; a mismatch throws
     * ClassCastException when the view is clicked, not when the listener is built.
     */
    public final Object target;

    public ClickDispatcherFour(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Example: routeId 4 with a TaxServiceFragment target runs
        // TaxServiceFragment.onToggleClick(target, view); routeId 17 or -1 with the same target
        // reaches the default arm and throws on the MessageUtil cast.
        switch (routeId) {
            case 0:
                BaseActivity2.bindInfoConfirmClick((BaseActivity2) target, view);
                break;
            case 1:
                VerificationActivity.onLogoutClick((VerificationActivity) target, view);
                break;
            case 2:
                DashboardPenjualanFragment.handleEndDateClick((DashboardPenjualanFragment) target, view);
                break;
            case 3:
                FenroRenFragment.onHomeButtonClick((FenroRenFragment) target, view);
                break;
            case 4:
                TaxServiceFragment.onToggleClick((TaxServiceFragment) target, view);
                break;
            case 5:
                PembelianAddFragment.onProductPickerClick((PembelianAddFragment) target, view);
                break;
            case 6:
                PenjualanAddFragment.handlePromoPick((PenjualanAddFragment) target, view);
                break;
            case 7:
                SettingAccountTabActivity.onSettingsClick((SettingAccountTabActivity) target, view);
                break;
            case 8:
                AboutFragment.termsClicked((AboutFragment) target, view);
                break;
            case 9:
                DeviceConnectedFragment.onTitleClick((DeviceConnectedFragment) target, view);
                break;
            case 10:
                FaqFragment2.invokeGoBack((FaqFragment2) target, view);
                break;
            case 11:
                CustomerAddFragment.backClickHandler((CustomerAddFragment) target, view);
                break;
            case 12:
                MethodePembayaranFragment.onBackListener((MethodePembayaranFragment) target, view);
                break;
            case 13:
                ZendeRioFragment2.handleBackButtonClick((ZendeRioFragment2) target, view);
                break;
            case 14:
                ProductPromoAddFragment.onBackClickEntry((ProductPromoAddFragment) target, view);
                break;
            case 15:
                SupplierPickFragment.onDismissClick((SupplierPickFragment) target, view);
                break;
            case 16:
                SupplierFragment.onBackClicked((SupplierFragment) target, view);
                break;
            default:
                MessageUtil.MessageType.handleClick((MessageUtil) target, view);
                break;
        }
    }
}
