/*
 * Shows the currently selected store (name and round image) above a list of account menu rows, and
 * acts on each tapped row, mostly by opening another screen through a HomeMainInterface host. When
 * the binding is ready, it builds the menu from the stored login record, attaches the adapter,
 * applies the host's top margin and bottom padding, and listens for a "selectTokoResult" fragment
 * result to redraw the store header. Each resume applies the insets again after a short delay,
 * requests the profile with the saved token on an IO thread, and hides the host header when this
 * fragment is topmost. Profile values from the view model replace userLogin, while errors rebuild
 * the menu and show a message. The accountMode field chooses between editable and read-only
 * variants of some destinations.
 */
package com.pelsara.mogi.feature.setting_account

import com.bumptech.glide.request.RequestOptions
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.list.AccountMenuAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import changepassword.ChangePasswordFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ItemListBinding as ActivityAccountSettingBinding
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
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.utils.GsonControl
import app.ralvenix.EditProfileFragment2
import app.deviceconnected.DeviceConnectedFragment
import app.faq.FaqFragment
import helper.SnackbarHelper
import app.converter.AppInfo
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import message.MessageUtil
import app.payment.PaymentMethodFragment
import premium.ui.PremiumFragment
import zenderio.ZendeRioFragment2
import userlog.UserLogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.webview.WebViewFragment

/**
 * Acts as the adapter's RecyclerInterface, so taps on menu rows come back to onItemSelected and
 * onDeleteClick.
 */
class SettingAccountFragment :
    BaseBindingFragment<EditProfileViewModel, ActivityAccountSettingBinding>(
        ActivityAccountSettingBinding::inflate
    ),
    RecyclerInterface<BaseMenuModel> {

    /**
     * Also stores the result in the lateinit viewModel field, which observeViewModel and
     * fetchProfile read, so this must run before either of them or they throw.
     */
    override fun createViewModel(): EditProfileViewModel {
        viewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)
        return viewModel
    }

    private lateinit var viewModel: EditProfileViewModel

    /**
     * If no interface was passed in, the getter falls back to the host activity when it implements
     * HomeMainInterface. Otherwise it returns null, and every navigation branch below then does
     * nothing.
     */
    private var homeInterface: HomeMainInterface? = null
        get() = field ?: activity as? HomeMainInterface

    /**
     * Value 0 selects the editable profile and payment screens and 1 selects the read-only ones;
     * any other value makes "Profil" and "Metode Pembayaran" do nothing.
     */
    private var accountMode: Int = 0

    /**
     * This is the list handed to the adapter; buildMenuItems refills this same instance instead of
     * assigning a new list.
     */
    private val menuItems = ArrayList<BaseMenuModel>()
    private lateinit var menuAdapter: AccountMenuAdapter

    /**
     * Starts as an empty model and is overwritten both by buildMenuItems from storage and by
     * observed profile results.
     */
    private var userLogin = UserLoginModel()

    companion object {
        // homeInterface is kept only in a field, not in arguments. A fragment recreated through
        // the default constructor falls back to the host activity.
        fun newInstance(interfaceHomeMain: HomeMainInterface): SettingAccountFragment {
            val fragment = SettingAccountFragment()
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }

        // Alias for newInstance with the same field-only interface handling.
        fun create(interfaceHomeMain: HomeMainInterface) = newInstance(interfaceHomeMain)
    }

    override fun onResume() {
        super.onResume()
        scheduleInit()
        // Each resume fetches the profile again with the token kept in app preferences.
        fetchProfile(MultiDexApp.getPrefString("token", ""))

        // Only when this fragment is the topmost one in the activity
        val currentFragment = this.activity?.supportFragmentManager?.fragments?.lastOrNull()
        // The literal must stay equal to this class's fully qualified name. If the class is
        // renamed or moved, the check silently fails and the header is never shown again from here.
        if ((currentFragment?.javaClass?.name ?: "") == "com.pelsara.mogi.feature.setting_account.SettingAccountFragment") {
            homeInterface?.setHeaderVisible(false)
        }
    }

    /**
     * Posts to the main looper with a 50 ms delay, so the insets are applied after the layout work
     * that is pending; it is called from both onBindingReady and onResume.
     */
    fun scheduleInit() {
        Handler(Looper.getMainLooper()).postDelayed({
            applyInsets()
        }, 50)
    }

    // Applies the home screen's top margin and bottom padding to this layout
    private fun applyInsets() {
        // The cast throws if divider's parent is not a ConstraintLayout; the catch reports it to
        // Crashlytics and the bottom padding below is still applied.
        try {
            val layoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            // Without a host the top margin becomes 0.
            val topMargin = homeInterface?.getTopMargin() ?: 0
            layoutParams.topMargin = topMargin
            binding.divider.layoutParams = layoutParams
        } catch (ex: Exception) {
            val errorLog = "${AppInfo.prefix()} ${ex.message} in a file named: ${SettingAccountFragment::class.java.name}"
            val error = Error(errorLog)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        // Padding is set only when the host returns a value, and the other three sides keep their
        // current padding.
        homeInterface?.getBottomPadding()?.let { bottomPadding ->
            binding.rvData.setPadding(
                binding.rvData.paddingLeft,
                binding.rvData.paddingTop,
                binding.rvData.paddingRight,
                bottomPadding
            )
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()

        // The menu is built before the adapter is created further down, so the adapter starts with
        // the full list.
        scheduleInit()
        buildMenuItems()

        // The result bundle is ignored; whenever another screen posts this key, the selected store
        // is reloaded from storage and the header is redrawn.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            val toko = GsonControl.loadSelectedToko()
            showSelectedToko(toko)
        }

        // Same inset code as applyInsets, run at once here; the scheduled call applies it again 50
        // ms later.
        try {
            val layoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            val topMargin = homeInterface?.getTopMargin() ?: 0
            layoutParams.topMargin = topMargin
            binding.divider.layoutParams = layoutParams
        } catch (ex: Exception) {
            val errorLog = "${AppInfo.prefix()} ${ex.message} in a file named: ${SettingAccountFragment::class.java.name}"
            val error = Error(errorLog)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        homeInterface?.getBottomPadding()?.let { bottomPadding ->
            binding.rvData.setPadding(
                binding.rvData.paddingLeft,
                binding.rvData.paddingTop,
                binding.rvData.paddingRight,
                bottomPadding
            )
        }

        menuAdapter = AccountMenuAdapter(requireContext(), menuItems, this, false)
        binding.rvData.adapter = menuAdapter
        binding.rvData.layoutManager = LinearLayoutManager(requireContext())

        val toko = GsonControl.loadSelectedToko()
        showSelectedToko(toko)

        // Tapping the header opens the same screen as the "Kelola Toko" entry, also passing false
        // as navigateTo's second argument, unlike most entries.
        binding.layoutRoot.setOnClickListener {
            homeInterface?.let { home ->
                val target = ZendeRioFragment2.newInstance(home, true)
                home.navigateTo(target, false)
            }
        }
    }

    /**
     * Glide is given the application context, not the fragment's; the default round store icon
     * shows while loading and if the image load fails.
     */
    fun showSelectedToko(selectedDataToko: DataTokoModel) {
        binding.tvTitle.text = selectedDataToko.nmToko
        val context = MultiDexApp.instance()

        Glide.with(context)
            .load(selectedDataToko.gambar)
            .circleCrop()
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_default_toko_round)
                    .error(R.drawable.ic_default_toko_round)
            )
            .into(binding.ivIcon)
    }

    /**
     * setHeaderVisible(false) runs before super.onDestroyView() so that binding.root can still be read
     * when the catch block builds its log text.
     */
    override fun onDestroyView() {
        try {
            homeInterface?.setHeaderVisible(false)

        } catch (ex: Exception) {
            val errorLog =
                AppInfo.tag() + " " + ex.message + " in a file named: ${SnackbarHelper.getSnackBarName(
                    binding.root
                )}, in line: ${ex.stackTrace.first().lineNumber}"
            val error = Error(errorLog)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        super.onDestroyView()
    }

    /**
     * Dispatch compares titleMenu strings, so each literal must match the titles written in
     * buildMenuItems exactly; renaming one side alone makes the tap do nothing.
     */
    override fun onItemSelected(position: Int, data: BaseMenuModel) {
        when (data.titleMenu) {
            "Profil" -> {
                if (accountMode == 0) {
                    homeInterface?.let { home ->
                        val target = EditProfileFragment2.newInstance(home)
                        homeInterface?.navigateTo(target, true)
                    }
                } else if (accountMode == 1) {
                    // In mode 1 the login record is turned into a DataKaryawanModel and passed as
                    // JSON under "data", together with isReadMode true.
                    val userData = GsonControl.loadUserLogin()
                    val dataKaryawan = DataKaryawanModel().parsetoKaryawan(userData)

                    homeInterface?.let { home ->
                        val fragment = KaryawanAddFragment.newInstance(home)
                        val bundle = Bundle()
                        bundle.putString("data", Gson().toJson(dataKaryawan))
                        bundle.putBoolean("isReadMode", true)
                        fragment.arguments = bundle

                        homeInterface?.navigateTo(fragment, true)
                    }
                }
            }

            "Aktifitas Pengguna" -> {
                homeInterface?.let {
                    val target = UserLogFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Profil Toko" -> {
                homeInterface?.let { home ->
                    val target = ListTokoFragment.newInstance(home)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Kelola Toko" -> {
                homeInterface?.let { home ->
                    val target = ZendeRioFragment2.newInstance(home, true)
                    home.navigateTo(target, false)
                }
            }

            "Barang" -> {
                homeInterface?.let {
                    val target = ProductFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Karyawan" -> {
                homeInterface?.let {
                    val target = KaryawanFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Pelanggan" -> {
                homeInterface?.let {
                    val target = CustomerFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Suplier/Distributor" -> {
                homeInterface?.let {
                    val target = SupplierFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Berlangganan" -> {
                homeInterface?.let {
                    val target = PremiumFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Metode Pembayaran" -> {
                // Mode 0 passes "type" set to "terms", and mode 1 passes isReadMode true instead.
                if (accountMode == 0) {
                    homeInterface?.let { home ->
                        val target = PaymentMethodFragment.newInstance(home)
                        val bundle = Bundle()
                        bundle.putString("type", "terms")
                        target.arguments = bundle

                        homeInterface?.navigateTo(target, true)
                    }
                } else if (accountMode == 1) {
                    homeInterface?.let { home ->
                        val target = PaymentMethodFragment.newInstance(home)
                        val bundle = Bundle()
                        bundle.putBoolean("isReadMode", true)
                        target.arguments = bundle

                        homeInterface?.navigateTo(target, true)
                    }
                }
            }

            "Receipt" -> {
                // ReceiptFragment.newInstance takes no host, so the null check is written out here
                // instead of using let.
                if (homeInterface == null) return

                val target = ReceiptFragment.newInstance()
                homeInterface?.navigateTo(target, true)
            }

            "Ganti Password" -> {
                homeInterface?.let {
                    val target = ChangePasswordFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Perangkat Terhubung" -> {
                homeInterface?.let {
                    val target = DeviceConnectedFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            // This title comes from a string resource, resolved at tap time; buildMenuItems uses
            // the same resource, so both sides see the same localized text.
            getString(R.string.title_bantuan) -> {
                homeInterface?.let {
                    val target = FaqFragment.newInstance(it)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Syarat & Ketentuan" -> {
                homeInterface?.let { home ->
                    val target = WebViewFragment.newInstance(home)
                    val bundle = Bundle()
                    bundle.putString("type", "terms")
                    target.arguments = bundle

                    homeInterface?.navigateTo(target, true)
                }
            }

            "Tentang" -> {
                homeInterface?.let { home ->
                    val target = AboutFragment.newInstance(home)
                    homeInterface?.navigateTo(target, true)
                }
            }

            "Logout" -> {
                // Only asks for confirmation here; the confirm path continues in onInfoActionDone.
                showInfoDialog("Keluar Akun", "Kamu yakin akan keluar dari akun ini ?")
            }
        }

    }

    /**
     * No menu row offers a delete action, so this is intentionally empty.
     */
    override fun onDeleteClick(position: Int, data: BaseMenuModel) {

    }

    /**
     * The touch listener enables the host drawer on every touch and returns false, so the touch is
     * not consumed and still reaches the views beneath. The order of adds is the display order:
     * with logEmail equal to 1 the list has 8 rows, otherwise 7, because "Ganti Password" is
     * skipped.
     */
    private fun buildMenuItems() {
        binding.viewData.setOnTouchListener { _, _ ->
            homeInterface?.setDrawerEnabled(true)
            false
        }

        userLogin = GsonControl.loadUserLogin()

        // Clearing first keeps repeated calls, such as from the error observer, from duplicating
        // rows.
        menuItems.clear()
        menuItems.add(BaseMenuModel("Profil", R.drawable.ic_profile_menu))

        menuItems.add(BaseMenuModel("Perangkat Terhubung", R.drawable.ic_perangkat_terhubung_menu))
        if (userLogin.logEmail == 1) {
            menuItems.add(BaseMenuModel("Ganti Password", R.drawable.ic_change_password_menu))
        }
        menuItems.add(BaseMenuModel("Aktifitas Pengguna", R.drawable.ic_aktifitas_user_menu))
        menuItems.add(BaseMenuModel("Syarat & Ketentuan", R.drawable.ic_syarat_ketentuan_menu))
        menuItems.add(BaseMenuModel(getString(R.string.title_bantuan), R.drawable.ic_bantuan_menu))
        menuItems.add(BaseMenuModel("Tentang", R.drawable.ic_tentang_menu))
        menuItems.add(BaseMenuModel("Logout", R.drawable.ic_logout_menu))
    }

    /**
     * Only stores the model and does not rebuild the menu; the next buildMenuItems replaces it
     * again with the stored login.
     */
    fun setUserLogin(userLogin: UserLoginModel) {
        this.userLogin = userLogin
    }

    /**
     * Runs after the logout confirmation and starts the logout handling.
     */
    override fun onInfoActionDone() {
        observeLogout()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Profile values are observed with the fragment as lifecycle owner and only replace
        // userLogin.
        viewModel.profileLiveData.observe(this) {
            setUserLogin(it)
        }

        // On any error, the loading dialog is closed and the menu is rebuilt from storage and
        // redrawn; the message shows for 3000 ms, with null shown as empty text.
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            buildMenuItems()
            menuAdapter.notifyDataSetChanged()

            MessageUtil.show(binding.viewData, it ?: "", 3000)
        }
    }

    /**
     * The request runs on the IO scheduler and is delivered on the main thread to the view model's
     * observer; map { it } passes values through unchanged. The disposable is kept in
     * compositeDisposable with the fragment's other subscriptions.
     */
    private fun fetchProfile(token: String) {
        compositeDisposable.add(
            viewModel.fetchProfile(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.profileObserver())
        )
    }

}

/* The names this screen gives the layout's views */
private val ActivityAccountSettingBinding.rvData get() = rvItems
/**
 * viewData refers to layoutContent, which gets the drawer touch listener in buildMenuItems and
 * anchors error messages.
 */
private val ActivityAccountSettingBinding.viewData get() = layoutContent
