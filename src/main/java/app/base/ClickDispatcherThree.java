/*
 * Forwards a view click to one of twenty-four static handlers, chosen by the route number stored
 * alongside a target object. Each instance is immutable: the constructor records the pair, and
 * onClick does one cast and one call per click, keeping no state between clicks. The default arm
 * takes an OtpEditText target, so any id not listed from 0 to 22 needs that type as its target.
 */
package app.base;

import android.view.View;

import app.deviceconnected.DeviceConnectedFragment;
import app.payment.MethodePembayaranFragment;
import com.pelsara.mogi.feature.auth.login.TabLoginActivity;
import com.pelsara.mogi.feature.auth.verification.VerificationActivity;
import com.pelsara.mogi.feature.dashboard.DashboardPenjualanFragment;
import com.pelsara.mogi.feature.data_usaha.RalveNixActivity;
import com.pelsara.mogi.feature.pembelian.PembelianAddFragment;
import com.pelsara.mogi.feature.pembelian.PembelianTabFragment;
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment;
import com.pelsara.mogi.feature.setting_account.AboutFragment;
import com.pelsara.mogi.feature.setting_account.SettingAccountFragment;
import com.pelsara.mogi.feature.setting_account.SettingAccountTabActivity;
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment;
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanFragment;
import com.pelsara.mogi.feature.setting_toko.product.ProductAssignFragment;
import com.pelsara.mogi.feature.setting_toko.product.product_category.ProductCategoryAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo_product.PromoProductFragment;
import com.pelsara.mogi.utils.otp.OtpEditText;
import fenroren.ReceiptAddFragment;
import zenderio.ZendeRioFragment2;
import tutor.TutorFragment;

/**
 * Click listener that forwards the click to a static handler of the target, chosen by routeId.
 */
public final class ClickDispatcherThree implements View.OnClickListener {
    /**
     * Switch key; 0 through 22 are explicit arms, and all other values, including negatives, run
     * OtpEditText.handleClick.
     */
    public final int routeId;
    /**
     * Cast in each arm to that arm's class; a mismatched target throws ClassCastException at click
     * time, and null passes to the handler unchanged.
     */
    public final Object target;

    /**
     * Accepts any id and any object without checks, so each creation site must pair the id with
     * the matching target type.
     */
    public ClickDispatcherThree(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Example: routeId 3 with a DashboardPenjualanFragment runs handleStartDateClick(target,
        // view); ClickDispatcherFour route 2 on the same fragment runs handleEndDateClick, so that
        // fragment's start- and end-date handlers are reached through different dispatcher
        // classes.
        switch (routeId) {
            case 0:
                BaseActivity2.bindInfoDismissClick((BaseActivity2) target, view);
                break;
            case 1:
                TabLoginActivity.onTogglePasswordClick((TabLoginActivity) target, view);
                break;
            case 2:
                VerificationActivity.onResendClick((VerificationActivity) target, view);
                break;
            case 3:
                DashboardPenjualanFragment.handleStartDateClick((DashboardPenjualanFragment) target, view);
                break;
            case 4:
                ReceiptAddFragment.handleSaveClick((ReceiptAddFragment) target, view);
                break;
            case 5:
                RalveNixActivity.onBackClick((RalveNixActivity) target, view);
                break;
            case 6:
                PembelianAddFragment.onClearSupplierClick((PembelianAddFragment) target, view);
                break;
            case 7:
                PembelianTabFragment.forwardBuyClick((PembelianTabFragment) target, view);
                break;
            case 8:
                PenjualanAddFragment.handleProductPick((PenjualanAddFragment) target, view);
                break;
            case 9:
                SettingAccountFragment.handleManageTokoClick((SettingAccountFragment) target, view);
                break;
            case 10:
                SettingAccountTabActivity.onTabClick((SettingAccountTabActivity) target, view);
                break;
            case 11:
                AboutFragment.toolbarBackClicked((AboutFragment) target, view);
                break;
            case 12:
                DeviceConnectedFragment.onBackIconClick((DeviceConnectedFragment) target, view);
                break;
            case 13:
                KaryawanAddFragment.onProfilePhotoClick((KaryawanAddFragment) target, view);
                break;
            case 14:
                KaryawanFragment.bridgeOpenHome((KaryawanFragment) target, view);
                break;
            case 15:
                // MethodePembayaranFragment is also reached through ClickDispatcherFour route 12,
                // which calls onBackListener instead of onBackButtonListener.
                MethodePembayaranFragment.onBackButtonListener((MethodePembayaranFragment) target, view);
                break;
            case 16:
                // ZendeRioFragment2 likewise has a second back handler, handleBackButtonClick,
                // bound at route 13 of ClickDispatcherFour.
                ZendeRioFragment2.handleBackClick((ZendeRioFragment2) target, view);
                break;
            case 17:
                ProductAssignFragment.onSubmitClick((ProductAssignFragment) target, view);
                break;
            case 18:
                ProductCategoryAddFragment.invokePickProduct((ProductCategoryAddFragment) target, view);
                break;
            case 19:
                ProductAddFragment.onCloseClick((ProductAddFragment) target, view);
                break;
            case 20:
                ProductPromoAddFragment.onCloseClickEntry((ProductPromoAddFragment) target, view);
                break;
            case 21:
                PromoProductFragment.addClickBridge((PromoProductFragment) target, view);
                break;
            case 22:
                TutorFragment.onNextClick((TutorFragment) target, view);
                break;
            default:
                OtpEditText.handleClick((OtpEditText) target, view);
                break;
        }
    }
}
