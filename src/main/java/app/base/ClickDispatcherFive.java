/*
 * Routes one view click to one of eighteen static handlers on screen classes, picked by the
 * integer fixed at construction. Each listener is built with a routeId and the object that owns
 * the handler. onClick casts that object to the class the route expects, then calls that class's
 * handler with the clicked view. Route numbers are local to this class: the same number in the
 * sibling dispatchers reaches a different handler, so an id only has meaning together with the
 * dispatcher type that holds it.
 */
package app.base;

import android.view.View;

import app.ralvenix.EditProfileFragment;
import com.pelsara.mogi.feature.penjualan.PenjualanDetailFragment;
import com.pelsara.mogi.feature.setting_account.AboutFragment;
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirFragment;
import com.pelsara.mogi.feature.setting_toko.customer.CustomerAddFragment;
import com.pelsara.mogi.feature.setting_toko.customer.MemberAssignPenjualanActivity;
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment;
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment;
import com.pelsara.mogi.feature.setting_toko.product.promo_product.ProductPromoProductAddFragment;
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptFragment;
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierPickFragment;
import purchasereport.PurchaseReportFragment;
import calrozo.CalroZoFragment;
import userlog.UserLogFragment;

/**
 * Click listener that forwards the click to a static handler of the target, chosen by routeId.
 */
public final class ClickDispatcherFive implements View.OnClickListener {
    /**
     * Selects the switch arm in onClick; 0 through 16 each have their own arm, and any other
     * value, negative or larger, falls to the default SupplierPickFragment route.
     */
    public final int routeId;
    /**
     * Object the chosen handler acts on; its runtime class must match the cast for routeId or the
     * click throws ClassCastException, while a null target passes the cast and reaches the handler
     * as null.
     */
    public final Object target;

    public ClickDispatcherFive(int routeId, Object target) {
        this.routeId = routeId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Example: routeId 13 with a ProductPromoAddFragment target calls
        // ProductPromoAddFragment.onStartDateClickEntry(target, view); the same target under
        // routeId 8 would fail the CustomerAddFragment cast.
        switch (routeId) {
            case 0:
                BaseActivity2.bindImageCloseClick((BaseActivity2) target, view);
                break;
            case 1:
                BaseBindingFragment.onImageCloseClick((BaseBindingFragment) target, view);
                break;
            case 2:
                PurchaseReportFragment.dispatchStartDateClick((PurchaseReportFragment) target, view);
                break;
            case 3:
                PenjualanDetailFragment.onBackIconClicked((PenjualanDetailFragment) target, view);
                break;
            case 4:
                SettingAccountKasirFragment.onStoreSwitchClick((SettingAccountKasirFragment) target, view);
                break;
            case 5:
                AboutFragment.facebookClicked((AboutFragment) target, view);
                break;
            case 6:
                EditProfileFragment.onBackClick((EditProfileFragment) target, view);
                break;
            case 7:
                UserLogFragment.onBackIconClick((UserLogFragment) target, view);
                break;
            case 8:
                CustomerAddFragment.pickPhotoClickHandler((CustomerAddFragment) target, view);
                break;
            case 9:
                MemberAssignPenjualanActivity.onCloseClick((MemberAssignPenjualanActivity) target, view);
                break;
            case 10:
                KaryawanAddFragment.onKtpDeleteClick((KaryawanAddFragment) target, view);
                break;
            case 11:
                ProductFragment.handleBackClick((ProductFragment) target, view);
                break;
            case 12:
                ProductAddFragment.onDeleteClick((ProductAddFragment) target, view);
                break;
            case 13:
                ProductPromoAddFragment.onStartDateClickEntry((ProductPromoAddFragment) target, view);
                break;
            case 14:
                ProductPromoProductAddFragment.onCloseClickForwarder((ProductPromoProductAddFragment) target, view);
                break;
            case 15:
                CalroZoFragment.onToolbarBackListener((CalroZoFragment) target, view);
                break;
            case 16:
                ReceiptFragment.forwardChangePhotoClick((ReceiptFragment) target, view);
                break;
            // Catches every id without its own arm, so an out-of-range id paired with a target
            // that is not a SupplierPickFragment throws at click time rather than doing nothing.
            default:
                SupplierPickFragment.onSelectClick((SupplierPickFragment) target, view);
                break;
        }
    }
}
