/*
 * Shows the notification list in a pull-to-refresh list. Notifications are fetched through the
 * view model on an io thread, and the result comes back on the main thread through LiveData.
 * setupViews wires the toolbar, adapter and refresh listener, starts the first load, zeroes the
 * stored badge count and clears the launcher badge. When a list arrives, the shared notifications
 * list is refilled in place, unread items are sent to be marked read, and the app's shown
 * notifications are cancelled. The lateinit viewModel field is only set by createViewModel, so
 * reading it before that call throws.
 */
package com.pelsara.mogi.feature.setting_account.notification

import app.binding.ToolbarDetailBinding
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.list.NotifAdapter
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.RefreshListBinding as ActivityNotificationBinding
import com.pelsara.mogi.model.NotifModel
import app.converter.DensityUtils

class NotificationActivity :
    BaseActivity2<NotificationViewModel, ActivityNotificationBinding>(
        ActivityNotificationBinding::inflate
    ) {

    private lateinit var viewModel: NotificationViewModel
    private lateinit var adapter: NotifAdapter
    /**
     * This same instance is handed to the adapter, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private var notifications: ArrayList<NotifModel> = ArrayList()

    override fun setupViews() {

        // The divider's top margin is set after a 50 ms post to the main looper, not during setup.
        applyStatusBarMarginDelayed()

        val title = binding.toolbar.toolbarTitle
        title.text = getString(R.string.title_list_notif)
        val back = binding.toolbar.ivBack
        // Only tablets get a white root background; other devices keep the layout's own.
        if (isTablet) {
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        title.setOnClickListener { finishOnTitleClick(title) }
        back.setOnClickListener { finishOnBackClick(back) }

        adapter = NotifAdapter(this, notifications)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.refreshLayout.setOnRefreshListener { refreshNotifications() }

        loadNotifications() // Initial load
        val pref = MultiDexApp.sharedPreferences()
        // Resets the stored badge count to zero, since opening this screen counts as having seen
        // the notifications.
        pref.edit { putInt("badgeCount", 0) }

        // Clear the launcher icon badge
        try {
            ShortcutBadger.removeCountOrThrow(this)
        } catch (ex : ShortcutBadgeException){
            // A launcher without badge support only produces a debug log, and only when that tag
            // allows debug output, so the screen still opens.
            if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                Log.d("ShortcutBadger", "Unable to execute badge", ex)
            }
        }

    }

    private fun applyStatusBarMargin() {
        val statusHeight = DensityUtils.dpToPx(8)
        val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = statusHeight
        binding.divider.layoutParams = params
    }

    private fun finishOnTitleClick(v: View) { finish() }
    private fun finishOnBackClick(v: View) { finish() }

    private fun refreshNotifications() {
        // The swipe spinner is hidden at once; the loading dialog shown by loadNotifications
        // covers the reload.
        binding.refreshLayout.isRefreshing = false
        loadNotifications()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.notifList.observe(this) { list ->
            dismissLoadingDialog()
            notifications.size
            notifications.clear()
            notifications.addAll(list)
            adapter.notifyDataSetChanged()

            // Unread means isRead equals 0. For uids 5 with isRead 0 and 7 with isRead 1, toRead
            // is ["5"].
            val toRead = list
                .filter { it.isRead == 0 }
                .mapNotNull { it.uid.toString() }
                .toCollection(ArrayList())

            // An all-read or empty list makes no mark-as-read call.
            if (toRead.size > 0) {
                markNotificationsRead(toRead)
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Removes every notification this app has in the status bar once the list is
            // displayed.
            notificationManager.cancelAll()

        }

        viewModel.errorMessage.observe(this) { msg ->
            dismissLoadingDialog()
            // A null message shows an empty snackbar rather than being skipped.
            showSnackbar(binding.viewParent, msg ?: "")
        }
    }

    private fun markNotificationsRead(idList: ArrayList<String>) {
        // Held in compositeDisposable together with the fetch subscription.
        compositeDisposable.add(
            viewModel.markAsRead(idList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createReadObserver())
        )
    }

    private fun loadNotifications() {
        // The dialog is dismissed in observeViewModel when either notifList or errorMessage emits.
        showLoadingDialog()

        compositeDisposable.add(
            viewModel.fetchNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createFetchObserver())
        )
    }

    override fun createViewModel(): NotificationViewModel {
        // ViewModelProvider returns the same instance across configuration changes, and the field
        // is assigned here for the rest of the class.
        viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        return viewModel
    }

    fun applyStatusBarMarginDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            applyStatusBarMargin()
        }, 50)
    }

    /**
     * Both entries forward to the instance handlers, so a title or back click just finishes the
     * activity.
     */
    companion object {
        /* The click handlers the app.base click dispatchers call */
        @JvmStatic
        fun onTitleClick(activity: NotificationActivity, view: View) = activity.finishOnTitleClick(view)

        @JvmStatic
        fun onBackClick(activity: NotificationActivity, view: View) = activity.finishOnBackClick(view)
    }
}

/* The names this screen gives the layout's views */
private val ActivityNotificationBinding.toolbar get() = toolbarInclude
/**
 * viewParent is the binding root, used both for the tablet background and as the snackbar anchor.
 */
private val ActivityNotificationBinding.viewParent get() = root
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
