/*
 * Serves as the stock staff's home activity and as the HomeMainInterface that its fragments use to
 * open, close and pop screens in navFragment. setupViews builds a two-item menu whose adapter
 * calls selectMenu, which clears the back stack and swaps in the section fragment; other screens
 * are added on top by replaceFragment and popped by back. onResume refreshes the profile and the
 * notification count, and a local broadcast refreshes the count again. The profile observer stores
 * the user in preferences, sends the FCM token once and fills the avatar and header. Many views
 * are nullable because the phone and tablet layouts contain different ones.
 */
package com.pelsara.mogi.feature.main.stock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import app.binding.MainScreenBinding2 as ActivityMainStockBinding
import app.callback.HomeMainInterface
import app.interfaces.MenuInterface
import app.ui.list.MenuAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.pembelian.PembelianParentFragment
import com.pelsara.mogi.feature.setting_account.SettingAccountKasirFragment
import com.pelsara.mogi.model.MenuModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import notification2.NotificationFragment
import stock.StockFragment

/**
 * Home of the stock staff (role 103): a menu of Pembelian and Stok over the section fragments, the
 * profile picture that opens the account menu, and the notification count. Phones show the menu
 * at the bottom, tablets in the header.
 */
class MainStockActivity : BaseActivity2<MainStockViewModel, ActivityMainStockBinding>(ActivityMainStockBinding::inflate),
    MenuInterface, HomeMainInterface {

    private lateinit var viewModel: MainStockViewModel
    private val menuItems = ArrayList<MenuModel>()
    private lateinit var adapter: MenuAdapter
    /**
     * The menu item now marked; selectMenu unmarks it before marking the new one.
     */
    private var selectedIndex = 0
    /**
     * True for 2000 ms after the first back press at the root, during which a second press ends
     * the process.
     */
    private var backPressedOnce = false
    /**
     * Kept per activity instance, so a recreated activity sends the token again.
     */
    private var fcmSent = false

    /** "updateCountNotif" comes from the messaging service when a notification arrives. */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadBadgeCount()
        }
    }

    override fun createViewModel(): MainStockViewModel {
        viewModel = ViewModelProvider(this)[MainStockViewModel::class.java]
        return viewModel
    }

    override fun setupViews() {
        // Registered here and unregistered in onDestroy; LocalBroadcastManager delivers only
        // within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, IntentFilter("updateCountNotif"))
        menuItems.add(MenuModel("Pembelian", R.drawable.ic_ilustrate_pembelian_menu_unselected, R.drawable.ic_ilustrate_pembelian_menu, true))
        menuItems.add(MenuModel("Stok", R.drawable.ic_ilustrate_stok_menu_unselected, R.drawable.ic_ilustrate_stok_menu))
        // The menu adapter gets the tablet flag along with the items and this activity as
        // MenuInterface.
        adapter = MenuAdapter(this, menuItems, this, isTablet)
        // The phone layout has recyclerView; the tablet layout falls back to the header's
        // rvTabMenu.
        val menuList = binding.recyclerView ?: binding.headerBinding?.rvTabMenu
        menuList?.adapter = adapter
        // On phones the grid has one column per item, so both items sit side by side in one row;
        // tablets get a vertical list.
        menuList?.layoutManager = if (isTablet) LinearLayoutManager(this) else GridLayoutManager(this, menuItems.size)

        binding.toolbarBinding?.leftIcon?.setOnClickListener { selectMenu(0) }
        (binding.toolbarBinding?.rightIcon ?: binding.avatarImage)?.setOnClickListener {
            replaceFragment(NotificationFragment.newInstance(this), true)
        }
        binding.avatarView?.setOnClickListener {
            replaceFragment(SettingAccountKasirFragment.newInstance(this), true)
        }
        // Pembelian is the section shown first.
        selectMenu(0)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Screens pushed with a back-stack entry are popped before the exit logic runs.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                    return
                }
                // A second back within 2 s ends the app, as on the other home screens.
                if (backPressedOnce) Process.killProcess(Process.myPid())
                backPressedOnce = true
                Toast.makeText(this@MainStockActivity, getString(R.string.action_kill_apps), Toast.LENGTH_SHORT).show()
                runDelayed({ backPressedOnce = false }, 2000)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A missing token is sent as an empty string.
        val token = MultiDexApp.preferences().getString("token", "").orEmpty()
        compositeDisposable.add(
            viewModel.fetchProfile(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.successGetDataProfile())
        )
        // The count is reloaded on every resume as well as on each broadcast.
        loadBadgeCount()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    /**
     * Each call adds a fresh subscription to compositeDisposable.
     */
    private fun loadBadgeCount() {
        compositeDisposable.add(
            viewModel.countNotifications().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.createStockObserver())
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getProfileData().observe(this) { profile ->
            val user = GsonControl.getUser()
            user.nm = profile?.nm
            user.email = profile?.email
            user.gambar = profile?.gambar
            MultiDexApp.preferences().edit().putString("dataL", Gson().toJson(user)).apply()
            // The stored FCM token goes to the server with the first profile of this screen.
            val fcm = MultiDexApp.preferences().getString("fcmToken", "").orEmpty()
            // Sent only when a token is stored, and at most once per activity instance.
            if (fcm.isNotEmpty() && !fcmSent) {
                fcmSent = true
                compositeDisposable.add(
                    viewModel.updateFcmToken(fcm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .map { response: BaseResponse<String> -> response }
                        .subscribeWith(viewModel.createNoDataObserver())
                )
            }
            // Only layouts with avatarView load the picture; the placeholder and the error image
            // are both the sample account icon.
            binding.avatarView?.let {
                Glide.with(this).load(user.gambar).centerCrop()
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_account_sample).error(R.drawable.ic_account_sample))
                    .into(it)
            }
            binding.headerBinding?.tvTitle?.text = "Stok"
            binding.headerBinding?.tvCaption?.text = user.nm
        }
        viewModel.getStockData().observe(this) { count ->
            // The notification count; "0" hides the badge.
            val badge = binding.toolbarBinding?.labelView ?: binding.titleView
            badge?.text = count
            // A null or empty count also hides it, e.g. "3" shows the badge while "" or "0" hide
            // it.
            badge?.visibility = if (count.isNullOrEmpty() || count == "0") View.GONE else View.VISIBLE
        }
        viewModel.errorMessage.observe(this) {
            // Closes any open loading dialog before the error shows in a snackbar.
            dismissLoadingDialog()
            showSnackbar(binding.root, it ?: "", 3000, MessageUtil.defaultType())
        }
    }

    /* MenuInterface */

    override fun selectMenu(index: Int) {
        // Unmarks first and marks second, so choosing the current index leaves it selected.
        menuItems[selectedIndex].isSelected = false
        menuItems[index].isSelected = true
        adapter.notifyItemChanged(selectedIndex)
        adapter.notifyItemChanged(index)
        selectedIndex = index
        // Clears every back-stack entry so that screens opened over the old section do not stay
        // over the new one.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Index 0 gives Pembelian; any other index gives StockFragment.
        val fragment: Fragment = if (index == 0) PembelianParentFragment.create(this) else StockFragment.newInstance(this)
        // Replaced without a back-stack entry, so back never returns to the previous section.
        supportFragmentManager.beginTransaction().replace(R.id.navFragment, fragment).commit()
    }

    /* HomeMainInterface */

    override fun replaceFragment(fragment: Fragment?, addToBackStack: Boolean) {
        // Skipped after the state is saved, because committing then throws IllegalStateException.
        if (fragment == null || supportFragmentManager.isStateSaved) return
        // The same screen already on top is not opened twice.
        if (supportFragmentManager.fragments.lastOrNull()?.javaClass == fragment.javaClass) return
        // Added rather than replaced, so the screen below stays in place under the new one.
        val transaction = supportFragmentManager.beginTransaction().add(R.id.navFragment, fragment)
        // The class name is the back-stack name that popToFragment looks up.
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    override fun showFragment(fragment: Fragment?, addToBackStack: Boolean) = replaceFragment(fragment, addToBackStack)

    override fun openFragment(fragment: Fragment?) = replaceFragment(fragment, true)

    /**
     * The toolbar's height, or 0 when the layout has none or it has not been measured yet.
     */
    override fun getToolbarOffset(): Int = binding.toolbarBinding?.root?.height ?: 0

    /**
     * Tablets report 0; phones report the height of rootLayout.
     */
    override fun getContentHeight(): Int = if (isTablet) 0 else binding.rootLayout?.height ?: 0

    override fun refreshView() {}

    override fun resetBadgeCounts() = loadBadgeCount()

    /**
     * Pops only the top entry, not the whole stack.
     */
    override fun clearFragments() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
    }

    /**
     * Passing true hides the badge; false shows it.
     */
    override fun setBadgeVisible(hide: Boolean) {
        (binding.toolbarBinding?.labelView ?: binding.titleView)?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** The stock home's menu is not a sheet; it only shows or hides (setSheetVisible). */
    override fun setSheetExpanded(collapse: Boolean) {}

    override fun setSheetVisible(hide: Boolean) {
        // Passing true hides the menu; false shows it.
        binding.rootLayout?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun removeFragment(fragmentName: String) {
        // Takes the first fragment whose class name matches; does nothing when none does.
        val fragment = supportFragmentManager.fragments.firstOrNull { it.javaClass.name == fragmentName } ?: return
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    override fun onProfileUpdated(name: String) {
        binding.headerBinding?.tvCaption?.text = name
    }

    override fun popToFragment(fragmentName: String) {
        // With flag 0, entries above the one named are popped and that entry stays.
        supportFragmentManager.popBackStack(fragmentName, 0)
    }
}
