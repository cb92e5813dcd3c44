package notification2

import app.binding.ToolbarDetailBinding
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.ui.list.NotifAdapter
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.RefreshListBinding as ActivityNotificationBinding
import com.pelsara.mogi.feature.setting_account.notification.NotificationViewModel
import com.pelsara.mogi.model.NotifModel

class NotificationFragment : BaseBindingFragment<NotificationViewModel, ActivityNotificationBinding>(ActivityNotificationBinding::inflate) {

    private lateinit var viewModel: NotificationViewModel
    private lateinit var adapter: NotifAdapter
    private var interfaceHomeMain: HomeMainInterface? = null
    /**
     * The same instance backs NotifAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val notificationList = arrayListOf<NotifModel>()

    companion object FACTORY {
        fun newInstance(interfaceHomeMain: HomeMainInterface): NotificationFragment {
            val notificationFragment = NotificationFragment()
            notificationFragment.interfaceHomeMain = interfaceHomeMain
            return notificationFragment
        }

        fun create(interfaceHomeMain: HomeMainInterface) = newInstance(interfaceHomeMain)
    }

    override fun createViewModel(): NotificationViewModel {
        viewModel = ViewModelProvider(this)[NotificationViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        setupLayout()
        if (!isTabletLayoutFlag) {
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.notifList.observe(this) {
            dismissLoadingDialog()
            // Read before clear(), since afterwards the list is empty.
            val lastSize = notificationList.size
            notificationList.clear()
            notificationList.addAll(it)
            adapter.notifyItemRangeRemoved(0, lastSize)
            // The whole new list is announced as inserted from position 0.
            adapter.notifyItemRangeInserted(0, notificationList.size)

            // Only unread entries (isRead == 0) are collected; the mark-as-read request is skipped
            // when there are none.
            val list = arrayListOf<String>()
            it.forEach { notifList ->
                if (notifList.isRead == 0) {
                    list.add(notifList.uid.toString())
                }
            }
            if (list.size > 0) {
                markNotificationRead(list)
            }
            val nMgr =
                requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Removes every status-bar notification this app posted, since the list is now on
            // screen.
            nMgr.cancelAll()
            interfaceHomeMain?.onNotificationsRead()
        }
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // A null message still shows a snackbar, with empty text.
            showSnackbarDefault(binding.viewParent, it ?: "")
        }
    }

    fun setupLayout() {
        Handler(Looper.getMainLooper()).postDelayed({
            setMargin()
        }, 50)
    }

    private fun markNotificationRead(list: ArrayList<String>) {
        val disposable = viewModel.markAsRead(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                return@map it
            }
            .subscribeWith(viewModel.createReadObserver())
        disposables.add(disposable)
    }

    private fun getNotifications() {
        showLoadingDialog()
        val disposable = viewModel.fetchNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                return@map it
            }
            .subscribeWith(viewModel.createFetchObserver())
        disposables.add(disposable)
    }

    private fun setMargin() {
        val constraintLayout =
            binding.divider.layoutParams as ConstraintLayout.LayoutParams
        // interfaceHomeMain is set only by newInstance; without it the divider gets a top margin
        // of 0.
        val topMargin = interfaceHomeMain?.getTopMargin() ?: 0
        constraintLayout.topMargin = topMargin
        binding.divider.layoutParams = constraintLayout
    }

    override fun initView() {
        binding.toolbar.toolbarTitle.text = getString(R.string.title_list_notif)
        binding.toolbar.toolbarTitle.setOnClickListener {
            onToolbarBackClick(it)
        }
        binding.toolbar.ivBack.setOnClickListener {
            onIconBackClick(it)
        }
        adapter = NotifAdapter(requireContext(), notificationList)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        getNotifications()
        val mMPreference = MultiDexApp.getPreferences()
        // Opening the screen resets the stored badge count to 0.
        mMPreference.edit().putInt("badgeCount", 0).apply()
        // Clear the launcher icon badge
        try {
            ShortcutBadger.removeCountOrThrow(requireContext())
        } catch (e: ShortcutBadgeException) {
            // A failed badge update is only logged, and only when debug logging is enabled for the
            // tag; the screen still opens.
            if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                Log.d("ShortcutBadger", "Unable to execute badge", e)
            }
        }
    }

    private fun onToolbarBackClick(view: View) {
        handleSessionTimeout()
    }

    private fun onIconBackClick(view: View) {
        handleSessionTimeout()
    }

    private fun onRefresh() {
        // The swipe spinner is hidden at once; getNotifications shows its own loading dialog
        // instead.
        binding.refreshLayout.isRefreshing = false
        getNotifications()
    }
}

/* The names this screen gives the layout's views */
private val ActivityNotificationBinding.toolbar get() = toolbarInclude
private val ActivityNotificationBinding.viewParent get() = root
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
