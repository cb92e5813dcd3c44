/*
 * Shows the logged-in user's log entries and keeps the list's insets in step with the host screen.
 * onBindingReady sets up the toolbar and LogAdapter, reads the stored token and calls loadLogs.
 * That request runs on an io thread and is delivered on the main thread to the view model's
 * observer. observeViewModel then refills the shared logs list from getUserLogs or shows
 * errorMessage in a snackbar, closing the loading dialog either way. applyLayoutInsets takes the
 * divider's top margin and the list's bottom padding from the host set by newInstance, 50 ms after
 * binding and on each resume.
 */
package userlog

import app.binding.ToolbarDetailBinding
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.converter.AppInfo
import app.graph.PreferenceHelper
import app.callback.HomeMainInterface
import app.ui.list.LogAdapter
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.RefreshListBinding as ActivityNotificationBinding
import com.pelsara.mogi.feature.setting_account.userlog.UserLogViewModel
import com.pelsara.mogi.model.UserLogModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.utils.GsonControl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class UserLogFragment : BaseBindingFragment<UserLogViewModel, ActivityNotificationBinding>(
    ActivityNotificationBinding::inflate) {

    /**
     * Assigned only in createViewModel; loadLogs and observeViewModel read it, so any use before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: UserLogViewModel
    private lateinit var adapter: LogAdapter

    /**
     * Null unless the fragment is built through newInstance; then updateVisibility is skipped, the
     * divider's top margin becomes 0 and the list's bottom padding is left as it was.
     */
    private var homeInterface: HomeMainInterface? = null

    private var token = ""
    /**
     * Handed to LogAdapter, then only cleared and refilled in place by the getUserLogs observer,
     * never reassigned.
     */
    private var logs: ArrayList<UserLogModel> = arrayListOf()

    companion object Factory {
        fun newInstance(interfaceHomeMain: HomeMainInterface): UserLogFragment {
            val detail = UserLogFragment()
            detail.homeInterface = interfaceHomeMain
            return detail
        }

        @JvmStatic
        fun onLayoutChanged(fragment: UserLogFragment) = fragment.applyLayoutInsets(fragment)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        scheduleLayoutFix()

        with(binding) {
            //toolbar adjust
            if (isTabletLayoutFlag()) {
                toolbar.shadow.visibility = View.INVISIBLE
            } else {
                viewParent.setBackgroundColor(Color.WHITE)
            }
            toolbar.toolbarTitle.text = this@UserLogFragment.getString(R.string.title_log_user)
            toolbar.toolbarTitle.setOnClickListener { onTitleClicked(it) }
            toolbar.ivBack.setOnClickListener { onBackIconClicked(it) }

            //initialize adapter
            adapter = LogAdapter(this@UserLogFragment.requireContext(), logs)
            rvData.adapter = adapter
            rvData.layoutManager = LinearLayoutManager(requireContext())

            val user = GsonControl.getUserLogin()
            token = PreferenceHelper.getString(MultiDexApp, "token", "")
            // The refresh reuses the user object read here, so every refresh asks for the same
            // userId.
            refreshLayout.setOnRefreshListener { refreshUserLogs(user) }

            loadLogs(token, user.userId.toString())
        }
    }

    private fun loadLogs(token: String, userId: String) {
        // Closed again by either observer in observeViewModel, or by onStart.
        showLoadingDialog()
        disposables.add(
            viewModel.requestUserLog(token, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createUserLogObserver()))
    }

    private fun refreshUserLogs(user: UserLoginModel) {
        with(binding) {
            // The swipe spinner is stopped at once; the loading dialog that loadLogs opens shows
            // the progress instead.
            refreshLayout.isRefreshing = false
            //load data
            loadLogs(token, user.userId.toString())
        }
    }

    private fun onTitleClicked(view: View) { handleSessionTimeout() }

    private fun onBackIconClicked(view: View) { handleSessionTimeout() }

    override fun onResume() {
        super.onResume()
        scheduleLayoutFix()

        homeInterface?.updateVisibility(true)
    }

    fun scheduleLayoutFix() {
        // Each call posts a new delayed Runnable that is never cancelled, so two quick calls apply
        // the insets twice.
        Handler(Looper.getMainLooper()).postDelayed({ applyLayoutInsets(this) }, 50)
    }

    private fun applyLayoutInsets(f: UserLogFragment) {
        try {
            with(f.binding) {
                // The cast needs the divider to sit in a ConstraintLayout. Any failure in this
                // block is sent to Crashlytics as an Error carrying app info, the message and this
                // class name, and the padding step below still runs.
                val lp = divider.layoutParams as ConstraintLayout.LayoutParams
                // With getTopMargin() returning 24 the margin is 24; with no host it is 0.
                lp.topMargin = f.homeInterface?.getTopMargin() ?: 0
                divider.layoutParams = lp
            }
        } catch (e: Exception) {
            val error = Error(
                AppInfo.getInfo() + " " + e.message + " in a file named: " + UserLogFragment::class.java.name)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        //bottom padding
        val i = f.homeInterface ?: return
        val bottom = i.getBottomPadding()
        with(f.binding) {
            // Only the bottom changes: a host bottom padding of 56 gives the list 56 there while
            // left, top and right stay.
            rvData.setPadding(rvData.paddingLeft,
                rvData.paddingTop, rvData.paddingRight, bottom)
        }
    }

    override fun onStart() {
        super.onStart()
        dismissLoadingDialog()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        with(viewModel) {
            //live data observer
            getUserLogs().observe(this@UserLogFragment) { list ->
                dismissLoadingDialog()
                //refresh adapter
                logs.clear()
                logs.addAll(list)
                adapter.notifyDataSetChanged() }

            errorMessage.observe(this@UserLogFragment) { message ->
                dismissLoadingDialog()
                showSnackbar(binding.viewParent, message ?: "")
            }
        }
    }

    override fun createViewModel(): UserLogViewModel {
        viewModel = ViewModelProvider(this)[UserLogViewModel::class.java]
        return viewModel
    }
}

/* The names this screen gives the layout's views; the toolbar's decoration is its action icon */
private val ActivityNotificationBinding.toolbar get() = toolbarInclude
private val ActivityNotificationBinding.viewParent get() = root
private val ActivityNotificationBinding.rvData get() = recyclerView
private val ToolbarDetailBinding.shadow get() = toolbarAction
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
