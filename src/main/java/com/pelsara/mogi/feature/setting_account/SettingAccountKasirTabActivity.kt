/*
 * Runs a settings screen made of a side menu list, a detail pane (navFragmentSub1) and a header
 * showing the profile photo, the notification badge and the selected shop. The "type" extra
 * chooses the menu in buildMenu. setupViews attaches the menu adapter and, after a short delay,
 * selects the first row. onItemSelected maps the row title to a fragment and hands it to
 * replaceFragment, which skips the swap when the top fragment already has that class. Header data
 * arrives through the view model's LiveData, observed in observeViewModel, and is refreshed by
 * RxJava requests held in compositeDisposable; the "updateCountNotif" broadcast and back stack
 * changes trigger these refreshes.
 */
package com.pelsara.mogi.feature.setting_account

import android.view.WindowManager
import com.bumptech.glide.request.RequestOptions
import helper.SnackbarHelper
import app.converter.AppInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import changepassword.ChangePasswordFragment
import app.deviceconnected.DeviceConnectedFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.main.master.MainMasterViewModel
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.main.stock.MainStockActivity
import com.pelsara.mogi.feature.setting_account.notification.NotificationActivity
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
import app.faq.FaqFragment
import premium.ui.PremiumFragment
import message.MessageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import userlog.UserLogFragment
import app.webview.WebViewFragment
import app.binding.ProductListBinding as ActivityAccountSettingTabBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.payment.PaymentMethodFragment
import zenderio.ZendeRioFragment2
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.ui.list.AccountMenuAdapter
import app.base.BaseActivity2
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The binding is inflated through the ActivityAccountSettingTabBinding::inflate reference passed
 * to BaseActivity2. Through RecyclerInterface, the menu adapter calls back into onItemSelected and
 * onDeleteClick, and hosted fragments drive the detail pane through HomeMainInterface.
 */
class SettingAccountKasirTabActivity : BaseActivity2<
        MainMasterViewModel,
        ActivityAccountSettingTabBinding>(
    ActivityAccountSettingTabBinding::inflate
), HomeMainInterface, RecyclerInterface<BaseMenuModel>
{

    /**
     * Assigned only in createViewModel; as a lateinit property, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MainMasterViewModel

    /**
     * Read only by the "Metode Pembayaran" branch of onItemSelected and never reassigned in this
     * class, so that branch takes the 0 case.
     */
    private var paymentType = 0
    /**
     * Index into adapter.items of the highlighted row; onTitleClick leaves it unchanged so
     * restoreSelectedMenu can return to it.
     */
    private var selectedPosition = 0
    private lateinit var adapter: AccountMenuAdapter
    /**
     * "akun" selects the account menu and title; any other value, including a missing extra,
     * selects the shop menu.
     */
    private var type: String = ""
    /**
     * Passed to loadUserProfile and loadTokoData by the back stack listener; it is not assigned
     * anywhere in this class, so those requests receive its initial value.
     */
    private var authToken: String = ""
    /**
     * The URL last sent to Glide for imgProfile; every photo loader compares against it and skips
     * the load when equal. Because the initial value differs from "", a user with no photo still
     * gets one load, which shows the placeholder.
     */
    private var cachedImageUrl = "empty"
    private val menuItems = ArrayList<BaseMenuModel>()

    /**
     * Any local broadcast with action "updateCountNotif" triggers a fresh count request; it is
     * registered in setupViews and unregistered in onDestroy.
     */
    private val notifReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadNotificationCount()
        }
    }

    override fun createViewModel(): MainMasterViewModel {
        viewModel = ViewModelProvider(this).get(MainMasterViewModel::class.java)
        return viewModel
    }

    /**
     * Delegates to the base class's observeRequest when a dialog is dismissed through its
     * alternate action.
     */
    override fun onDialogDismissAltAction() {
        observeRequest()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Ignores the emitted value and re-reads the stored user from GsonControl, reloading the
        // photo only when its URL changed.
        viewModel.userLiveData().observe(this) {
            val gambar = GsonControl.loadUser().gambar ?: ""
            if (gambar != cachedImageUrl) {
                cachedImageUrl = gambar;
                Glide.with(this)
                    .load(gambar)
                    .centerCrop()
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.ic_account_sample)
                            .error(R.drawable.ic_account_sample)
                    )
                    .into(binding.imgProfile)
            }
        }

        // Only the exact string "0" hides the badge; any other value, even an empty string, is
        // shown as text.
        viewModel.notifCountLiveData().observe(this) { k ->
            binding.tvNotifCount.apply {
                if (k == "0") {
                    this.visibility = View.GONE
                } else {
                    this.text = k.toString()
                    this.visibility = View.VISIBLE
                }
            }
        }

        // Dismisses the loading dialog first, then shows a three-second error message on the root
        // view. If building or showing the message throws, an Error is recorded in Crashlytics
        // carrying the tag, the exception message, the source name and the line number from the
        // first stack frame.
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            try {
                val bar = MessageUtil.make(
                    binding.root,
                    it ?: "",
                    MessageUtil.errorType()
                )
                bar.setDuration(3000)
                bar.show()
            } catch (e: Exception) {
                val errorMessage = StringBuilder()
                    .append(AppInfo.messageErrorTag())
                    .append(" ")
                    .append(e.message)
                    .append(" in a file named:  ")
                    .append(SnackbarHelper.sourceName(binding.root))
                    .append(", in line: ")
                    .append(e.stackTrace[0].lineNumber)
                    .toString()
                val exception = Error(errorMessage)
                FirebaseCrashlytics.getInstance().recordException(
                    exception
                )
            }
        }
    }

    override fun setupViews() {
        // Every back stack change runs the refresh built by createBackCallback.
        supportFragmentManager.addOnBackStackChangedListener(createBackCallback());

        // Registration here is matched by the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notifReceiver, IntentFilter("updateCountNotif"))

        // Must be read before buildMenu, which branches on it.
        type = intent.getStringExtra("type") ?: "";

        buildMenu()

        // The activity is passed both as context and as the RecyclerInterface listener that
        // receives row taps.
        adapter = AccountMenuAdapter(this, menuItems, this, true);
        binding.rvMenu.adapter = adapter;
        binding.rvMenu.layoutManager = LinearLayoutManager(this);

        // After 200 ms, marks row 0, sets its title and opens its fragment through onItemSelected:
        // "Profil" for the account menu, "Profil Toko" for the shop menu. An empty list skips all
        // of this.
        runDelayed({
            if (adapter.items.size != 0) {
                binding.tvTitleMenu.setText(adapter.items[0].titleMenu)
                adapter.items[0].selected = true
                adapter.notifyItemChanged(0)
                selectedPosition = 0
                onItemSelected(selectedPosition, adapter.items[0])
            }
        }, 200L)


        // Fills the shop header from the shop stored by GsonControl.
        showSelectedToko(GsonControl.loadToko())

        if(type == "akun"){
            binding.tvTitleScreen.setText(getString(R.string.title_screen_account))
        }else{
            binding.tvTitleScreen.setText(getString(R.string.title_screen_toko))
        }

        // Both the back button and the screen title only finish this activity.
        binding.btnBack.setOnClickListener { onCloseClick(this, it) }
        binding.tvTitleScreen.setOnClickListener { onBackClick(this, it) }
        binding.btnHome.setOnClickListener { onExitClick(this, it) }
        binding.btnNotif.setOnClickListener { onNotificationClick(this, it) }
        binding.imgProfile.setOnClickListener { onAccountClick(this, it) }
        binding.layoutToko.setOnClickListener { onTitleClick(this, it) }

    }

    // Refreshes the data after the back stack changes and lets the top fragment refresh too
    private fun createBackCallback(): FragmentManager.OnBackStackChangedListener {
        // Captures the topmost fragment at the moment of the change; that instance is the one
        // resumed later.
        return FragmentManager.OnBackStackChangedListener {
            val fragment = supportFragmentManager.fragments.last()
            // Each load only builds an RxJava chain that subscribes on the io scheduler and
            // observes on the main thread, so the coroutine does nothing more than start the three
            // requests.
            CoroutineScope(Dispatchers.IO).launch {
                loadUserProfile(authToken)
                loadNotificationCount()
                loadTokoData(authToken)
            }
            // After 100 ms on the main thread, calls onResume directly on the captured fragment so
            // it reloads its own data, then requests the count again.
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.onResume()
                loadNotificationCount()
            }, 100L)
        }
    }

    private fun onCloseClick(activity: SettingAccountKasirTabActivity, view: View){
        activity.finish()
    }

    private fun onBackClick(activity: SettingAccountKasirTabActivity, view: View){
        activity.finish()
    }

    /**
     * Chooses the home activity from the stored idRole: 102 opens MainKasirActivity, 103
     * MainStockActivity and 101 MainNewActivity. Any other value, or null, returns without doing
     * anything.
     */
    private fun onExitClick(activity: SettingAccountKasirTabActivity, view: View){

        val intent : Intent

        val idRole = GsonControl.loadUser().idRole
        if (idRole?.toInt() == 102) {
            intent = Intent(activity, MainKasirActivity::class.java)

        }else if (idRole?.toInt() == 103){
            intent = Intent(activity, MainStockActivity::class.java)

        }else if (idRole?.toInt() == 101){
            intent = Intent(activity, MainNewActivity::class.java)
        }else{
            return
        }

        // With CLEAR_TOP, an existing instance of the target in the task has the activities above
        // it cleared; this screen then fades out and finishes.
        intent.apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        activity.finish()
    }

    private fun onNotificationClick(activity: SettingAccountKasirTabActivity, view: View){
        var intent = Intent(activity, NotificationActivity::class.java)
        activity.startActivity(intent)
    }

    private fun onAccountClick(activity: SettingAccountKasirTabActivity, view: View){

        // In the account screen, the photo does nothing; otherwise it opens a second instance of
        // this activity in "akun" mode on top of the current one.
        if(activity.type == "akun"){
            return
        }

        var intent = Intent(activity, SettingAccountKasirTabActivity::class.java)
        intent.putExtra("type", "akun")
        activity.startActivity(intent)
    }

    private fun onTitleClick(activity: SettingAccountKasirTabActivity, view: View){
        // Clears the current highlight without changing selectedPosition, so restoreSelectedMenu
        // can bring it back later.
        adapter.items[selectedPosition].selected = false;
        adapter.notifyItemChanged(selectedPosition);

        // Row 1 is "Kelola Toko" in the two-row shop menu; the account menu gets no highlight
        // here.
        if(type != "akun"){
            adapter.items[1].selected = true;
            adapter.notifyItemChanged(1);
        }

        binding.tvTitleMenu.setText(activity.getString(R.string.title_screen_setting_toko));

        // The instance is built before the check only so its class can be compared with the top
        // fragment.
        val fragment = ZendeRioFragment2.newInstance(activity, true);

        val fragments = supportFragmentManager.fragments
        if (fragments.last().javaClass == fragment.javaClass) {
            return
        }

        val ft = supportFragmentManager.beginTransaction();
        ft.setCustomAnimations(0, 0);
        ft.replace(R.id.navFragmentSub1, fragment);
        ft.commit();

    }

    // Moves the selection back from the second menu item to the last selected one
    private fun restoreSelectedMenu() {
        // Row 1 is cleared whatever the menu type, and the remembered row is re-marked and its
        // fragment reopened.
        adapter.items[1].selected = false
        adapter.items[selectedPosition].selected = true
        adapter.notifyItemChanged(1)
        adapter.notifyItemChanged(selectedPosition)
        val position = selectedPosition
        onItemSelected(position, adapter.items[position])

        // Also refreshes the photo and the shop header, which the fragment shown in between may
        // have changed.
        val gambar = GsonControl.loadUser().gambar ?: ""
        if (gambar != cachedImageUrl) {
            cachedImageUrl = gambar
            Glide.with(this)
                .load(gambar)
                .centerCrop()
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_account_sample)
                        .error(R.drawable.ic_account_sample)
                )
                .into(binding.imgProfile)
        }
        showSelectedToko(GsonControl.loadToko())
    }


    /**
     * Only forwards to replaceFragment, which ignores the flag.
     */
    override fun showFragment(fragment: Fragment?, z: Boolean) {
        replaceFragment(fragment, z)
    }

    /**
     * These interface methods have no effect here, and both size queries report 0.
     */
    override fun openFragment(fragment: Fragment?) {}

    override fun refreshView() {}

    override fun getToolbarOffset(): Int {
        return 0
    }

    override fun setBadgeVisible(z: Boolean) {
    }

    override fun setSheetExpanded(z: Boolean) {
    }

    override fun setSheetVisible(z: Boolean) {
    }

    override fun getContentHeight(): Int {
        return 0
    }

    /**
     * Sets the badge text to "0" and hides it directly, without waiting for a new count.
     */
    override fun resetBadgeCounts() {
        binding.tvNotifCount.setText("0")
        binding.tvNotifCount.visibility = View.GONE
    }

    /**
     * Waits 200 ms before restoring the menu selection and its fragment.
     */
    override fun clearFragments() {
        Handler(Looper.getMainLooper()).postDelayed({
            restoreSelectedMenu()
        }, 200L)
    }

    /**
     * Removes only the first fragment whose fully qualified class name equals fragmentName; if
     * none matches, nothing changes.
     */
    override fun removeFragment(fragmentName: String) {
        val fragments = supportFragmentManager.fragments
        var i = 0
        val size = fragments.size
        while (i < size) {
            if (fragmentName == supportFragmentManager.fragments[i].javaClass.name) {
                val ft = supportFragmentManager.beginTransaction()
                ft.remove(supportFragmentManager.fragments[i])
                ft.commit()
                break
            }
            i++
        }
    }

    /**
     * Removes fragments from index 0 upward, stopping after the one whose class name matches; with
     * no match, every fragment is removed. Commits run later on the main thread, so the fragments
     * list keeps its entries and the index i stays valid during the loop. Example: with [A, B, C]
     * and B's name, A and B are removed and C stays.
     */
    override fun popToFragment(fragmentName: String) {
        if (supportFragmentManager.isDestroyed) return
        val fragments = supportFragmentManager.fragments
        var i = 0
        val size = fragments.size
        while (i < size) {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(supportFragmentManager.fragments[i])
            ft.commit()
            if (fragmentName == supportFragmentManager.fragments[i].javaClass.name) {
                break
            }
            i++
        }

        // For this one name, calls setSheetVisible(false), which has no effect in this class.
        if (fragmentName == "com.pelsara.mogi.feature.setting_toko.SettingTokoFragment") {
            setSheetVisible(false)
        }
    }

    /**
     * The name argument is unused; only the photo is reloaded, and only when its URL changed.
     * Glide is given the application instance, so the request is not tied to this activity's
     * lifecycle.
     */
    override fun onProfileUpdated(name: String) {
        val gambar = GsonControl.loadUser().gambar ?: ""
        if (gambar != cachedImageUrl) {
            cachedImageUrl = gambar
            val app = MultiDexApp.getInstance()
            Glide.with(app)
                .load(gambar)
                .centerCrop()
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_account_sample)
                        .error(R.drawable.ic_account_sample)
                )
                .into(binding.imgProfile)
        }
    }

    /**
     * A null fragment does nothing. When the last fragment in the list has the same class as the
     * new one, it returns, so tapping the open row again keeps the current instance. Otherwise it
     * swaps the pane without animation and without adding to the back stack. The flag is not used.
     */
    override fun replaceFragment(fragment: Fragment?, z: Boolean) {
        fragment?.let {
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                val fragments2 = supportFragmentManager.fragments
                if (fragments2.last().javaClass == fragment.javaClass) {
                    return
                }
            }
            val ft = supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(0, 0);
            ft.replace(R.id.navFragmentSub1, it)
            ft.commit()
        }
    }


    /**
     * On every resume, sets the keyboard mode, requests the badge count and reloads the photo if
     * its URL changed.
     */
    override fun onResume() {
        super.onResume()
        setupWindow()
        val user = GsonControl.loadUser()

        loadNotificationCount()

        val photoUrl = user.gambar ?: ""

        if (photoUrl != cachedImageUrl) {
            cachedImageUrl = photoUrl;

            Glide.with(this)
                .load(photoUrl)
                .centerCrop()
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_account_sample)
                        .error(R.drawable.ic_account_sample)
                )
                .into(binding.imgProfile)

        }
    }


    /**
     * Removes every fragment with this class name, compared case-insensitively. Those removals
     * commit later. If the back stack holds an entry, it is popped; otherwise the activity
     * finishes.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        var i = 0
        val size = fragments.size
        while (i < size) {
            if (supportFragmentManager.fragments[i].javaClass.name
                    .equals("com.google.android.gms.common.api.internal.zzd", true)
            ) {
                val ft = supportFragmentManager.beginTransaction()
                ft.remove(supportFragmentManager.fragments[i])
                ft.commit()
            }
            i++
        }

        // replaceFragment never adds back stack entries, so back presses reach finish unless some
        // other code adds an entry.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }

    }

    override fun onDestroy() {
        // Unregisters the receiver before super.onDestroy so it receives no more broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notifReceiver)
        super.onDestroy()
    }

    /**
     * The map step passes each response through unchanged, and the view model's observer receives
     * the result on the main thread. The disposable joins the base class's compositeDisposable.
     */
    private fun loadTokoData(idToko: String) {
        compositeDisposable.add(
            viewModel.requestDdToko(idToko)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    response
                }
                .subscribeWith(viewModel.createDdTokoObserver())
        )
    }
    /**
     * Same chain as loadTokoData, using the profile request and the profile observer.
     */
    private fun loadUserProfile(userId: String) {
        compositeDisposable.add(
            viewModel.requestProfile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    response
                }
                .subscribeWith(viewModel.createProfileObserver())
        )
    }

    /**
     * Takes no argument; its result goes to the observer from createMessageObserver.
     */
    private fun loadNotificationCount() {
        compositeDisposable.add(
            viewModel.requestCountNotif()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    response
                }
                .subscribeWith(viewModel.createMessageObserver())
        )
    }

    /**
     * Public; shows the shop name and a circle-cropped shop image, using the round default
     * drawable as both placeholder and error image. Glide uses the application instance.
     */
    fun showSelectedToko(data: DataTokoModel) {
        binding.tvNamaToko.setText(data.nmToko)

        val app = MultiDexApp.getInstance()
        Glide.with(app)
            .load(data.gambar)
            .circleCrop()
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_default_toko_round)
                    .error(R.drawable.ic_default_toko_round)
            )
            .into(binding.imgToko)
    }

    override fun onDeleteClick(pos: Int, data: BaseMenuModel) {}

    /**
     * Runs three steps in order: it dismisses the block dialog after 75 ms, opens the fragment
     * that matches the exact title text, then moves the highlight. The literal titles must match
     * those in buildMenu; help is compared through the same string resource that buildMenu uses.
     */
    override fun onItemSelected(pos: Int, data: BaseMenuModel) {
        runDelayed({
            dismissBlockDialog()
        }, 75)

        binding.tvTitleMenu.setText(data.titleMenu)
        if (data.titleMenu == "Profil") {
            val user = GsonControl.loadUser()
            // Converts the stored user into a karyawan model and passes it as JSON under "data",
            // with isReadMode true.
            val karyawan =
                DataKaryawanModel().parsetoKaryawan(user)
            val fragment = KaryawanAddFragment.newInstance(this);
            val b = Bundle()
            b.putString("data", Gson().toJson(karyawan))
            b.putBoolean("isReadMode", true)
            fragment.arguments = b
            replaceFragment(fragment, true)
        } else if (data.titleMenu == "Aktifitas Pengguna") {
            replaceFragment(UserLogFragment.newInstance(this), true)
        } else if (data.titleMenu == "Profil Toko") {
            replaceFragment(ListTokoFragment.newInstance(this), true)
        } else if (data.titleMenu == "Kelola Toko") {
            replaceFragment(ZendeRioFragment2.newInstance(this, true), false)
        } else if (data.titleMenu == "Barang") {
            replaceFragment(ProductFragment.newInstance(this), true)
        } else if (data.titleMenu == "Karyawan") {
            replaceFragment(KaryawanFragment.newInstance(this), true)
        } else if (data.titleMenu == "Pelanggan") {
            replaceFragment(CustomerFragment.newInstance(this), true)
        } else if (data.titleMenu == "Suplier/Distributor") {
            replaceFragment(SupplierFragment.newInstance(this), true)
        } else if (data.titleMenu == "Berlangganan") {
            replaceFragment(PremiumFragment.newInstance(this), true)
        } else if (data.titleMenu == "Metode Pembayaran") {
            // 0 passes type "terms", 1 passes isReadMode; any other value opens nothing, yet the
            // highlight still moves below.
            when (paymentType) {
                0 -> {
                    val fragment = PaymentMethodFragment.newInstance(this);
                    val b = Bundle()
                    b.putString("type", "terms")
                    fragment.arguments = b
                    replaceFragment(fragment, true)
                }
                1 -> {
                    val fragment = PaymentMethodFragment.newInstance(this);
                    val b = Bundle()
                    b.putBoolean("isReadMode", true)
                    fragment.arguments = b
                    replaceFragment(fragment, true)
                }
            }
        } else if (data.titleMenu == "Receipt") {
            replaceFragment(ReceiptFragment.newInstance(), true)
        } else if (data.titleMenu == "Ganti Password") {
            replaceFragment(ChangePasswordFragment.newInstance(this), true)
        } else if (data.titleMenu == "Promo") {
            replaceFragment(PromoFragment.newInstance(this), true)
        } else if (data.titleMenu == "Perangkat Terhubung") {
            replaceFragment(DeviceConnectedFragment.newInstance(this), true)
        } else if (data.titleMenu == getString(R.string.title_bantuan)) {
            replaceFragment(FaqFragment.newInstance(this), true)
        } else if (data.titleMenu == "Syarat & Ketentuan") {
            val fragment = WebViewFragment.newInstance(this);
            val b = Bundle()
            b.putString("type", "terms")
            fragment.arguments = b
            replaceFragment(fragment, true)
        } else if (data.titleMenu == "Tentang") {
            replaceFragment(AboutFragment.newInstance(this), true)
        } else if (data.titleMenu == "Logout") {
            // Logout only shows the confirm dialog and returns before the selection code, so the
            // previous row stays highlighted.
            showConfirmDialog("Keluar Akun", "Kamu yakin akan keluar dari akun ini ?");
            return
        }

        // The old highlight is cleared only when the index is below 99.
        if (selectedPosition < 99) {
            adapter.items[selectedPosition].selected = false
        }

        // With pos -1, a fragment can be opened without choosing a row; the old flag is already
        // cleared at this point, so no row stays marked.
        if (pos == -1) {
            return
        }

        // An out-of-range pos throws in the first line; the error is recorded in Crashlytics and
        // selectedPosition keeps its old value even though that row's flag was cleared.
        // notifyDataSetChanged redraws every row.
        try {
            adapter.items[pos].selected = true
            selectedPosition = pos
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            val errorMessage = StringBuilder()
                .append(AppInfo.menuErrorTag())
                .append(" ")
                .append(e.message)
                .append(" in a file named:  ")
                .append(SnackbarHelper.sourceName(binding.root))
                .append(", in line: ")
                .append(e.stackTrace[0].lineNumber)
                .toString()
            val exception = Error(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(
                exception
            )
        }

    }

    /**
     * Clearing first means a repeated call does not duplicate rows. The account menu gets seven
     * rows, from Profil through Logout, and the shop menu gets two.
     */
    private fun buildMenu() {
        menuItems.clear()

        if (type == "akun") {
            menuItems.add(BaseMenuModel("Profil", R.drawable.ic_profile_menu))
            menuItems.add(
                BaseMenuModel(
                    "Perangkat Terhubung",
                    R.drawable.ic_perangkat_terhubung_menu
                )
            )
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

        } else {
            menuItems.add(BaseMenuModel("Profil Toko", R.drawable.ic_data_toko_menu))
            menuItems.add(BaseMenuModel("Kelola Toko", R.drawable.ic_kelola_toko_menu))
        }
    }

    /** The detail forms on the right keep their place when the keyboard opens. */
    private fun setupWindow() {
        // Runs from onResume, so the mode is set again on every resume.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}

/* The names this screen gives the layout's views (ids: rvData, toolbarTitle, tvTitleScreen, ivBack, ivLogo, ivNotif,
   ivProfile, formToko, tvNotifCount, tvTokoName, ivToko) */
private val ActivityAccountSettingTabBinding.rvMenu get() = recyclerView
/**
 * Each getter returns the binding field named on its right, so the rest of the class reaches the
 * layout only through these names.
 */
private val ActivityAccountSettingTabBinding.tvTitleMenu get() = titleText
private val ActivityAccountSettingTabBinding.tvTitleScreen get() = priceText
private val ActivityAccountSettingTabBinding.btnBack get() = iconBack
private val ActivityAccountSettingTabBinding.btnHome get() = iconEdit
private val ActivityAccountSettingTabBinding.btnNotif get() = iconDelete
private val ActivityAccountSettingTabBinding.imgProfile get() = profileImage
private val ActivityAccountSettingTabBinding.layoutToko get() = headerLayout
private val ActivityAccountSettingTabBinding.tvNotifCount get() = subtitleText
private val ActivityAccountSettingTabBinding.tvNamaToko get() = countText
private val ActivityAccountSettingTabBinding.imgToko get() = emptyImage
