/*
 * Routes a view click to one handler chosen by an integer kind, passing along the held target and
 * the clicked view. The caller decides the pairing when it builds the listener. TutorPagerAdapter
 * passes kind 0 with itself for its back button. Kinds 1 to 18 call a static handler on the class
 * matching the target, and every other value goes to the SupplierFragment handler.
 */
package app.intro

import android.view.View
import app.base.BaseActivity2 as BaseVMActivity
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.data_usaha.RalveNixActivity
import com.pelsara.mogi.feature.pembelian.PembelianAddFragment
import com.pelsara.mogi.feature.pembelian.PembelianTabFragment
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment
import com.pelsara.mogi.feature.penjualan.PenjualanTabFragment
import com.pelsara.mogi.feature.setting_account.AboutFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountTabActivity
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierAddFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierFragment
import app.ralvenix.EditProfileFragment
import fenroren.FenroRenFragment
import fenroren.TaxServiceFragment
import app.faq.FaqFragment2
import zenderio.ZendeRioFragment2

/**
 * The target must be an instance of the class that kind selects, because each branch casts it with
 * as. A mismatched or null target throws a cast exception when the click happens, not when the
 * listener is built.
 */
class DispatchClickListener(val kind: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // This is the tutorial back button path. navigate receives false here, while the next
            // button path in IndexedClickListener passes true. Nothing happens until a navigator
            // has been assigned to the adapter.
            0 -> {
                val adapter = target as TutorPagerAdapter
                if (adapter.navigator != null)
                    adapter.navigator!!.navigate(false)
            }
            1 -> BaseVMActivity.bindInfoCancelClick(target as BaseVMActivity<*, *>, view)
            2 -> LoginActivity.onViewClick(target as LoginActivity, view)
            3 -> FenroRenFragment.onBackIconClick(target as FenroRenFragment, view)
            4 -> TaxServiceFragment.onConfirmClick(target as TaxServiceFragment, view)
            5 -> RalveNixActivity.onSubmitClick(target as RalveNixActivity, view)
            6 -> PembelianAddFragment.onSupplierPickerClick(target as PembelianAddFragment, view)
            7 -> PembelianTabFragment.forwardCancelClick(target as PembelianTabFragment, view)
            8 -> PenjualanAddFragment.handleMemberPick(target as PenjualanAddFragment, view)
            9 -> PenjualanTabFragment.onViewClick(target as PenjualanTabFragment, view)
            10 -> SettingAccountTabActivity.onViewClick(target as SettingAccountTabActivity, view)
            11 -> AboutFragment.websiteClicked(target as AboutFragment, view)
            12 -> FaqFragment2.invokeGoBackFromView(target as FaqFragment2, view)
            13 -> EditProfileFragment.onRemovePhotoClick(target as EditProfileFragment, view)
            14 -> ZendeRioFragment2.handleSaveClick(target as ZendeRioFragment2, view)
            15 -> ProductAddFragment.onViewClick(target as ProductAddFragment, view)
            16 -> ProductPromoAddFragment.onTokoListClickEntry(target as ProductPromoAddFragment, view)
            17 -> ReceiptFragment.forwardPickPhotoClick(target as ReceiptFragment, view)
            18 -> SupplierAddFragment.onViewClick(target as SupplierAddFragment, view)
            else -> SupplierFragment.onClearClicked(target as SupplierFragment, view)
        }
    }

}
