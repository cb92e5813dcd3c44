/*
 * Builds the cashier's account-settings screen: a header that shows the selected store, and a menu
 * list whose taps open other screens through the HomeMainInterface given at creation.
 * onBindingReady fills menuItems, hands that same list to AccountMenuAdapter, shows the stored
 * store and listens for a store-selection result. Each onResume fetches the profile again. Each
 * profile emission rebuilds menuItems in place and notifies the adapter. Insets are applied in a
 * delayed main-thread post, and logout goes through an info dialog whose confirmation calls
 * handleSignOut.
 */
package com.pelsara.mogi.feature.setting_account

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import changepassword.ChangePasswordFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.EmptyStateBinding as FragmentAccountSettingKasirBinding
import com.pelsara.mogi.feature.setting_account.profile.EditProfileViewModel
import com.pelsara.mogi.feature.setting_toko.customer.CustomerFragment
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanFragment
import com.pelsara.mogi.feature.setting_toko.list_toko.ListTokoFragment
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierFragment
import com.pelsara.mogi.model.BaseMenuModel
import com.pelsara.mogi.model.DataKaryawanModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.ralvenix.EditProfileFragment2
import app.deviceconnected.DeviceConnectedFragment
import app.faq.FaqFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.converter.AppInfo
import message.MessageUtil
import app.payment.PaymentMethodFragment
import premium.ui.PremiumFragment
import zenderio.ZendeRioFragment2
import app.ui.list.AccountMenuAdapter
import userlog.UserLogFragment
import app.webview.WebViewFragment

/**
 * Acts as its own RecyclerInterface, so the adapter reports taps back to onItemSelected with the
 * tapped BaseMenuModel.
 */
class SettingAccountKasirFragment : BaseBindingFragment<EditProfileViewModel, FragmentAccountSettingKasirBinding>(
    FragmentAccountSettingKasirBinding::inflate), RecyclerInterface<BaseMenuModel> {
    // 0: editable profile, 1: read-only employee profile
    private val mode = 1

    private lateinit var viewModel: EditProfileViewModel
    private lateinit var adapter: AccountMenuAdapter
    /**
     * Also the adapter's backing list; populateMenu changes it in place rather than replacing it,
     * so the adapter keeps seeing the current entries.
     */
    val menuItems = ArrayList<BaseMenuModel>()

    /**
     * Assigned only by newInstance; while it is null, navigation does nothing and the top margin
     * falls back to 0.
     */
    private var mainInterface: HomeMainInterface? = null

    companion object {
        /**
         * Use this instead of the constructor, since it is the only place mainInterface gets set.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): SettingAccountKasirFragment {
            return SettingAccountKasirFragment().apply {
                this.mainInterface = interfaceHomeMain
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume as well as in onBindingReady, so margin and padding are set again;
        // the profile is then fetched again with the stored token.
        scheduleInit()
        load_profile(MultiDexApp.getPreference("token", ""))
    }

    /**
     * Dispatches on the entry's title text, so a title changed in populateMenu must also change
     * here. In each branch, mainInterface ?: return leaves the whole method when there is no
     * interface, so nothing is navigated.
     */
    override fun onItemSelected(position: Int, data: BaseMenuModel) {
        if(data.titleMenu == "Profil"){
            if (mode == 0){
                mainInterface?.navigateTo(EditProfileFragment2.newInstance(mainInterface ?: return), true)
            }else if (mode == 1){
                // With mode 1, the logged-in user is converted to a DataKaryawanModel and passed
                // as JSON under "data", together with isReadMode true.
                val user = GsonControl.getUserLogin()
                val karyawan = DataKaryawanModel().parsetoKaryawan(user)
                val fragment = KaryawanAddFragment.newInstance(mainInterface ?: return)
                val bundle = Bundle().apply {
                    putString("data", Gson().toJson(karyawan))
                    putBoolean("isReadMode", true)
                }
                fragment.setArguments(bundle)
                mainInterface?.navigateTo(fragment, true)
            }
        }else if(data.titleMenu == "Aktifitas Pengguna"){
            mainInterface?.navigateTo(UserLogFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Pengaturan Toko"){
            mainInterface?.navigateTo(ListTokoFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Pindah Toko"){
            // Unlike most entries, this call passes false as navigateTo's second argument, the
            // same call the header's store switcher makes.
            mainInterface?.navigateTo(ZendeRioFragment2.newInstance(mainInterface ?: return, true), false)
        }else if(data.titleMenu == "Barang"){
            mainInterface?.navigateTo(ProductFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Promo"){
            mainInterface?.navigateTo(ProductFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Karyawan"){
            mainInterface?.navigateTo(KaryawanFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Pelanggan"){
            mainInterface?.navigateTo(CustomerFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Suplier/Distributor"){
            mainInterface?.navigateTo(SupplierFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Berlangganan"){
            mainInterface?.navigateTo(PremiumFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Metode Pembayaran"){
            // With mode fixed at 1, the bundle takes its else branch, so PaymentMethodFragment
            // receives isReadMode true and no "type".
            if (mode == 0 || mode == 1){
                val fragment = PaymentMethodFragment.newInstance(mainInterface ?: return)
                val arg = Bundle().apply {
                    if (mode == 0){
                        putString("type", "terms")
                    }else{
                        putBoolean("isReadMode", true)
                    }
                }
                fragment.setArguments(arg)
                mainInterface?.navigateTo(fragment, true)
            }else{
                return
            }
        }else if(data.titleMenu == "Receipt"){
            // The null check is explicit here because ReceiptFragment.newInstance takes no
            // interface argument.
            if (mainInterface == null){
                return
            }else{
                val fragment = ReceiptFragment.newInstance()
                mainInterface?.navigateTo(fragment, true)
            }
        }else if(data.titleMenu == "Ganti Password"){
            mainInterface?.navigateTo(ChangePasswordFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Perangkat Terhubung"){
            mainInterface?.navigateTo(DeviceConnectedFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == getString(R.string.title_bantuan)){
            mainInterface?.navigateTo(FaqFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Syarat & Ketentuan"){
            val fragment = WebViewFragment.newInstance(mainInterface ?: return)

            val arg = Bundle()
            arg.putString("type", "terms")

            fragment.setArguments(arg)
            mainInterface?.navigateTo(fragment, true)
        }else if(data.titleMenu == "Tentang"){
            mainInterface?.navigateTo(AboutFragment.newInstance(mainInterface ?: return), true)
        }else if(data.titleMenu == "Logout"){
            // Only shows the confirmation dialog; signing out happens later in onInfoActionDone.
            showInfoDialog("Keluar Akun", "Kamu yakin akan keluar dari akun ini ?")
        }
    }

    fun showSelectedToko(selectedDataToko : DataTokoModel) {
        binding.emptyText.text = selectedDataToko.nmToko
        val app = MultiDexApp.getApp()
        // Loads with the application context, so the request follows the application's lifecycle
        // rather than this fragment's. The same round default drawable shows while loading and
        // when the load fails.
        Glide.with(app).load(selectedDataToko.gambar).circleCrop().apply(
            RequestOptions()
                .placeholder(R.drawable.ic_default_toko_round)
                .error(R.drawable.ic_default_toko_round)
        ).into(binding.emptyImage)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // Called before the views are filled; the posted block reads binding only 50 ms later.
        scheduleInit()
        // When another screen posts a result under "selectTokoResult", the stored store is read
        // again and the header redrawn; the result bundle itself is ignored.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            loadStoreData()
        }
        populateMenu()
        // The adapter receives menuItems itself, so later in-place changes only need notify calls.
        adapter = AccountMenuAdapter(requireContext(), menuItems, this, false)
        binding.rvData.adapter = adapter
        binding.rvData.layoutManager = LinearLayoutManager(activity)
        loadStoreData()
        // The header offers the same store switch as the "Pindah Toko" entry.
        binding.changeTokoLayout.setOnClickListener {
            mainInterface?.navigateTo(ZendeRioFragment2.newInstance(mainInterface ?: return@setOnClickListener, true), false)
        }
    }

    private fun loadStoreData() {
        // Reads whatever store GsonControl has saved, so the header reflects the saved selection.
        val storedToko = GsonControl.getSelectedToko()
        showSelectedToko(storedToko)
    }

    private fun populateMenu() {
        // Clearing first keeps repeated calls from duplicating entries; each call leaves exactly
        // seven items.
        menuItems.clear()
        menuItems.add(BaseMenuModel("Profil", R.drawable.ic_profile_menu))
        menuItems.add(BaseMenuModel("Perangkat Terhubung", R.drawable.ic_perangkat_terhubung_menu))
        menuItems.add(BaseMenuModel("Aktifitas Pengguna", R.drawable.ic_aktifitas_user_menu))
        menuItems.add(BaseMenuModel("Syarat & Ketentuan", R.drawable.ic_syarat_ketentuan_menu))
        menuItems.add(BaseMenuModel(getString(R.string.title_bantuan), R.drawable.ic_bantuan_menu))
        menuItems.add(BaseMenuModel("Tentang", R.drawable.ic_tentang_menu))
        menuItems.add(BaseMenuModel("Logout", R.drawable.ic_logout_menu))
    }

    override fun createViewModel(): EditProfileViewModel {
        // Also stores the instance in viewModel, which load_profile and observeViewModel
        // dereference, so this must run before either of them.
        viewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)
        return viewModel
    }

    override fun onDeleteClick(position: Int, data: BaseMenuModel) {
    }

    // Applies the system insets once the layout has been attached
    fun scheduleInit() {
        // Posting to the main looper keeps the view changes on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            try {
                // The cast throws if headerLayout's params are not ConstraintLayout.LayoutParams.
                // That exception is recorded to Crashlytics with this class name, and the
                // bottom-padding step below still runs.
                val params = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = mainInterface?.topInset() ?: 0
                binding.headerLayout.layoutParams = params
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    Error("${AppInfo.prefix()} ${e.message} in a file named: ${SettingAccountKasirFragment::class.java.name}")
                )
            }
            mainInterface?.let {
                val bottom = it.bottomInset()
                val view = binding.rvData
                // Keeps the left, top and right padding and replaces only the bottom with the
                // interface's bottom inset.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            }
        }, 50)
    }

    private fun load_profile(token: String) {
        // Runs the fetch on the io scheduler and delivers the result on the main thread.
        disposables.add(viewModel.fetchProfile(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .onErrorComplete {
                viewModel.handleError(it)
                true
            }
            .subscribeWith(viewModel.profileObserver()))
    }

    override fun onInfoActionDone() {
        // Confirming the logout dialog is the only path to handleSignOut in this screen.
        handleSignOut()
    }

    // ── LiveData Observation ──
    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted value is never read; any emission rebuilds the list. For example, with 7
        // entries shown, it notifies removal of positions 0–6, then insertion of 7 new entries.
        // This needs adapter to have been assigned in onBindingReady before the first emission.
        viewModel.profileLiveData.observe(this) {
            val size = menuItems.size
            populateMenu()
            adapter.notifyItemRangeRemoved(0, size)
            adapter.notifyItemRangeInserted(0, menuItems.size)
        }
        // Closes any loading dialog, then shows the message on viewData with duration 3000; a null
        // message shows as empty text.
        viewModel.errorMessage.observe(this) { message: String? ->
            dismissLoadingDialog()
            MessageUtil.show(binding.viewData, message ?: "", 3000)
        }
    }
}

/* The names this screen gives the layout's views (ids: rvData, formToko, pos) */
private val FragmentAccountSettingKasirBinding.rvData get() = itemList
/**
 * changeTokoLayout, headerLayout and viewData are only aliases for rootLayout, divider and
 * contentLayout, so renaming those binding properties means updating these getters.
 */
private val FragmentAccountSettingKasirBinding.changeTokoLayout get() = rootLayout
private val FragmentAccountSettingKasirBinding.headerLayout get() = divider
private val FragmentAccountSettingKasirBinding.viewData get() = contentLayout
