/*
 * Runs a settings screen made of a menu list and a fragment area, in one of two variants chosen by
 * the intent's "type" extra. buildMenuItems fills the menu for that variant. onItemSelected maps
 * each row's title to a screen that replaceFragment puts into navFragmentSub1 without a back-stack
 * entry, while openFragment and showFragment stack screens in navFragmentSub2 on the back stack. A
 * header shows the selected store, the user's avatar and a notification badge, fed by Rx requests
 * through MainMasterViewModel whose LiveData observeViewModel binds to the views. Every back-stack
 * change reloads the profile, the notification count and the store list and then resumes the top
 * fragment, and local "updateCountNotif" broadcasts reload the count.
 */
package com.pelsara.mogi.feature.setting_account

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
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
import app.binding.AbstractProfileBinding
import app.deviceconnected.DeviceConnectedFragment
import app.converter.AppInfo
import app.faq.FaqFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.list.AccountMenuAdapter
import changepassword.ChangePasswordFragment
import app.payment.PaymentMethodFragment
import app.ralvenix.EditProfileFragment2 as ProfileFragment
import message.MessageUtil
import premium.ui.PremiumFragment
import zenderio.ZendeRioFragment2
import userlog.UserLogFragment
import app.webview.WebViewFragment

/**
 * Passes itself to each fragment's newInstance and to AccountMenuAdapter, so both menu events and
 * the overridden screen callbacks below end up in this class.
 */
@SuppressLint("CheckResult")
class SettingTabActivity : BaseActivity2<MainMasterViewModel, AbstractProfileBinding>(AbstractProfileBinding::inflate), HomeMainInterface,
    RecyclerInterface<BaseMenuModel> {

    /**
     * Becomes true in onResume; the back-stack listener checks it before calling onResume on the
     * top fragment by hand.
     */
    private var isResumed: Boolean = false // Track the resumed state

    /**
     * Built in setupViews after buildMenuItems; openAccountTab, refreshAccountView and
     * onItemSelected read and flip the selected flag of its items, so setupViews must have run
     * before any of them.
     */
    private lateinit var adapter: AccountMenuAdapter
    /**
     * Index into adapter.items of the highlighted menu row. openAccountTab moves the highlight to
     * row 1 without changing this value, which lets refreshAccountView bring back the earlier row.
     */
    private var selectedPosition = 0

    override fun getToolbarOffset(): Int { return 0 }


    /**
     * Comes from the intent's "type" extra. Only "akun" selects the account menu and its screen
     * title; any other value, or a missing extra read as "", gives the store menu.
     */
    private var typeFilter = ""

    /**
     * Last avatar handed to Glide. Starting at "empty" makes the first comparison differ for any
     * other gambar value, so the picture loads once; later checks reload it only when the stored
     * gambar has changed.
     */
    private var avatarUrl = "empty"

    /**
     * Backing list for AccountMenuAdapter, rebuilt by buildMenuItems; its order fixes the
     * positions that openAccountTab and refreshAccountView address by index.
     */
    private val menuItems = ArrayList<BaseMenuModel>()

    /**
     * Holds the "token" preference copied in onResume; the back-stack listener passes it to
     * loadTokoSettings and loadTokoList. Until the first onResume it is empty.
     */
    private var accountType = ""

    /**
     * Fetches the store list on the io scheduler and delivers it on the main thread to the
     * observer from tokoListObserver; the subscription is kept in compositeDisposable.
     */
    private fun loadTokoList(typ: String){
        compositeDisposable.add(
            viewModel.requestTokoList(typ)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(
                    viewModel.tokoListObserver()
                )
        )
    }

    /**
     * Requests the profile with the given token on the io scheduler; the main-thread result goes
     * to the successGetDataProfile observer.
     */
    private fun loadTokoSettings(token: String){
        compositeDisposable.add(
            viewModel.requestProfile(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(
                    viewModel.successGetDataProfile()
                )
        )
    }

    /**
     * Calls requestCountNotif and hands the main-thread result to the observer from
     * createMessageObserver. notifReceiver and the back-stack listener both call it.
     */
    private fun loadProfileData(){
        compositeDisposable.add(
            viewModel.requestCountNotif()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(
                    viewModel.createMessageObserver()
                )
        )
    }

    /**
     * Registered in setupViews for local broadcasts with action "updateCountNotif" and
     * unregistered in onDestroy; each broadcast only reloads the notification count, whatever
     * extras the intent carries.
     */
    private val notifReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadProfileData()

        }

    }

    // Reloads the data and resumes the top fragment whenever the back stack changes
    private val restoreFragment: FragmentManager.OnBackStackChangedListener
        get() = FragmentManager.OnBackStackChangedListener {
            // Captured when the change fires; last() throws NoSuchElementException if no fragment
            // is attached at that moment, and this same instance is the one resumed 50 ms later,
            // even if the stack changes again in between.
            val fragment = supportFragmentManager.fragments.last()

            // The loaders only build and subscribe Rx chains that already switch to io and back to
            // main, so the coroutine just moves the subscribing off the main thread; the three
            // requests run side by side and their results arrive in no fixed order.
            CoroutineScope(Dispatchers.IO).launch {
                loadTokoSettings(accountType)
                loadProfileData()
                loadTokoList(accountType)
            }

            // After 50 ms, calls onResume directly on the captured fragment. This is a plain
            // method call, not a lifecycle change, and it is skipped unless isResumed is true.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isResumed) fragment.onResume()
            }, 50)

        }

    /**
     * Wires the screen once: back-stack listener, broadcast receiver, menu, header and click
     * handlers. typeFilter must be read before buildMenuItems, since both the menu contents and
     * the screen title depend on it.
     */
    override fun setupViews() {
        // restoreFragment is a getter that builds a new listener on every read, so this registered
        // instance is the only one; reading the property again would not return it.
        supportFragmentManager.addOnBackStackChangedListener(restoreFragment)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notifReceiver, IntentFilter("updateCountNotif"))

        typeFilter = intent.getStringExtra("type") ?: ""


        // Intialize Menu
        buildMenuItems()

        adapter = AccountMenuAdapter(this, menuItems, this, true)
        binding.rvMenu.adapter = adapter
        binding.rvMenu.layoutManager = LinearLayoutManager(this)

        // Select the first menu item by default
        postDelayed2({

            if(adapter.items.size == 0) return@postDelayed2

            binding.tvTitle.text = adapter.items[0].titleMenu
            adapter.items[0].selected = true
            adapter.notifyItemChanged(0)
            selectedPosition = 0

            onItemSelected(selectedPosition, adapter.items[0])
        }, 200L)


        // Fills the store header from the stored selection before any request returns.
        setTokoData(GsonControl.getSelectedToko())

        if(typeFilter == "akun"){
            binding.tvTitleScreen.text =
                getString(R.string.title_screen_account)
        }else{
            binding.tvTitleScreen.text =
                getString(R.string.title_screen_toko)
        }

        binding.btnBack.setOnClickListener { closeOnClick(it) }

        binding.tvTitleScreen.setOnClickListener { closeOnClick(it) }

        // Home leaves this screen for the activity that matches the user's idRole.
        binding.btnHome.setOnClickListener { navigateByRole(it) }

        binding.btnNotif.setOnClickListener { openNotification(it) }
        // The avatar opens the account variant in a separate activity; in the account variant the
        // tap does nothing.
        binding.ivProfile.setOnClickListener { openAccountTabClick(it) }

        // Tapping the store header shows ZendeRioFragment2 in the content area and moves the menu
        // highlight.
        binding.layoutToko.setOnClickListener { openAccountTab(it) }

        // Bound to this activity's lifecycle and enabled from the start, so it replaces the
        // default Back behaviour for this screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    val fragments = supportFragmentManager.fragments
                    // Removes every fragment whose class name contains the given string before
                    // deciding what Back does. commit() is asynchronous, so the list keeps its
                    // indices while the loop runs.
                    for (i in fragments.indices) {
                        if (supportFragmentManager.fragments[i].javaClass.name.contains("com.google.android.gms.common.api.internal.zzd")) {
                            val transaction: FragmentTransaction =
                                supportFragmentManager.beginTransaction()
                            transaction.remove(supportFragmentManager.fragments[i])
                            transaction.commit()
                        }
                    }

                    // Pops one back-stack entry while the back stack holds any; with none, the
                    // activity closes.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    } else {
                        // Screens opened from the menu go through replaceFragment without a
                        // back-stack entry, so with one of them showing the count is zero and Back
                        // lands here.
                        finish()
                    }

                }

            }
        )
    }

    /**
     * Runs on every return to the screen: marks it resumed, copies the "token" preference into
     * accountType, reloads the store list and refreshes the avatar when the stored gambar changed.
     * A missing preference yields "".
     */
    override fun onResume() {
        super.onResume()

        isResumed = true

        val token = MultiDexApp.getPreferenceString("token", "")


        val user = GsonControl.getUserLogin()
        accountType = token
        loadTokoList(token)

        var finalAvatar = user.gambar ?: ""

        if(finalAvatar != avatarUrl){

            avatarUrl = finalAvatar

            // The avatar is centre-cropped into ivProfile, showing ic_account_sample while loading
            // and on error. The same block recurs in refreshAccountView, onProfileUpdated and the
            // userLogin observer.
            Glide.with(this).load(avatarUrl)
                .centerCrop()
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_account_sample)
                        .error(R.drawable.ic_account_sample)
                )
                .into(binding.ivProfile)

        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no further broadcast reaches this receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notifReceiver)
        super.onDestroy()
    }

    private fun closeOnClick(view: View){
        finish()
    }

    private fun navigateByRole(view: View){
        // A missing idRole counts as 0, which matches no branch, so the button then does nothing.
        // 102 opens MainKasirActivity, 103 opens MainStockActivity and 101 opens MainNewActivity.
        val idRole = GsonControl.getUserLogin().idRole ?: 0

        if(idRole == 102){
            val intent = Intent(this, MainKasirActivity::class.java)
            // Each branch starts its activity with NEW_TASK and CLEAR_TOP, turns off the
            // transition animation and finishes this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }else if(idRole == 103){
            val intent = Intent(this, MainStockActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }else if(idRole == 101){
            val intent = Intent(this, MainNewActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }

    }

    private fun openNotification(view: View){
        val intent = Intent(this, NotificationActivity::class.java)
        startActivity(intent)
    }

    private fun openAccountTabClick(view: View){
        // In the account variant the tap is ignored; otherwise SettingAccountTabActivity starts
        // with type "akun".
        if(typeFilter == "akun")return

        val intent = Intent(this, SettingAccountTabActivity::class.java)
        intent.putExtra("type", "akun")
        startActivity(intent)
    }


    private fun openAccountTab(view: View){
        // Clears the current highlight first; in the store menu row 1 is "Kelola Toko", the row
        // that opens the same fragment, so it is lit instead. selectedPosition is left unchanged.
        adapter.items[selectedPosition].selected = false
        adapter.notifyItemChanged(selectedPosition)

        if(typeFilter != "akun"){
            adapter.items[1].selected = true
            adapter.notifyItemChanged(1)
        }

        binding.tvTitle.text = getString(R.string.title_screen_setting_toko)

        // A new instance is built here only to compare classes; when the top fragment already has
        // that class, the instance is dropped and the highlight change above still stands.
        val zendeRio = ZendeRioFragment2.newInstance(this, true)
        val fragments = supportFragmentManager.fragments
        // last() throws when no fragment is attached. If ZendeRioFragment2 is already on top,
        // nothing is replaced.
        val fragment = fragments.last()

        if (fragment::class == zendeRio::class) return


        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(0, 0) // Disable animations
        // Goes into navFragmentSub1 without a back-stack entry, like replaceFragment, so Back will
        // not return to the previous menu screen.
        transaction.replace(R.id.navFragmentSub1, zendeRio)
        transaction.commit()

        // Clears views held directly in layoutContent, as every method that swaps the content
        // does.
        binding.layoutContent.removeAllViews()

    }

    private fun refreshAccountView(){

        // Reverses the index-1 highlight set by openAccountTab and reselects the previous item.
        // onItemSelected then builds that item's fragment again.
        adapter.items[1].selected = false

        // If selectedPosition is 1, the false written above is overwritten by true here, so that
        // row stays lit.
        adapter.items[selectedPosition].selected = true
        adapter.notifyItemChanged(1)
        adapter.notifyItemChanged(selectedPosition)

        val lastPosition = selectedPosition
        // Routed through onItemSelected, whose replaceFragment check skips the swap if a fragment
        // of that class is already last.
        onItemSelected(lastPosition, adapter.items[lastPosition])

        var finalAvatar = GsonControl.getUserLogin().gambar ?: ""

        if(finalAvatar != avatarUrl){

            avatarUrl = finalAvatar

            Glide.with(this).load(avatarUrl)
                .centerCrop()
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_account_sample)
                        .error(R.drawable.ic_account_sample)
                )
                .into(binding.ivProfile)

        }

        // Then redraws the store header from GsonControl's stored selection.
        setTokoData(GsonControl.getSelectedToko())
    }

    /**
     * The sheet and badge callbacks have no effect on this screen.
     */
    override fun setSheetExpanded(value: Boolean) {
    }

    override fun setSheetVisible(value: Boolean) {
    }

    override fun setBadgeVisible(value: Boolean) {
    }

    /**
     * Unlike replaceFragment, this goes to navFragmentSub2 and adds a back-stack entry, so Back
     * returns to the previous content.
     */
    override fun openFragment(fragment: Fragment?) {
        // A null fragment is ignored. The back-stack change fires the listener both when this
        // entry is added and when Back pops it.
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(0, 0) // Disable animations
            transaction.replace(R.id.navFragmentSub2, it)
            transaction.addToBackStack(null)
            transaction.commit()
            binding.layoutContent.removeAllViews()
        }

    }

    /**
     * Views are cleared at once; 200 ms later refreshAccountView restores the menu highlight,
     * reopens the selected row's screen and redraws the header.
     */
    override fun clearFragments() {
        binding.layoutContent.removeAllViews()

        Handler(Looper.getMainLooper())
            .postDelayed({
                refreshAccountView()
            }, 200)

    }

    /**
     * Only clears layoutContent; unlike clearFragments it neither reselects the menu nor redraws
     * the header.
     */
    override fun refreshView() {
        binding.layoutContent.removeAllViews()
    }

    /**
     * Always reports 0.
     */
    override fun getContentHeight(): Int {
        return 0
    }

    override fun resetBadgeCounts() {
        // Writes "0" and hides the badge; the notifCount observer shows it again for any later
        // value other than "0".
        binding.tvNotifCount.text = "0"
        binding.tvNotifCount.visibility = View.GONE
    }

    /**
     * Reloads the avatar from the stored user when gambar changed. Glide is given the application
     * instance here, so the request is not bound to this activity's lifecycle.
     */
    override fun onProfileUpdated(name: String) {
        var finalAvatar = GsonControl.getUserLogin().gambar ?: ""

        if(finalAvatar != avatarUrl){
            avatarUrl = finalAvatar

            Glide.with(MultiDexApp.getInstance()).load(avatarUrl)
                .centerCrop()
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_account_sample)
                        .error(R.drawable.ic_account_sample)
                )
                .into(binding.ivProfile)
        }

    }



    /**
     * Removes only the first attached fragment whose fully qualified class name equals
     * fragmentName; no match leaves everything in place. The removal is a plain transaction, not a
     * back-stack pop, so recorded back-stack entries stay.
     */
    override fun removeFragment(fragmentName: String) {

        val fragments = supportFragmentManager.fragments
        for (i in fragments.indices) {
            if (fragmentName == supportFragmentManager.fragments[i].javaClass.name) {

                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.remove(supportFragmentManager.fragments[i])
                transaction.commit()
                break
            }
        }

    }

    override fun popToFragment(fragmentName: String) {
        // Checked again inside the loop, since the manager can be destroyed during the 25 ms
        // delay.
        if(supportFragmentManager.isDestroyed)return

        // After 25 ms, walks the attached fragments from last to first and removes each one. The
        // walk stops at one of the four listed screens, which is resumed by hand and kept, or at
        // the fragment named fragmentName, which is kept as is. E.g. [ProductFragment, A, B] with
        // fragmentName "A": B is removed, then A stops the walk. Every visited name is logged.
        postDelayed2({
            if (supportFragmentManager.fragments.isNotEmpty()) {
                for (i in supportFragmentManager.fragments.indices.reversed()) {
                    Log.e("fragments", supportFragmentManager.fragments[i].javaClass.name)
                    if (supportFragmentManager.fragments[i].javaClass.name == "com.pelsara.mogi.feature.penjualan.PenjualanParentFragment" || supportFragmentManager.fragments[i].javaClass.name == "com.pelsara.mogi.feature.setting_toko.SettingTokoFragment"
                        || supportFragmentManager.fragments[i].javaClass.name == "com.pelsara.mogi.feature.setting_toko.product.ProductFragment" ||
                        supportFragmentManager.fragments[i].javaClass.name == "com.pelsara.mogi.feature.setting_toko.list_toko.ListTokoFragment") {
                        val fragment =
                            (supportFragmentManager.fragments[i] as Fragment)
                        fragment.onResume()

                        break
                    }
                    if (fragmentName == supportFragmentManager.fragments[i].javaClass.name) break

                    if (!supportFragmentManager.isDestroyed) {
                        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                        transaction.remove(supportFragmentManager.fragments[i])
                        transaction.commit()
                    }
                }
            }
        }, 25L)

    }

    override fun showFragment(fragment: Fragment?, addToBackStack: Boolean) {
        fragment?.let {
            // If a fragment with this fragment's tag is already attached, it is removed in its own
            // transaction first.
            val existing = supportFragmentManager.findFragmentByTag(it.tag)
            if (existing != null) {
                val removeTransaction = supportFragmentManager.beginTransaction()
                removeTransaction.remove(existing)
                removeTransaction.commit()
            }

            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(0, 0) // Disable animations

            // Both branches record a back-stack entry. true adds the fragment over whatever
            // navFragmentSub2 shows and names the entry with the tag; false replaces the
            // container's contents and leaves the entry unnamed.
            if (addToBackStack) {
                transaction.add(R.id.navFragmentSub2, it)
                transaction.addToBackStack(it.tag)
            } else {
                transaction.replace(R.id.navFragmentSub2, it)
                transaction.addToBackStack(null)
            }

            transaction.commit()
        }

    }

    /**
     * Whatever addToBackStack says, the swap goes into navFragmentSub1 without a back-stack entry,
     * and layoutContent is cleared afterwards. A null fragment does nothing.
     */
    override fun replaceFragment(fragment: Fragment?, addToBackStack: Boolean) {
        fragment?.let {
            try {
                val fragments = supportFragmentManager.fragments
                if (fragments.isNotEmpty()) {
                    // Compares with the last fragment in the manager, whichever container holds
                    // it; the same class returns early, so tapping the open menu row again keeps
                    // the current screen.
                    val fragment2 = supportFragmentManager.fragments.last()
                    if (fragment2::class == it::class) return
                }

                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(0, 0) // Disable animations
                transaction.replace(R.id.navFragmentSub1, it)
                transaction.commit()

                binding.layoutContent.removeAllViews()
            } catch (ex: Exception) {
                // Failures are recorded in Crashlytics, not rethrown, with the error prefix, the
                // message, the class of the root view's context and the line of the first stack
                // frame.
                FirebaseCrashlytics.getInstance().recordException(
                    Error(
                        "${AppInfo.displayErrorPrefix()} ${ex.message} in a file named: ${
                            binding.root.context.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber
                        }")
                )
            }
        }

    }


    /**
     * Called by setupViews, by refreshAccountView and as the RecyclerInterface callback. It sets
     * the title, opens the row's screen and only then moves the highlight to position.
     */
    override fun onItemSelected(position: Int, data: BaseMenuModel) {
        binding.tvTitle.text = data.titleMenu

        val title = data.titleMenu

        var targetFragment: Fragment? = null

        // Matches on the display title, so each case must equal its title in buildMenuItems
        // exactly. A renamed title silently selects nothing. "Kelola Toko" and "Metode Pembayaran"
        // call replaceFragment themselves and leave targetFragment null. "Logout" only opens the
        // dialog, and logout() runs from onDialogDismissAltAction.
        when(title){
            "Profil" -> {

                // profileMode 0 opens ProfileFragment. 1 opens KaryawanAddFragment with the
                // logged-in user converted by parsetoKaryawan, passed as JSON under "data" with
                // isReadMode true. Any other value opens nothing.
                if(profileMode == 0){
                    targetFragment = ProfileFragment.newInstance(this)
                }else if(profileMode == 1){
                    val usr = GsonControl.getUserLogin()
                    val karyawan = DataKaryawanModel().parsetoKaryawan(usr)

                    targetFragment = KaryawanAddFragment.newInstance(this)
                    val bundle1 = Bundle()
                    bundle1.putString("data", Gson().toJson(karyawan))
                    bundle1.putBoolean("isReadMode", true)
                    targetFragment.arguments = bundle1
                }
            }


            "Aktifitas Pengguna" -> {
                targetFragment = UserLogFragment.newInstance(this)
            }


            "Profil Toko" -> {
                targetFragment = ListTokoFragment.newInstance(this)
            }

            "Kelola Toko" -> {
                replaceFragment(ZendeRioFragment2.newInstance(this, true), false)
            }

            "Barang" -> {
                targetFragment =
                    ProductFragment.newInstance(this)
            }

            "Karyawan" -> {
                targetFragment =
                    KaryawanFragment.newInstance(this)
            }

            "Pelanggan" -> {
                targetFragment =
                    CustomerFragment.newInstance(this)
            }

            "Suplier/Distributor" -> {
                targetFragment =
                    SupplierFragment.newInstance(this)
            }

            "Berlangganan" -> {
                targetFragment = PremiumFragment.newInstance(this)
            }

            "Metode Pembayaran" -> {

                // Mode 0 passes type "terms" and mode 1 passes isReadMode true; both go straight
                // to replaceFragment and leave targetFragment null.
                if(profileMode == 0){
                    val targetFragment2 =
                        PaymentMethodFragment.newInstance(this)

                    val bundle1 = Bundle()
                    bundle1.putString("type", "terms")
                    targetFragment2.arguments = bundle1

                    replaceFragment(targetFragment2, true)

                }else if(profileMode == 1){
                    val targetFragment2 =
                        PaymentMethodFragment.newInstance(this)

                    val bundle = Bundle()
                    bundle.putBoolean("isReadMode", true)
                    targetFragment2.arguments = bundle
                    replaceFragment(targetFragment2, true)

                }
            }

            "Receipt" -> {
                targetFragment = ReceiptFragment.newInstance()
            }



            "Ganti Password" -> {
                targetFragment = ChangePasswordFragment.newInstance(this)
            }

            "Promo" -> {
                targetFragment = PromoFragment.newInstance(this)
            }


            "Perangkat Terhubung" -> {
                targetFragment = DeviceConnectedFragment.newInstance(this)

            }
            // Evaluated at runtime, so this matches whatever title_bantuan resolves to, the same
            // string buildMenuItems uses for that row.
            getString(R.string.title_bantuan) -> {
                targetFragment = FaqFragment.newInstance(this)

            }



            "Syarat & Ketentuan" -> {
                // WebViewFragment gets type "terms" in its arguments.
                targetFragment = WebViewFragment.newInstance(this)

                val bundle = Bundle()
                bundle.putString("type", "terms")
                targetFragment.arguments = bundle
            }

            "Tentang" -> {
                targetFragment = AboutFragment.newInstance(this)
            }



            "Logout" -> {

                showConfirmDialog("Keluar Akun",
                    "Kamu yakin akan keluar dari akun ini ?")


            }

        }

        // Every title that set targetFragment goes through replaceFragment, including its
        // same-class check.
        targetFragment?.let {
            replaceFragment(it, true)
        }


        val lastPosition = selectedPosition

        // The old row is cleared only while lastPosition is below 99.
        if(lastPosition < 99){
            adapter.items[lastPosition].selected = false
        }


        // With position -1 the screen switch has already happened, the old row stays cleared, no
        // row is lit and selectedPosition keeps its value.
        if(position == -1)return

        try{
            adapter.items[position].selected = true
            selectedPosition = position
            // Redraws every row, so both the cleared row and the lit row update; the "Logout" row
            // is lit too, though it opens only a dialog. An index outside the list is caught and
            // logged to Crashlytics rather than thrown.
            adapter.notifyDataSetChanged()

        }catch (ex: Exception){
            FirebaseCrashlytics.getInstance().recordException(
                Error(
                   "${AppInfo.selectionErrorPrefix()} ${ex.message} in a file named:  ${
                        binding.root.context.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber
                    }")
            )
        }

    }

    override fun onDeleteClick(position: Int, data: BaseMenuModel) {
    }

    override fun onDialogDismissAltAction() {
        logout()
    }

    /**
     * Decides how "Profil" and "Metode Pembayaran" open in onItemSelected; it starts at 0.
     */
    private var profileMode = 0


    /**
     * Clears first, so calling it again does not duplicate rows. Each variant has eight rows; row
     * 0 opens by default, and store row 1, "Kelola Toko", is the row that openAccountTab lights.
     */
    private fun buildMenuItems() {
        menuItems.clear()


        if(typeFilter == "akun") {


            menuItems.add(
                BaseMenuModel(
                    "Profil",
                    (R.drawable.ic_profile_menu)
                )
            )

            menuItems.add(BaseMenuModel("Perangkat Terhubung", R.drawable.ic_perangkat_terhubung_menu))
            menuItems.add(BaseMenuModel("Ganti Password", R.drawable.ic_change_password_menu))
            menuItems.add(BaseMenuModel("Aktifitas Pengguna", R.drawable.ic_aktifitas_user_menu))
            menuItems.add(BaseMenuModel("Syarat & Ketentuan", R.drawable.ic_syarat_ketentuan_menu))
            // The help title comes from resources, matching the getString case in onItemSelected.
            menuItems.add(BaseMenuModel(getString(R.string.title_bantuan), R.drawable.ic_bantuan_menu))

            menuItems.add(BaseMenuModel("Tentang", R.drawable.ic_tentang_menu))

            menuItems.add(BaseMenuModel("Logout", R.drawable.ic_logout_menu))
        }else{

            menuItems.add(BaseMenuModel("Profil Toko",
                (R.drawable.ic_data_toko_menu)
            ))


            menuItems.add(BaseMenuModel("Kelola Toko", R.drawable.ic_kelola_toko_menu))

            menuItems.add(BaseMenuModel("Barang", R.drawable.ic_barang_menu))
            menuItems.add(BaseMenuModel("Promo", R.drawable.ic_promo_menu))

            menuItems.add(BaseMenuModel("Karyawan", R.drawable.ic_karyawan_menu))
            menuItems.add(BaseMenuModel("Pelanggan", R.drawable.ic_pelanggan_menu))
            menuItems.add(BaseMenuModel("Suplier/Distributor", R.drawable.ic_distributor_menu))




            menuItems.add(BaseMenuModel("Metode Pembayaran", R.drawable.ic_methode_pembayaran_menu))

        }

    }



    /**
     * Set by createViewModel; any loader or observer using it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MainMasterViewModel

    override fun createViewModel(): MainMasterViewModel {
        // Scoped to this activity through ViewModelProvider, so the same instance is kept across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(MainMasterViewModel::class.java)

        return viewModel
    }
    
    override fun observeViewModel() {
        super.observeViewModel()

        val listObs = viewModel.tokoListResponse()

        // Any store-list emission redraws the header from GsonControl's stored selection, not from
        // the emitted value.
        listObs.observe(this) { response ->
            setTokoData(GsonControl.getSelectedToko())
        }

        viewModel.notifCount().observe(this){ response ->



            binding.tvNotifCount.apply {
                // Exactly "0" hides the badge; any other value, e.g. "3", is shown as text.
                if(response == "0"){
                    visibility = View.GONE
                }else{
                    text = response.toString()
                    visibility = View.VISIBLE
                }
            }

        }

        // Reads the avatar from GsonControl, not from the emitted value, and reloads only when
        // gambar differs from avatarUrl.
        viewModel.userLogin().observe(this){ response ->

            var finalAvatar = GsonControl.getUserLogin().gambar ?: ""

            if(finalAvatar != avatarUrl){
                avatarUrl = finalAvatar

                Glide.with(this@SettingTabActivity).load(avatarUrl)
                    .centerCrop()
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.ic_account_sample)
                            .error(R.drawable.ic_account_sample)
                    )
                    .into(binding.ivProfile)
            }
        }

        val obs = viewModel.errorMessage()

        // Each error closes the loading dialog, then shows its text through MessageUtil with
        // duration 3000; a null message is shown as an empty one. Display failures go to
        // Crashlytics.
        obs.observe(this) { response ->

            hideLoadingDialog()

            try {

                MessageUtil.make(
                    binding.viewParent,
                    response ?: "",
                    MessageUtil.defaultType()
                ).apply {
                    setDuration(3000)
                    show()
                }

            }catch (ex: Exception){
                FirebaseCrashlytics.getInstance().recordException(
                    Error(
                        "${AppInfo.displayErrorPrefix()} ${ex.message} in a file named:  ${
                            binding.root.context.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber
                        }")
                    )
            }

        }
    }

    /**
     * Public, so code outside this class can redraw the header too. The store image is
     * circle-cropped with ic_default_toko_round as placeholder and error image, and Glide is given
     * the application instance.
     */
    fun setTokoData(selectedDataToko: DataTokoModel){
        binding.tvNamaToko.text = selectedDataToko.nmToko
        Glide.with(MultiDexApp.getInstance()).load(selectedDataToko.gambar)
            .circleCrop()
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_default_toko_round)
                    .error(R.drawable.ic_default_toko_round)
            )
            .into(binding.ivToko)
    }

    /**
     * Delegates to the inherited observeRequest.
     */
    private fun logout() = observeRequest()


    /**
     * Delegates to the inherited runDelayed; setupViews and popToFragment use it.
     */
    private fun postDelayed2(function: Runnable, millis: Long) = runDelayed(function, millis)

    /**
     * Static forwarders let callers outside the class reach the two private click handlers for a
     * given activity.
     */
    companion object {
        /* The click handlers the app.base click dispatchers call */
        @JvmStatic
        fun openAccountTabClick(activity: SettingTabActivity, view: View) = activity.openAccountTabClick(view)

        // Forwards to openAccountTab, the store-header handler, not to openAccountTabClick.
        @JvmStatic
        fun onSettingsTabClickStatic(activity: SettingTabActivity, view: View) = activity.openAccountTab(view)
    }
}

/* The names this screen gives the layout's views (ids: rvData, toolbarTitle, tvTitleScreen, ivBack, ivLogo, ivNotif,
   ivProfile, formToko, navFragmentSub2, tvNotifCount, tvTokoName, ivToko) */
private val AbstractProfileBinding.rvMenu get() = listView
private val AbstractProfileBinding.tvTitle get() = tvLabelOne
private val AbstractProfileBinding.tvTitleScreen get() = tvLabelThree
private val AbstractProfileBinding.btnBack get() = ivPhotoMain
private val AbstractProfileBinding.btnHome get() = ivPhotoOne
private val AbstractProfileBinding.btnNotif get() = ivPhotoTwo
private val AbstractProfileBinding.ivProfile get() = profileImage
private val AbstractProfileBinding.layoutToko get() = rootLayout
/**
 * layoutContent stands for fragmentContainer; the methods that swap or clear content empty it.
 */
private val AbstractProfileBinding.layoutContent get() = fragmentContainer
private val AbstractProfileBinding.tvNotifCount get() = tvLabelTwo
private val AbstractProfileBinding.tvNamaToko get() = tvLabelFour
private val AbstractProfileBinding.ivToko get() = ivPhotoThree
private val AbstractProfileBinding.viewParent get() = root
