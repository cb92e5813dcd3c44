/*
 * Shows a two-pane settings screen: a menu list on one side and the chosen page as a fragment in
 * navFragmentSub1. The "type" intent extra picks the mode. "akun" builds the account menu, and any
 * other value builds the store menu. Picking an entry goes through onItemSelected, which turns the
 * entry's title into a fragment and puts it in place through replaceFragment. The header shows the
 * profile photo, the store name and image, and the notification count. These are kept current by
 * Rx requests to MainMasterViewModel, a local broadcast, LiveData observers and resume or
 * back-stack callbacks. setupViews must read the mode before the menu is built, because the
 * highlight logic depends on each entry's index.
 */
package com.pelsara.mogi.feature.setting_account

import com.pelsara.mogi.feature.setting_account.AboutFragment as TentangFragment
import app.ui.list.AccountMenuAdapter
import userlog.UserLogFragment as AktifitasAkunFragment
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.faq.FaqFragment as MainBantuanFragment
import app.base.BaseActivity2
import premium.ui.PremiumFragment as BerlanggananFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductListBinding as ActivityAccountSettingTabBinding
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.main.master.MainMasterViewModel
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.main.stock.MainStockActivity
import com.pelsara.mogi.feature.setting_account.notification.NotificationActivity
import com.pelsara.mogi.feature.setting_toko.customer.CustomerFragment as PelangganFragment
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanFragment
import com.pelsara.mogi.feature.setting_toko.list_toko.ListTokoFragment
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import com.pelsara.mogi.feature.setting_toko.promo.PromoFragment
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierFragment as DistributorFragment
import com.pelsara.mogi.model.BaseMenuModel
import com.pelsara.mogi.model.DataKaryawanModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.utils.GsonControl
import changepassword.ChangePasswordFragment as GantiPasswordFragment
import app.converter.AppInfo
import app.converter.ViewUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import zenderio.ZendeRioFragment2 as KelolaTokoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import message.MessageUtil
import app.payment.PaymentMethodFragment as MetodePembayaranFragment
import app.deviceconnected.DeviceConnectedFragment as PerangkatTerhubungFragment
import app.ralvenix.EditProfileFragment2 as ProfilAkunFragment
import app.webview.WebViewFragment as SyaratKetentuanFragment
import helper.SnackbarHelper

class SettingAccountTabActivity :
    BaseActivity2<MainMasterViewModel, ActivityAccountSettingTabBinding>(ActivityAccountSettingTabBinding::inflate),
    HomeMainInterface,
    RecyclerInterface<BaseMenuModel> {

    companion object {
        @JvmStatic
        fun onViewClick(activity: SettingAccountTabActivity, view: View) = activity.onMenuClicked(view)
        @JvmStatic
        fun onPostedAction(activity: SettingAccountTabActivity) = activity.refreshAccountView()
    }

    /**
     * Set by createViewModel. The load methods and observeViewModel all read it, so it must be
     * assigned before setupViews or observeViewModel run.
     */
    private lateinit var viewModel: MainMasterViewModel
    /**
     * Chooses the variant opened for "Profil" and "Metode Pembayaran" in onItemSelected. With 0
     * the editable pages open, and with 1 the read-only ones open with "isReadMode" set.
     */
    private var profileMode = 0
    /**
     * Index of the highlighted menu entry. onMenuClicked and refreshAccountView use it to move the
     * highlight away and back, and onItemSelected only clears it while it is below 99.
     */
    private var selectedIndex = 0
    private lateinit var adapter: AccountMenuAdapter
    private var userLogin: UserLoginModel = UserLoginModel()
    /**
     * The mode from the intent extra. "akun" means account mode, and anything else, including a
     * missing extra, means store mode.
     */
    private var type: String = ""
    /**
     * Passed as the request type for the profile and store loads that restoreFragment starts on
     * each back-stack change.
     */
    private var savedType: String = ""

    /**
     * Last image URL drawn into ivProfile. Each refresh path compares against it so Glide only
     * reloads on change. Because it starts as "empty", a user whose image is null (turned into "")
     * still differs on the first check, so the placeholder or error drawable gets loaded once.
     */
    private var photoUrl: String = "empty"
    /**
     * Filled by loadMenuItems and handed to AccountMenuAdapter in setupViews, so it must be filled
     * before the adapter is built.
     */
    private val menuItems = arrayListOf<BaseMenuModel>()


    /**
     * Registered in setupViews for the local "updateCountNotif" action and unregistered in
     * onDestroy. Any such broadcast just starts a fresh notification-count request.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadNotificationCount()
        }
    }

    /**
     * Fetches store data for the given type on an io thread, delivers it on the main thread, and
     * hands it to the view model's observer. The disposable goes into compositeDisposable from the
     * base class. The map step passes each value through unchanged.
     */
    private fun loadSettingData(type: String) {
        compositeDisposable.add(
            viewModel.requestDdToko(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }
                .subscribeWith(viewModel.createDdTokoObserver())
        )

    }

    /**
     * Same pipeline as loadSettingData, but for the user profile. The result is handled by the
     * view model's profile observer.
     */
    private fun loadUserProfile(type: String) {
        compositeDisposable.add(
            viewModel.requestProfile(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }
                .subscribeWith(viewModel.createProfileObserver())
        )
    }

    /**
     * Requests the unread notification count. Every refresh path uses it: the broadcast receiver,
     * onResume, and restoreFragment, which calls it twice.
     */
    private fun loadNotificationCount() {
        compositeDisposable.add(
            viewModel.requestCountNotif()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it
                }
                .subscribeWith(viewModel.createMessageObserver())
        )
    }

    // Reloads the data and lets the top fragment refresh after the back stack changed
    private fun restoreFragment() {
        // Runs on each back-stack change. last() needs at least one attached fragment, and the top
        // fragment is taken now so the delayed call below resumes that same instance.
        val frag = supportFragmentManager.fragments
        val fragment = frag.last()
        // The coroutine only starts the three Rx chains. Each one already moves its work onto
        // Schedulers.io and its results onto the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            loadUserProfile(savedType)
            loadNotificationCount()
            loadSettingData(savedType)
        }
        // After 100 ms the captured fragment's onResume is called directly so it can reload its
        // own data, and the count is requested once more.
        Handler(Looper.getMainLooper()).postDelayed({
            fragment.onResume()
            loadNotificationCount()
        }, 100)
    }

    private fun onMenuClicked(view: View) {
        // Clears the current highlight first. In store mode the highlight then moves to index 1,
        // which loadMenuItems fills with "Kelola Toko". In account mode no entry stays
        // highlighted.
        adapter.items[selectedIndex].selected = false
        adapter.notifyItemChanged(selectedIndex)

        if (type != "akun") {
            adapter.items[1].selected = true
            adapter.notifyItemChanged(1)
        }
        binding.tvTitleMenu.text = getString(R.string.title_screen_setting_toko)
        val fragment = KelolaTokoFragment.newInstance(this, true)

        // When the top fragment is already a KelolaTokoFragment, nothing is committed, but the
        // highlight and title changes above stay. As in restoreFragment, last() needs a fragment
        // to be attached.
        if (supportFragmentManager.fragments.last().javaClass == fragment.javaClass) {
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(0, 0)

        transaction.replace(R.id.navFragmentSub1, fragment)
        transaction.commit()
    }

    private fun refreshAccountView() {
        // Undoes the highlight set by onMenuClicked, restores the previous entry and reopens it
        // through onItemSelected.
        adapter.items[1].selected = false
        adapter.items[selectedIndex].selected = true
        adapter.notifyItemChanged(1)
        adapter.notifyItemChanged(selectedIndex)
        val model = adapter.items[selectedIndex]
        onItemSelected(selectedIndex, model)
        val userData = GsonControl.getUserData()
        val newImage = userData.gambar ?: ""
        if (newImage != photoUrl) {
            photoUrl = newImage
            val photo = binding.ivProfile
            Glide.with(this)
                .load(newImage)
                .centerCrop()
                .apply(
                    RequestOptions
                        .placeholderOf(R.drawable.ic_account_sample).error(
                            R.drawable.ic_account_sample
                        )
                )
                .into(photo)
        }
        val storeData = GsonControl.getStoreData()
        showStoreData(storeData)
    }

    /**
     * No transaction is started once state is saved, because commit() would throw at that point.
     */
    override fun popToFragment(fragmentName: String) {
        if (supportFragmentManager.isStateSaved) {
            return
        }
        // Removes fragments up to and including the one with the given class name
        for (el in supportFragmentManager.fragments.indices) {
            // commit() is asynchronous, so the fragments list keeps its size and order during the
            // loop and each index still points at the fragment seen at the start. Removal runs
            // from index 0 upward and includes the fragment whose class name matches.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(supportFragmentManager.fragments[el])
            transaction.commit()
            if (fragmentName == supportFragmentManager.fragments[el]::class.java.name) {
                break
            }
        }
        // On this screen setSheetVisible has an empty body, so this branch has no visible effect
        // here.
        if (fragmentName == "com.pelsara.mogi.feature.setting_toko.SettingTokoFragment") {
            setSheetVisible(false)
        }
    }

    /**
     * Chooses the page by comparing model.titleMenu with fixed titles. The help entry is matched
     * through R.string.title_bantuan, the same string loadMenuItems uses for it. For example, in
     * account mode without "Ganti Password", tapping index 3 ("Syarat & Ketentuan") opens the web
     * page with type "terms" and moves the highlight to 3.
     */
    override fun onItemSelected(index: Int, model: BaseMenuModel) {
        binding.tvTitleMenu.text = model.titleMenu
        when {
            model.titleMenu == "Profil" -> {
                when (profileMode) {
                    0 -> {
                        replaceFragment(ProfilAkunFragment.newInstance(this), true)
                    }

                    1 -> {
                        val userModel = GsonControl.getUserData()
                        val karyawanModel = DataKaryawanModel().parsetoKaryawan(userModel)
                        val fragment = KaryawanAddFragment.newInstance(this)
                        val bundle = Bundle()
                        bundle.putString("data", Gson().toJson(karyawanModel))
                        bundle.putBoolean("isReadMode", true)
                        fragment.arguments = bundle
                        replaceFragment(fragment, true)
                    }
                }
            }

            model.titleMenu == "Aktifitas Pengguna" -> {
                replaceFragment(AktifitasAkunFragment.newInstance(this), true)
            }

            model.titleMenu == "Profil Toko" -> {
                replaceFragment(ListTokoFragment.newInstance(this), true)
            }

            // "Kelola Toko" is the one page passed with false. This is the same fragment type that
            // onMenuClicked opens.
            model.titleMenu == "Kelola Toko" -> {
                replaceFragment(KelolaTokoFragment.newInstance(this, true), false)
            }

            model.titleMenu == "Barang" -> {
                replaceFragment(ProductFragment.newInstance(this), true)
            }

            model.titleMenu == "Karyawan" -> {
                replaceFragment(KaryawanFragment.newInstance(this), true)
            }

            model.titleMenu == "Pelanggan" -> {
                replaceFragment(PelangganFragment.newInstance(this), true)
            }

            model.titleMenu == "Suplier/Distributor" -> {
                replaceFragment(DistributorFragment.newInstance(this), true)
            }

            model.titleMenu == "Berlangganan" -> {
                replaceFragment(BerlanggananFragment.newInstance(this), true)
            }

            model.titleMenu == "Metode Pembayaran" -> {
                when (profileMode) {
                    0 -> {
                        val fragment = MetodePembayaranFragment.newInstance(this)
                        val bundle = Bundle()
                        bundle.putString("type", "terms")
                        fragment.arguments = bundle
                        replaceFragment(fragment, true)
                    }

                    1 -> {
                        val fragment = MetodePembayaranFragment.newInstance(this)
                        val bundle = Bundle()
                        bundle.putBoolean("isReadMode", true)
                        fragment.arguments = bundle
                        replaceFragment(fragment, true)
                    }
                }
            }

            model.titleMenu == "Receipt" -> {
                replaceFragment(ReceiptFragment.newInstance(), true)
            }

            model.titleMenu == "Ganti Password" -> {
                replaceFragment(GantiPasswordFragment.newInstance(this), true)
            }

            model.titleMenu == "Promo" -> {
                replaceFragment(PromoFragment.newInstance(this), true)
            }

            model.titleMenu == "Perangkat Terhubung" -> {
                replaceFragment(PerangkatTerhubungFragment.newInstance(this), true)
            }

            model.titleMenu == getString(R.string.title_bantuan) -> {
                replaceFragment(MainBantuanFragment.newInstance(this), true)
            }

            model.titleMenu == "Syarat & Ketentuan" -> {
                val fragment = SyaratKetentuanFragment.newInstance(this)
                val bundle = Bundle()
                bundle.putString("type", "terms")
                fragment.arguments = bundle
                replaceFragment(fragment, true)
            }

            model.titleMenu == "Tentang" -> {
                replaceFragment(TentangFragment.newInstance(this), true)
            }

            // Logout only shows the confirm dialog and returns before the highlight code, so the
            // previously selected entry stays highlighted.
            model.titleMenu == "Logout" -> {
                showConfirmDialog("Keluar Akun", "Kamu yakin akan keluar dari akun ini ?")
                return
            }
        }
        // 99 works as an upper guard on selectedIndex. Below it, the old entry is cleared before
        // the new one is marked.
        if (selectedIndex < 99) {
            adapter.items[selectedIndex].selected = false
        }
        // An index of -1 switches the page but leaves the highlight cleared and selectedIndex
        // unchanged.
        if (index == -1) return
        try {
            adapter.items[index].selected = true
            selectedIndex = index
            // notifyDataSetChanged redraws every row, so both the old and the new highlight are
            // updated in one call.
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            // An index outside adapter.items ends up here. Instead of crashing, a message made of
            // AppInfo.uploadReceipt, the exception message, the layout's file name and the first
            // stack line number is recorded to Crashlytics.
            val exceptionTitle =
                AppInfo.uploadReceipt + ' ' + (e.message) + " in a file named:  " + SnackbarHelper.fileName(
                    binding.root
                )
            val exceptionMessage = exceptionTitle + ", in line: " + (e.stackTrace[0].lineNumber)
            val newExceptionMessage = Error(exceptionMessage)
            FirebaseCrashlytics.getInstance().recordException(newExceptionMessage)
        }
    }

    /**
     * Shows the store name and a circle-cropped store image from the data kept by GsonControl. It
     * falls back to ic_default_toko_round while the image loads or when it fails. Glide is bound
     * to the application instance, not to this activity.
     */
    fun showStoreData(storeData: DataTokoModel) {
        binding.tvNamaToko.text = storeData.nmToko

        Glide.with(MultiDexApp.instance)
            .load(storeData.gambar)
            .circleCrop()
            .apply(RequestOptions.placeholderOf(R.drawable.ic_default_toko_round).error(R.drawable.ic_default_toko_round))
            .into(binding.ivToko)
    }

    /**
     * Unlike popToFragment, this removes only the first fragment whose class name matches exactly,
     * and nothing when none matches.
     */
    override fun removeFragment(fragmentName: String) {
        for (el in supportFragmentManager.fragments.indices) {
            if (fragmentName != supportFragmentManager.fragments[el]::class.java.name) continue
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(supportFragmentManager.fragments[el])
            transaction.commit()
            break
        }

    }

    /**
     * Only the profile photo is refreshed, read again from GsonControl and drawn when it changed.
     * Glide here is bound to the application instance.
     */
    override fun onProfileUpdated(name: String) {
        val newPhoto = GsonControl.getUserData().gambar ?: ""
        if (newPhoto != photoUrl) {
            photoUrl = newPhoto
            val photo = binding.ivProfile
            Glide.with(MultiDexApp.instance)
                .load(newPhoto)
                .centerCrop()
                .apply(
                    RequestOptions
                        .placeholderOf(R.drawable.ic_account_sample).error(
                            R.drawable.ic_account_sample
                        )
                )
                .into(photo)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Fragments for which gh.p_2.j(name, ...) is true are removed first; then any remaining
        // back stack entry means a pop, otherwise the activity finishes.
        val counter = supportFragmentManager.fragments.size
        for (e in 0 until counter) {
            val fragName = supportFragmentManager.fragments[e]::class.java.name
            // The match is a substring test on the class name. It removes every fragment whose
            // name contains that string, not only the first.
            if (fragName.contains("com.google.android.gms.common.api.internal.zzd")) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(supportFragmentManager.fragments[e])
                transaction.commit()
            }
        }

        // popBackStack also fires the back-stack listener, so restoreFragment runs after a pop.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Runs each time the screen comes back to the front, for example after returning from
     * NotificationActivity. The count and profile photo are refreshed, and the photo is only
     * reloaded when its URL changed.
     */
    override fun onResume() {
        super.onResume()
        val userData = GsonControl.getUserData()
        loadNotificationCount()
        val newImage = userData.gambar ?: ""
        if (newImage != photoUrl) {
            photoUrl = newImage
            val photo = binding.ivProfile
            Glide.with(this)
                .load(newImage)
                .centerCrop()
                .apply(
                    RequestOptions
                        .placeholderOf(R.drawable.ic_account_sample).error(
                            R.drawable.ic_account_sample
                        )
                )
                .into(photo)
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the receiver no longer fires once the activity is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        super.onDestroy()
    }

    /**
     * A null fragment does nothing. The duplicate check compares only classes, so a new instance
     * of the type already on top is dropped even if its arguments differ. Animations are set to 0
     * so the page swaps without a transition.
     */
    override fun replaceFragment(fragment: Fragment?, addToBackStack: Boolean) {
        if (fragment != null) {
            if (supportFragmentManager.fragments.isNotEmpty()) {
                if (supportFragmentManager.fragments.last().javaClass == fragment.javaClass) {
                    return
                }
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(0, 0)

            transaction.replace(R.id.navFragmentSub1, fragment)
            transaction.commit()
        }
    }

    /**
     * Offset and height queries from HomeMainInterface report 0 on this screen.
     */
    override fun getToolbarOffset(): Int {
        return 0
    }

    /**
     * Opening a fragment, and the sheet and badge hooks below, have empty bodies here.
     */
    override fun openFragment(fragment: Fragment?) {
    }

    override fun setSheetVisible(set: Boolean) {

    }

    override fun setSheetExpanded(set: Boolean) {

    }

    override fun setBadgeVisible(set: Boolean) {
    }

    override fun getContentHeight(): Int {
        return 0
    }

    /**
     * Waits 200 ms and then re-runs refreshAccountView. That re-selects the current entry, reopens
     * its page, and reloads the photo and store header.
     */
    override fun clearFragments() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ refreshAccountView() }, 200)
    }

    private fun setLoadingVisible(set: Boolean) {
        // The flag is "keyboard open", so it is inverted. When the keyboard opens, set is true and
        // the footer and its divider are hidden. When it closes, both show again.
        val visible = !set
        binding.layoutFooter.isVisible = visible
        binding.viewFooterLine.isVisible = visible
    }

    /**
     * The wMain flag is passed straight through as replaceFragment's second argument.
     */
    override fun showFragment(fragment: Fragment?, wMain: Boolean) {
        replaceFragment(fragment, wMain)
    }

    /**
     * ivClose and ivBack resolve to the same view, so the ivClose listener set later replaces the
     * back listener. Both handlers finish the activity.
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Picks the home activity by idRole: 102 opens MainKasirActivity, 103 opens MainStockActivity
     * and 101 opens MainNewActivity. A null or any other role returns without leaving the screen.
     */
    private fun onHomeClick(view: View) {
        val role = GsonControl.getUserData().idRole
        val intent = when {
            role != null && role == 102 -> { //kasir
                Intent(this, MainKasirActivity::class.java)
            }
            role != null && role == 103 -> { //stok
                Intent(this, MainStockActivity::class.java)
            }
            role != null && role == 101 -> {
                Intent(this, MainNewActivity::class.java)
            }
            else -> return
        }
        // CLEAR_TOP removes the activities above an existing instance of the target. The screen
        // then finishes without a transition animation.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    private fun onNotificationClick(view: View) {
        startActivity(Intent(this, NotificationActivity::class.java))
    }

    /**
     * Already in account mode, the tap does nothing. From store mode it opens another instance of
     * this activity in account mode on top of this one.
     */
    private fun onAccountClick(view: View) {
        if (type == "akun") return
        val intent = Intent(this, SettingAccountTabActivity::class.java)
        intent.putExtra("type", "akun")
        startActivity(intent)
    }


    private fun loadMenuItems() {
        // Reloads the user first, because the account menu depends on userLogin.logEmail.
        userLogin = GsonControl.getUserData()

        menuItems.clear()
        // The insertion order fixes each entry's index, which onItemSelected, onMenuClicked and
        // refreshAccountView rely on (index 1 = "Kelola Toko" in store mode).
        when (type) {
            "akun" -> {
                menuItems.add(BaseMenuModel("Profil", R.drawable.ic_profile_menu))
                menuItems.add(
                    BaseMenuModel(
                        "Perangkat Terhubung",
                        R.drawable.ic_perangkat_terhubung_menu
                    )
                )
                // A null logEmail counts as 0, so "Ganti Password" appears only when it is exactly
                // 1. When it does, every entry after it shifts one index later, and "Logout" goes
                // from index 6 to index 7.
                if ((userLogin.logEmail ?: 0) == 1) {
                    menuItems.add(
                        BaseMenuModel(
                            "Ganti Password",
                            R.drawable.ic_change_password_menu
                        )
                    )
                }
                menuItems.add(
                    BaseMenuModel(
                        "Aktifitas Pengguna",
                        R.drawable.ic_aktifitas_user_menu
                    )
                )
                menuItems.add(
                    BaseMenuModel(
                        "Syarat & Ketentuan",
                        R.drawable.ic_syarat_ketentuan_menu
                    )
                )
                menuItems.add(
                    BaseMenuModel(
                        getString(R.string.title_bantuan),
                        R.drawable.ic_bantuan_menu
                    )
                )
                menuItems.add(BaseMenuModel("Tentang", R.drawable.ic_tentang_menu))
                menuItems.add(BaseMenuModel("Logout", R.drawable.ic_logout_menu))
            }
            else -> {
                // Store mode always has these eight entries, with "Kelola Toko" at index 1, the
                // index onMenuClicked and refreshAccountView hard-code.
                menuItems.add(BaseMenuModel("Profil Toko", R.drawable.ic_data_toko_menu))
                menuItems.add(BaseMenuModel("Kelola Toko", R.drawable.ic_kelola_toko_menu))
                menuItems.add(BaseMenuModel("Barang", R.drawable.ic_barang_menu))
                menuItems.add(BaseMenuModel("Promo", R.drawable.ic_promo_menu))
                menuItems.add(BaseMenuModel("Karyawan", R.drawable.ic_karyawan_menu))
                menuItems.add(BaseMenuModel("Pelanggan", R.drawable.ic_pelanggan_menu))
                menuItems.add(
                    BaseMenuModel(
                        "Suplier/Distributor",
                        R.drawable.ic_distributor_menu
                    )
                )
                menuItems.add(
                    BaseMenuModel(
                        "Metode Pembayaran",
                        R.drawable.ic_methode_pembayaran_menu
                    )
                )
            }
        }
    }

    override fun onDialogDismissAltAction() {
        // Forwards the dialog's alternate dismiss action to observeRequest from the base class.
        observeRequest()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Stores the delivered user in userLogin, but the photo URL is read from GsonControl
        // rather than from the delivered model. It is drawn only when it differs from photoUrl.
        viewModel.userLiveData.observe(this, { userData ->
            userLogin = userData
            val newImage = GsonControl.getUserData().gambar ?: ""
            if (newImage != photoUrl) {
                photoUrl = newImage
                val photo = binding.ivProfile
                Glide.with(this)
                    .load(newImage)
                    .centerCrop()
                    .apply(
                        RequestOptions
                            .placeholderOf(R.drawable.ic_account_sample).error(
                                R.drawable.ic_account_sample
                            )
                    )
                    .into(photo)
            }
        })

        viewModel.messageLiveData.observe(this, { message ->
            val count = message
            // The count is compared as the string "0". For "5", the badge shows "5" and becomes
            // visible. For "0", it is hidden and keeps its old text.
            if (count != "0") {
                binding.tvNotifCount.text = message.toString()
            }
            binding.tvNotifCount.isVisible = count != "0"
        })

        viewModel.errorMessage.observe(this, { response ->
            hideLoadingDialog()
            try {
                val snackBar = MessageUtil.make(
                    binding.viewParent.rootView,
                    response ?: "",
                    MessageUtil.defaultType()
                )
                snackBar.setDuration(3000)
                snackBar.show()
            } catch (e: Exception) {
                // If building or showing the snackbar throws, the failure goes to Crashlytics in
                // the same format as in onItemSelected, but tagged with AppInfo.errorTag.
                val exceptionTitle =
                    AppInfo.errorTag + ' ' + (e.message) + " in a file named: " + SnackbarHelper.fileName(
                        binding.root
                    )
                val exceptionMessage = exceptionTitle + ", in line: " + (e.stackTrace[0].lineNumber)
                val newExceptionMessage = Error(exceptionMessage)
                FirebaseCrashlytics.getInstance().recordException(newExceptionMessage)
            }
        })
    }

    override fun setupViews() {
        // The callback passes true when the keyboard opens, which setLoadingVisible turns into
        // hiding the footer.
        ViewUtils.setKeyboardVisibilityListener(this) { isOpen ->
            setLoadingVisible(isOpen)
        }
        // Every change to the back stack, including the pops from onBackPressed, reloads data and
        // resumes the top fragment through restoreFragment.
        supportFragmentManager.addOnBackStackChangedListener {
            restoreFragment()
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            updateReceiver,
            IntentFilter("updateCountNotif")
        )

        // type must be set before loadMenuItems, because the menu content and its indices depend
        // on it.
        type = intent.getStringExtra("type") ?: ""
        loadMenuItems()
        adapter = AccountMenuAdapter(this, menuItems, this, true)
        binding.rvMenu.adapter = adapter
        binding.rvMenu.layoutManager = LinearLayoutManager(this)

        // After 200 ms the first entry is highlighted and opened through onItemSelected. With an
        // empty menu nothing is selected and the content area stays empty.
        runDelayed({
            if (adapter.items.size != 0) {
                binding.tvTitleMenu.text = adapter.items[0].titleMenu
                adapter.items[0].selected = true
                adapter.notifyItemChanged(0)
                selectedIndex = 0
                onItemSelected(selectedIndex, adapter.items[0])
            }
        }, 200L)

        // The store header is filled straight away from GsonControl's stored data, without waiting
        // for loadSettingData.
        val storeData = GsonControl.getStoreData()
        showStoreData(storeData)

        if (type == "akun") {
            binding.tvTitleScreen.text = getString(R.string.title_screen_account)
        } else {
            binding.tvTitleScreen.text = getString(R.string.title_screen_toko)
        }

        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        // Tapping the screen title does not toggle anything. It always goes through onMenuClicked,
        // which opens the "Kelola Toko" page.
        binding.tvTitleScreen.setOnClickListener {
            onMenuClicked(it)
        }
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.ivHome.setOnClickListener {
            onHomeClick(it)
        }
        binding.ivProfile.setOnClickListener {
            onAccountClick(it)
        }
        binding.ivNotif.setOnClickListener {
            onNotificationClick(it)
        }
    }

    override fun createViewModel(): MainMasterViewModel {
        // The instance is scoped to this activity through ViewModelProvider, so every call here
        // returns the same model while the activity lives.
        viewModel = ViewModelProvider(this).get(MainMasterViewModel::class.java)
        return viewModel
    }

    override fun resetBadgeCounts() {
        // Resets the text to "0" as well as hiding it, which matches the state messageLiveData
        // would produce for a zero count.
        binding.tvNotifCount.text = "0"
        binding.tvNotifCount.isVisible = false
    }

    override fun refreshView() {

    }

    /**
     * Replaces userLogin from outside. loadMenuItems reloads it from GsonControl, so a value set
     * here does not survive the next menu build.
     */
    fun setUserLogin(userLogin: UserLoginModel) {
        this.userLogin = userLogin
    }

    /**
     * Menu entries cannot be deleted on this screen, so the RecyclerInterface callback is left
     * empty.
     */
    override fun onDeleteClick(limit: Int, position: BaseMenuModel) {
    }

}

/* The names this screen gives the layout's views (ids: rvData, toolbarTitle, tvTitleScreen, ivBack, ivLogo, ivNotif,
   ivProfile, tvNotifCount, tvTokoName, ivToko; the footer is bottomBar over extraBottomBarView) */
private val ActivityAccountSettingTabBinding.rvMenu get() = recyclerView
private val ActivityAccountSettingTabBinding.tvTitleMenu get() = titleText
private val ActivityAccountSettingTabBinding.tvTitleScreen get() = priceText
private val ActivityAccountSettingTabBinding.ivBack get() = iconBack
/**
 * Resolves to the same view as ivBack, so whichever click listener is set last on either name is
 * the one in effect.
 */
private val ActivityAccountSettingTabBinding.ivClose get() = iconBack
private val ActivityAccountSettingTabBinding.ivHome get() = iconEdit
private val ActivityAccountSettingTabBinding.ivNotif get() = iconDelete
private val ActivityAccountSettingTabBinding.ivProfile get() = profileImage
private val ActivityAccountSettingTabBinding.tvNotifCount get() = subtitleText
private val ActivityAccountSettingTabBinding.tvNamaToko get() = countText
private val ActivityAccountSettingTabBinding.ivToko get() = emptyImage
private val ActivityAccountSettingTabBinding.layoutFooter get() = avatarImage
private val ActivityAccountSettingTabBinding.viewFooterLine get() = divider
/**
 * Error snackbars are attached to this root's rootView in observeViewModel.
 */
private val ActivityAccountSettingTabBinding.viewParent get() = root
