/*
 * Maps a click onto one of twenty-eight static handlers, the largest route table among the click
 * dispatchers, using the route number and target object captured at construction. onClick casts
 * the target to the class the route names and passes it and the clicked view to that class's
 * handler; nothing else happens here. Several screen classes, such as PenjualanAddFragment,
 * ProductAddFragment and TabLoginActivity, receive different handlers here than through
 * ClickDispatcherOne or ClickDispatcherThree. Which dispatcher class a listener uses is therefore
 * part of its meaning.
 */
package app.base;

import android.view.View;

import app.ralvenix.RalveNixFragment;
import app.faq.FaqFragment;
import app.webview.WebViewFragment;
import app.payment.PaymentMethodFragment;
import com.pelsara.mogi.feature.auth.login.TabLoginActivity;
import com.pelsara.mogi.feature.auth.register.RegisterActivity;
import com.pelsara.mogi.feature.dashboard.DashboardPembelianFragment;
import com.pelsara.mogi.feature.data_toko.DataTokoActivity;
import com.pelsara.mogi.feature.data_toko.FenroRenParentFragment;
import com.pelsara.mogi.feature.data_toko.ZendeRioFragment;
import com.pelsara.mogi.feature.main.master.MainNewActivity;
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment;
import com.pelsara.mogi.feature.penjualan.PenjualanTabFragment;
import com.pelsara.mogi.feature.setting_account.SettingTabActivity;
import com.pelsara.mogi.feature.setting_account.notification.NotificationActivity;
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanFragment;
import com.pelsara.mogi.feature.setting_toko.list_toko.ListTokoFragment;
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPenjualanFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo_product.ProductPromoProductAddFragment;
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity;
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierAssignFragment;
import purchasereport.LaporanFragment;
import purchasereport.ReportFragment;
import calrozo.SatuanListFragment;

/**
 * Click listener that forwards the click to a static handler of the target, chosen by routeId.
 */
public final class ClickDispatcherTwo implements View.OnClickListener {
    /**
     * Switch key; 0 through 26 are explicit, and every other value runs
     * SupplierAssignFragment.onAddClickBridge.
     */
    public final int routeId;
    /**
     * Target for the selected handler; it must be an instance of that arm's class or the click
     * throws ClassCastException, and nothing checks this earlier.
     */
    public final Object target;

    /**
     * Stores the pair without validation; the fields are final, so each (route, target) binding
     * needs its own instance.
     */
    public ClickDispatcherTwo(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Example: routeId 8 with a LaporanFragment target calls
        // LaporanFragment.onDownloadButtonClicked(target, view); routeId 28 with the same target
        // reaches the default arm and fails on the SupplierAssignFragment cast.
        switch (routeId) {
            // Route 0 is a BaseActivity2 handler in every click dispatcher; in this one it is
            // bindInfoCloseClick.
            case 0:
                BaseActivity2.bindInfoCloseClick((BaseActivity2) target, view);
                break;
            case 1:
                BaseBindingFragment.onTransactionCancelClick((BaseBindingFragment) target, view);
                break;
            case 2:
                TabLoginActivity.onRegisterClick((TabLoginActivity) target, view);
                break;
            case 3:
                RegisterActivity.onLoginLinkClick((RegisterActivity) target, view);
                break;
            case 4:
                DashboardPembelianFragment.onFirstDateClick((DashboardPembelianFragment) target, view);
                break;
            case 5:
                DataTokoActivity.onPhotoDeleteListener((DataTokoActivity) target, view);
                break;
            case 6:
                FenroRenParentFragment.onPickImageClick((FenroRenParentFragment) target, view);
                break;
            case 7:
                ZendeRioFragment.onBackClick((ZendeRioFragment) target, view);
                break;
            case 8:
                LaporanFragment.onDownloadButtonClicked((LaporanFragment) target, view);
                break;
            case 9:
                ReportFragment.startDateClickStatic((ReportFragment) target, view);
                break;
            case 10:
                MainNewActivity.onCloseSheetClick4((MainNewActivity) target, view);
                break;
            case 11:
                PenjualanAddFragment.handleClose((PenjualanAddFragment) target, view);
                break;
            case 12:
                PenjualanTabFragment.forwardTabClick((PenjualanTabFragment) target, view);
                break;
            case 13:
                SettingTabActivity.onSettingsTabClickStatic((SettingTabActivity) target, view);
                break;
            case 14:
                FaqFragment.onBackIconTap((FaqFragment) target, view);
                break;
            case 15:
                NotificationActivity.onBackClick((NotificationActivity) target, view);
                break;
            case 16:
                RalveNixFragment.onSubmitClickFor((RalveNixFragment) target, view);
                break;
            case 17:
                // WebViewFragment has two back handlers: onBackClickToolbarStatic here and
                // onBackClickIconStatic at route 16 of ClickDispatcherOne.
                WebViewFragment.onBackClickToolbarStatic((WebViewFragment) target, view);
                break;
            case 18:
                // KaryawanFragment's toolbar-back handler is route 18 here; its bridgeOpenHome
                // handler is route 14 in ClickDispatcherThree.
                KaryawanFragment.bridgeToolbarBack((KaryawanFragment) target, view);
                break;
            case 19:
                PaymentMethodFragment.toolbarBackListener((PaymentMethodFragment) target, view);
                break;
            case 20:
                ListTokoFragment.onAddButtonClick((ListTokoFragment) target, view);
                break;
            case 21:
                ProductAddFragment.onCancelClick((ProductAddFragment) target, view);
                break;
            case 22:
                ProductAssignPenjualanFragment.onSubmitClick((ProductAssignPenjualanFragment) target, view);
                break;
            case 23:
                ProductPromoFragment.onAddClick((ProductPromoFragment) target, view);
                break;
            case 24:
                ProductPromoProductAddFragment.onDeleteClickForwarder((ProductPromoProductAddFragment) target, view);
                break;
            case 25:
                SatuanListFragment.handleAddClick((SatuanListFragment) target, view);
                break;
            case 26:
                ReceiptPreviewActivity.onCloseClick((ReceiptPreviewActivity) target, view);
                break;
            default:
                // SupplierAssignFragment is also the target of ClickDispatcherOne route 23, where
                // onCloseClickBridge runs instead of onAddClickBridge.
                SupplierAssignFragment.onAddClickBridge((SupplierAssignFragment) target, view);
                break;
        }
    }
}
