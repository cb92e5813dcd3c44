/*
 * Shows the store-settings screen: a header with the selected store's name and round image, and a
 * fixed menu drawn by AccountMenuAdapter. Tapping an entry calls onItemSelected, which matches the
 * entry's title text and asks HomeMainInterface to navigate to the matching screen. The host
 * interface comes in through newInstance or create and supplies margins, padding, the loading
 * state, header visibility and navigation; without it most menu branches return without
 * navigating. The header re-reads the selected store from GsonControl on bind, on each resume and
 * whenever a "selectTokoResult" fragment result arrives. Logout is a two-step flow: pendingAction
 * records the request and onInfoActionDone carries it out.
 */
package com.pelsara.mogi.feature.setting_toko

import app.ui.list.AccountMenuAdapter
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.converter.AppInfo
import app.base.BaseBindingFragment
import changepassword.ChangePasswordFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ListItemBaseBinding as FragmentAccountSettingBinding
import com.pelsara.mogi.feature.setting_toko.customer.CustomerFragment
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanAddFragment
import com.pelsara.mogi.feature.setting_toko.karyawan.KaryawanFragment
import com.pelsara.mogi.feature.setting_toko.list_toko.ListTokoFragment
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import com.pelsara.mogi.feature.setting_toko.promo.PromoFragment
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierFragment
import com.pelsara.mogi.model.BaseMenuModel
import com.pelsara.mogi.model.DataKaryawanModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.ralvenix.EditProfileFragment2
import app.deviceconnected.DeviceConnectedFragment
import app.converter.ViewUtils
import app.faq.FaqFragment
import app.payment.PaymentMethodFragment
import premium.ui.PremiumFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import zenderio.ZendeRioFragment2
import userlog.UserLogFragment
import app.version.VersionViewModel
import app.webview.WebViewFragment

/**
 * Covers callbacks that take parameters they ignore, such as pos in onItemSelected and both
 * parameters of onDeleteClick.
 */
@Suppress("UNUSED_PARAMETER")
class SettingTokoFragment : BaseBindingFragment<VersionViewModel, FragmentAccountSettingBinding>(FragmentAccountSettingBinding::inflate), RecyclerInterface<BaseMenuModel> {
    /**
     * Set only inside createViewModel; null before the base class has called it.
     */
    private var settingViewModel: VersionViewModel? = null
    /**
     * Assigned only by newInstance, not stored in arguments, so an instance built through the
     * no-arg constructor (as Android does on recreation) keeps null here.
     */
    private var homeMainInterface: HomeMainInterface? = null
    /**
     * Picks the variant opened by "Profil" and "Metode Pembayaran": 0 and 1 choose different
     * screens, and any other value makes those entries do nothing.
     */
    private var profileMode = 0
    /**
     * Names the action waiting on the info dialog; onInfoActionDone acts only on "Keluar".
     */
    private var pendingAction = ""

    companion object {
        /**
         * The host callback is held in a field, so it exists only on the instance built here.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): SettingTokoFragment {
            val fragment = SettingTokoFragment()
            fragment.homeMainInterface = interfaceHomeMain
            return fragment
        }

        /** The owner's home menu opens the store settings under this name. */
        fun create(interfaceHomeMain: HomeMainInterface): SettingTokoFragment = newInstance(interfaceHomeMain)
    }

    /**
     * Re-reads the host's values and the store selection on each resume, because either may have
     * changed while another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        // The cast throws if the divider's parent is not a ConstraintLayout; the error goes to
        // Crashlytics and the resume carries on.
        try {
            val lp = binding.viewDivider.layoutParams as ConstraintLayout.LayoutParams
            // Falls back to a margin of 0 when there is no host.
            lp.topMargin = homeMainInterface?.getTopMargin() ?: 0
            // Assigning layoutParams back requests a new layout, which changing the object alone
            // does not.
            binding.viewDivider.layoutParams = lp
        } catch (e: Exception) {
            val error = Error("${AppInfo.crashPrefix()} ${e.message} in a file named: ${SettingTokoFragment::class.java.name}")
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        // Compares the class name of the last fragment in the activity's manager. The header is
        // hidden only when this screen is that fragment; if another fragment was added later, the
        // header stays as it is.
        val frag = activity?.supportFragmentManager?.fragments?.lastOrNull()
        if ((frag?.javaClass?.name ?: "") == SettingTokoFragment::class.java.name) {
            homeMainInterface?.setHeaderVisible(false)
        }
        showSelectedToko(GsonControl.getInstance().selectedToko)
    }

    /**
     * Sets up the host-dependent padding, touch and keyboard hooks, the result listener, the menu
     * list and the header, in that order.
     */
    override fun onBindingReady() {
        super.onBindingReady()
        homeMainInterface?.let {
            // Keeps the list's left, top and right padding and replaces only the bottom with the
            // host's value; without a host the layout's padding stays.
            binding.rvData.setPadding(binding.rvData.paddingLeft,
                    binding.rvData.paddingTop,
                    binding.rvData.paddingRight,
                    it.getBottomPadding())
        }
        // Returning false leaves the touch unconsumed, so normal handling continues; each touch on
        // the footer still switches the host's loading state on.
        binding.layoutFooter.setOnTouchListener { _, _ ->
            homeMainInterface?.setLoading(true)
            false
        }

        // Only the keyboard opening has an effect; closing it does nothing.
        ViewUtils.setKeyboardVisibilityListener(requireActivity()) { isOpen ->
            if (isOpen) {
                try {
                    homeMainInterface?.setLoading(true)
                } catch (e: Exception) {
                    // The report names the root view's class and the line of the first stack
                    // frame.
                    val error = Error("${AppInfo.errorPrefix()} ${e.message} in a file named: ${binding.root.javaClass.simpleName}, in line: ${e.stackTrace[0].lineNumber}")
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
        }
        // The result bundle is ignored; the new choice is read back from GsonControl.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            val toko = GsonControl.getInstance().selectedToko
            showSelectedToko(toko)
        }

        // The titles are the keys that onItemSelected compares exactly, so renaming one here needs
        // the same change there. The order added here is the order shown.
        var listMenu = arrayListOf<BaseMenuModel>()
        listMenu.add(BaseMenuModel("Profil Toko", R.drawable.ic_data_toko_menu))
        listMenu.add(BaseMenuModel("Kelola Toko", R.drawable.ic_kelola_toko_menu))
        listMenu.add(BaseMenuModel("Barang", R.drawable.ic_barang_menu))
        listMenu.add(BaseMenuModel("Promo", R.drawable.ic_promo_menu))
        listMenu.add(BaseMenuModel("Karyawan", R.drawable.ic_karyawan_menu))
        listMenu.add(BaseMenuModel("Pelanggan", R.drawable.ic_pelanggan_menu))
        listMenu.add(BaseMenuModel("Suplier/Distributor", R.drawable.ic_distributor_menu))
        listMenu.add(BaseMenuModel("Metode Pembayaran", R.drawable.ic_methode_pembayaran_menu))

        // This fragment is passed as the RecyclerInterface, so taps come back to onItemSelected.
        val adapter = AccountMenuAdapter(requireContext(), listMenu, this, false)
        binding.rvData.adapter = adapter
        binding.rvData.layoutManager = LinearLayoutManager(activity)

        // Fills the header at once instead of waiting for onResume.
        val toko = GsonControl.getInstance().selectedToko
        binding.tvFirst.text = getString(R.string.title_screen_toko)
        showSelectedToko(toko)

        // Tapping the header does the same as "Kelola Toko": ZendeRioFragment2 opened with false
        // as navigateTo's second argument.
        binding.rootLayout.setOnClickListener {
            homeMainInterface?.let {
                val fragment = ZendeRioFragment2.newInstance(it, true)
                it.navigateTo(fragment, false)
            }
        }
    }

    /**
     * Loads through the application instance, so the Glide request is not tied to this fragment's
     * lifecycle. Placeholder and error share one drawable, so a failed load shows the default
     * store icon.
     */
    fun showSelectedToko(toko: DataTokoModel) {
        binding.tvSecond.text = toko.nmToko
        Glide.with(MultiDexApp.getInstance()).load(toko.gambar).circleCrop()
                .apply(RequestOptions().placeholder(R.drawable.ic_default_toko_round)
                        .error(R.drawable.ic_default_toko_round))
                .into(binding.ivImage)
    }

    /**
     * Dispatches on the exact title text. Each `homeMainInterface ?: return` leaves without
     * navigating when there is no host, and an unmatched title does nothing. For example, "Promo"
     * builds PromoFragment and calls navigateTo(fragment, true).
     */
    override fun onItemSelected(pos: Int, data: BaseMenuModel) {
        if (data.titleMenu == "Profil") {
            // Mode 1 navigates and returns inside its own branch, so only mode 0 reaches the
            // shared navigateTo below.
            val fragment = when (profileMode) {
                0 -> EditProfileFragment2.newInstance(homeMainInterface ?: return)
                1 -> {
                    val dataUser = GsonControl.getInstance().userLogin
                    // The logged-in user is turned into an employee record and passed as JSON
                    // under "data", with isReadMode set so the form opens read-only.
                    val karyawan = DataKaryawanModel().parsetoKaryawan(dataUser)
                    val fragment = KaryawanAddFragment.newInstance(homeMainInterface ?: return)
                    val bundle = Bundle()
                    bundle.putString("data", Gson().toJson(karyawan))
                    bundle.putBoolean("isReadMode", true)
                    fragment.arguments = bundle

                    homeMainInterface?.navigateTo(fragment, true)
                    return
                }
                else -> return
            }
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Aktifitas Pengguna") {
            val fragment = UserLogFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Profil Toko") {
            val fragment = ListTokoFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Kelola Toko") {
            // Unlike most entries, this one passes false as navigateTo's second argument.
            homeMainInterface?.let {
                val fragment = ZendeRioFragment2.newInstance(it, true)
                it.navigateTo(fragment, false)
            }
        } else if (data.titleMenu == "Barang") {
            val fragment = ProductFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Promo") {
            val fragment = PromoFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Karyawan") {
            val fragment = KaryawanFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Pelanggan") {
            val fragment = CustomerFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Suplier/Distributor") {
            val fragment = SupplierFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Berlangganan") {
            val fragment = PremiumFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Metode Pembayaran") {
            // Mode 0 passes type "terms", mode 1 passes isReadMode true; both open
            // PaymentMethodFragment.
            val fragment = when (profileMode) {
                0 -> {
                    val fragment = PaymentMethodFragment.newInstance(homeMainInterface ?: return)
                    val bundle = Bundle()
                    bundle.putString("type", "terms")
                    fragment.arguments = bundle
                    fragment
                }
                1 -> {
                    val fragment = PaymentMethodFragment.newInstance(homeMainInterface ?: return)
                    val bundle = Bundle()
                    bundle.putBoolean("isReadMode", true)
                    fragment.arguments = bundle
                    fragment
                }
                else -> return
            }
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Receipt") {
            // ReceiptFragment.getInstance takes no host, so the host is checked here before
            // navigating.
            homeMainInterface ?: return
            val fragment = ReceiptFragment.getInstance()
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Ganti Password") {
            val fragment = ChangePasswordFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Perangkat Terhubung") {
            val fragment = DeviceConnectedFragment.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == getString(R.string.title_bantuan)) {
            val fragment = FaqFragment.factory.newInstance(homeMainInterface ?: return)
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Syarat & Ketentuan") {
            // The "type" argument chooses the page: "terms" here, "tentang" in the next branch.
            val fragment = WebViewFragment.newInstance(homeMainInterface ?: return)
            val bundle = Bundle()
            bundle.putString("type", "terms")
            fragment.arguments = bundle
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Tentang") {
            val fragment = WebViewFragment.newInstance(homeMainInterface ?: return)
            val bundle = Bundle()
            bundle.putString("type", "tentang")
            fragment.arguments = bundle
            homeMainInterface?.navigateTo(fragment, true)
        } else if (data.titleMenu == "Logout") {
            // Only records the request and opens the confirmation; the logout itself starts from
            // onInfoActionDone.
            pendingAction = "Keluar"
            showInfoDialog("Keluar Akun", "Kamu yakin akan keluar dari akun ini ?")
        }
    }

    /**
     * The view model is scoped to this fragment and is also stored in settingViewModel.
     */
    override fun createViewModel() = ViewModelProvider(this).get(VersionViewModel::class.java).apply {
        this@SettingTokoFragment.settingViewModel = this
    }

    /**
     * Runs whatever pendingAction names when the info dialog reports its action.
     */
    override fun onInfoActionDone() {
        when (pendingAction) {
            "Keluar" -> observeLogout()
        }
    }

    /**
     * The menu has no delete behaviour; the callback is required by RecyclerInterface.
     */
    override fun onDeleteClick(pos: Int, data: BaseMenuModel) {
    }
}
