/*
 * Turns a click into a call on one of twenty static handlers, selected by the route number and
 * target object captured when the listener is created. onClick is the only behavior: it casts the
 * target to the class its route expects and invokes that class's handler with the clicked view.
 * Route 0 targets BaseActivity2, as in every dispatcher. Here route 1 targets BaseBindingFragment
 * through onImageGalleryClick, a method the other dispatchers do not call.
 */
package app.base;

import android.view.View;

import app.ralvenix.EditProfileFragment;
import app.faq.EmailHelpFragment;
import app.payment.AddPaymentMethodFragment;
import com.pelsara.mogi.feature.dashboard.DashboardProductFragment;
import com.pelsara.mogi.feature.penjualan.PenjualanDetailFragment;
import com.pelsara.mogi.feature.penjualan.PenjualanTabFragment;
import com.pelsara.mogi.feature.setting_account.AboutFragment;
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirTabActivity;
import com.pelsara.mogi.feature.setting_toko.customer.CustomerAddFragment;
import com.pelsara.mogi.feature.setting_toko.customer.MemberAssignPenjualanActivity;
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment;
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPembelianFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo_product.ProductPromoProductAddFragment;
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptFragment;
import fenroren.AddTokoFragment;
import calrozo.CalroZoFragment;

/**
 * Click listener that forwards the click to a static handler of the target, chosen by routeId.
 */
public final class ClickDispatcherSix implements View.OnClickListener {
    /**
     * Switch key fixed for the listener's lifetime; cases 0 to 18 are explicit, and any other
     * value reaches ReceiptFragment.forwardPreviewClick.
     */
    public final int routeId;
    /**
     * Owner of the handler; its runtime class has to match the arm's cast, or the click throws
     * ClassCastException instead of running any handler.
     */
    public final Object target;

    public ClickDispatcherSix(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Example: new ClickDispatcherSix(9, editProfileFragment) calls
        // EditProfileFragment.onGoogleToggleClick(target, view), while ClickDispatcherFive with id
        // 6 and the same fragment calls onBackClick.
        switch (routeId) {
            case 0:
                BaseActivity2.bindGalleryPickClick((BaseActivity2) target, view);
                break;
            case 1:
                BaseBindingFragment.onImageGalleryClick((BaseBindingFragment) target, view);
                break;
            case 2:
                DashboardProductFragment.onRefreshClick((DashboardProductFragment) target, view);
                break;
            case 3:
                AddTokoFragment.forwardTitleClick((AddTokoFragment) target, view);
                break;
            case 4:
                PenjualanDetailFragment.onPrintReceiptClicked((PenjualanDetailFragment) target, view);
                break;
            case 5:
                PenjualanTabFragment.forwardRefresh((PenjualanTabFragment) target, view);
                break;
            case 6:
                SettingAccountKasirTabActivity.onStoreTabClick((SettingAccountKasirTabActivity) target, view);
                break;
            case 7:
                // AboutFragment is reached from several dispatchers, each with its own handler:
                // tiktokClicked at route 7 here, facebookClicked at route 5 in
                // ClickDispatcherFive, termsClicked at route 8 in ClickDispatcherFour and
                // toolbarBackClicked at route 11 in ClickDispatcherThree.
                AboutFragment.tiktokClicked((AboutFragment) target, view);
                break;
            case 8:
                EmailHelpFragment.onToolbarBackWrapper((EmailHelpFragment) target, view);
                break;
            case 9:
                EditProfileFragment.onGoogleToggleClick((EditProfileFragment) target, view);
                break;
            case 10:
                CustomerAddFragment.saveClickHandler((CustomerAddFragment) target, view);
                break;
            case 11:
                MemberAssignPenjualanActivity.onSearchClick((MemberAssignPenjualanActivity) target, view);
                break;
            case 12:
                KaryawanAddFragment.onSaveClick((KaryawanAddFragment) target, view);
                break;
            case 13:
                AddPaymentMethodFragment.onCloseClickListener((AddPaymentMethodFragment) target, view);
                break;
            case 14:
                ProductFragment.handleSettingClick((ProductFragment) target, view);
                break;
            case 15:
                ProductAssignPembelianFragment.handleToolbarBack((ProductAssignPembelianFragment) target, view);
                break;
            case 16:
                ProductPromoAddFragment.onPickTokoClickEntry((ProductPromoAddFragment) target, view);
                break;
            case 17:
                ProductPromoProductAddFragment.onCancelForwarder((ProductPromoProductAddFragment) target, view);
                break;
            case 18:
                CalroZoFragment.onExitClickListener((CalroZoFragment) target, view);
                break;
            // Every id outside 0..18 lands here, so a target that is not a ReceiptFragment fails
            // with ClassCastException.
            default:
                ReceiptFragment.forwardPreviewClick((ReceiptFragment) target, view);
                break;
        }
    }
}
