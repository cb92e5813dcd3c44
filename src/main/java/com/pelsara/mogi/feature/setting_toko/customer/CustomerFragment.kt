/*
 * Shows a list of members fetched page by page through CustomerViewModel, with a search field,
 * pull-to-refresh, an add button and a delete flow confirmed through an info dialog. Each request
 * runs on the IO scheduler and reports through the ViewModel's observers; results come back as
 * LiveData handled in observeViewModel, which edits the shared members list that MemberAdapter
 * renders. The isLoading flag blocks overlapping requests and is cleared by each result or error
 * observer. filteredMembers keeps a copy of the unsearched list, so clearing the search box
 * restores it without a new request.
 */
package com.pelsara.mogi.feature.setting_toko.customer

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.PullListBaseBinding as FragmentMemberBinding
import com.pelsara.mogi.model.MemberModel

import helper.fileNameOf

import com.skydoves.androidveil.VeiledItemOnClickListener

import message.MessageUtil


import app.graph.PreferenceHelper

import app.ui.list.MemberAdapter


import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.ViewUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Customer/Member management screen.
 *
 * Responsibilities:
 *   - Displays a searchable, paginated list of customers.
 *   - Supports selection on tablet layouts.
 *   - Handles add/delete operations with loading indicators and snackbar feedback.
 */
class CustomerFragment :
    BaseBindingFragment<CustomerViewModel, FragmentMemberBinding>(FragmentMemberBinding::inflate),
    RecyclerInterface<MemberModel>,
    VeiledItemOnClickListener {

    companion object {
        /**
         * homeListener is set only here, so a fragment built any other way keeps it null; every
         * homeListener?. call then does nothing and the top margin falls back to 0.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): CustomerFragment {
            val fragment = CustomerFragment()
            fragment.homeListener = interfaceHomeMain
            return fragment
        }
    }

    private lateinit var viewModel: CustomerViewModel

    private lateinit var adapter: MemberAdapter
    private var homeListener: HomeMainInterface? = null
    /**
     * Adapter position of the member chosen in onDeleteClick; it stays null until then and is read
     * with a fallback of 0 after a delete.
     */
    private var selectedIndex: Int? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var selectedMember: MemberModel = MemberModel()

    /**
     * Set before each delete or load request and cleared by the unauthorized, list, result and
     * error observers.
     */
    private var isLoading = false
    private var token = ""
    /**
     * The same instance is handed to MemberAdapter, so clearing or adding here, followed by a
     * notify call, changes the rows on screen.
     */
    private var members = ArrayList<MemberModel>()
    /**
     * Holds the full unsearched list as a backup. It is filled from members only while empty, and
     * emptied only by a page-1 load with an empty keyword.
     */
    private var filteredMembers = ArrayList<MemberModel>()
    private var keyword = ""
    private var hasMore = true
    private var page = 1

    private var pendingAction = ""

    /**
     * Does nothing while another request is in flight. The outcome arrives through resultLiveData
     * or errorMessage, and both dismiss the dialog shown here.
     */
    private fun deleteMember(token: String, memberId: String) {
        if (isLoading) return

        isLoading = true
        showLoadingDialog()
        disposables.add(
            viewModel
                .deleteMember(token, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createResultObserver())
        )
    }

    /**
     * page defaults to 1, so callers that omit it start a fresh list. The stored page tells the
     * list observer whether to replace or append rows.
     */
    private fun loadMembers(token: String, keyword: String, page: Int = 1) {
        if (isLoading || !hasBinding()) return

        this.page = page
        isLoading = true
        startCountdownSafely()

        // A first-page load covers the list with veiled placeholders and hides the empty view; the
        // observers unveil it after a 250 ms delay.
        if (page == 1) {
            // A new search without keyword also resets the full-list backup
            if (keyword.isEmpty()) filteredMembers.clear()
            binding.veilRecyclerView.veil()
            binding.emptyBinding.layoutEmpty.visibility = View.GONE
        }

        disposables.add(
            viewModel
                .searchMembers(token, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.successGetListMember())
        )
    }

    private fun onAddClick(view: View) {
        // Clear selected Item's
        this.onItemSelected(-1, MemberModel())

        // The add screen gets the same home listener, so it can navigate in turn.
        homeListener?.let { it.navigateTo(CustomerAddFragment.newInstance(it), true) }
    }

    override fun onResume() {
        super.onResume()
        // The token is read again on every resume, with an empty default, and is kept for the
        // later delete call.
        token = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        // Each resume reloads page 1 with the current keyword. A search typed before leaving the
        // screen is therefore repeated.
        loadMembers(token, keyword)
        scheduleRefresh()
    }

    /**
     * RecyclerInterface<MemberModel> — Called when a member item is selected.
     * Marks only the given member as selected.
     */
    override fun onItemSelected(index: Int, model: MemberModel) {
        try {
            // onAddClick passes a fresh MemberModel that is not in the list. It is marked
            // selected, and every listed member whose idMember differs from it is deselected.
            model.selected = true

            for (m in adapter.members) {
                if (m.idMember != model.idMember) m.selected = false
            }

            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            // Builds a crash report from AppInfo.summary, the exception message, the file name
            // found for the root view and the line of the top stack frame. The exception is
            // recorded and swallowed, so the screen keeps running.
            val sb = StringBuilder()
            sb.append(AppInfo.summary())
            sb.append(" ").append(e.message).append(" in a file named: ")
                .append(fileNameOf(binding.root))
                .append(", in line: ")
                .append(e.stackTrace.first().lineNumber)
            val e1 = Error(sb.toString())
            FirebaseCrashlytics.getInstance().recordException(e1)
        }
    }

    fun scheduleRefresh() {
        // Runs updateTopMargin 50 ms later on the main thread instead of at once. It is called
        // from both onBindingReady and onResume.
        Handler(Looper.getMainLooper()).postDelayed({ updateTopMargin() }, 50L)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        scheduleRefresh()

        val toolbarTitle = binding.toolbar.toolbarTitle
        toolbarTitle.text = getString(R.string.title_screen_member)
        // Tablet layouts hide the back area; other layouts paint the data area white.
        if (isTabletLayoutFlag) {
            binding.toolbar.layoutBack.visibility = View.INVISIBLE
        } else {
            binding.viewData.setBackgroundColor(Color.WHITE)
        }

        // Assigned Listener
        val toolbarBackBtn = binding.toolbar.ivBack
        toolbarTitle.setOnClickListener { onToolbarBackClick(it) }
        toolbarBackBtn.setOnClickListener { onBackClick(it) }

        // The same tablet flag turns on the keyboard listener and is passed to MemberAdapter.
        val isPullRefresh = isTabletLayoutFlag
        if (isPullRefresh) {
            // Hide the add button while the keyboard is shown
            ViewUtils.setKeyboardListener(requireActivity()) { isOpen -> onSwipeStateChanged(isOpen) }
        }

        // Setup RecyclerView
        adapter = MemberAdapter(requireContext(), members, this, homeListener, isPullRefresh)
        layoutManager = LinearLayoutManager(requireContext())

        val veilView = binding.veilRecyclerView
        veilView.setVeilLayout(R.layout.recycler_member, this)
        veilView.setAdapter(adapter)
        veilView.setLayoutManager(layoutManager)
        // Ten placeholder rows are shown while the list is veiled.
        veilView.addVeiledItems(10)

        binding.fabAdd.setOnClickListener { onAddClick(it) }

        // Validation Search Input Form
        val maxNameLength = resources.getInteger(R.integer.max_name_length)
        // The search field takes the same name filter and maximum length as a name input.
        val filters = arrayOf<InputFilter>(NameInputFilter(), InputFilter.LengthFilter(maxNameLength))
        binding.etSearch.filters = filters

        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // When the box becomes empty, the keyword is reset and the backup list is copied
                // back without a request. For example, if a search left 2 rows out of a backup of
                // 15, clearing the field shows the 15 again and hides the empty view.
                override fun afterTextChanged(s: Editable) {
                    if (s.isEmpty()) keyword = ""
                    // != on two ArrayLists compares their elements in order, so the copy is
                    // skipped when members already equals the backup.
                    if ((binding.etSearch.text == null || binding.etSearch.text!!.isEmpty()) && members != filteredMembers) {
                        members.clear()
                        members.addAll(filteredMembers)
                        adapter.notifyDataSetChanged()
                        binding.emptyBinding.layoutEmpty.visibility = View.GONE
                    }
                }
            })
        binding.etSearch.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }

        // A pull refresh reloads page 1 with the current keyword.
        binding.pullToRefresh.setOnRefreshListener { reloadMembers() }
    }

    override fun createViewModel(): CustomerViewModel {
        viewModel = ViewModelProvider(this).get(CustomerViewModel::class.java)
        return viewModel
    }

    override fun onItemClicked(i: Int) {
    }

    /**
     * RecyclerInterface<MemberModel> — Called when user requests deletion of a member item.
     * Shows confirmation dialog before proceeding.
     */
    override fun onDeleteClick(index: Int, model: MemberModel) {
        selectedIndex = index
        selectedMember = model

        // Records which action the confirmation dialog's accept button should run in
        // onInfoActionDone.
        pendingAction = "Delete"
        val title = getString(R.string.action_del_member)
        showInfoDialog(title, "Kamu yakin akan menghapus data pelanggan ini ?")
    }

    /**
     * Called when user accepts the confirmation dialog.
     * Executes the pending action scheduled during onDeleteClick().
     */
    override fun onInfoActionDone() {
        if (pendingAction == "Delete") {
            // Uses the token stored at the last onResume and the member stored by onDeleteClick.
            deleteMember(this.token, selectedMember.idMember.toString())
        }
    }

    /**
     * Observes ViewModel LiveData using lifecycle-aware observation.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // An unauthorized response only unveils the list, closes the dialog and clears the loading
        // flag.
        viewModel.unauthorizedMessage.observe(this) { message: String? ->
            binding.veilRecyclerView.unVeil()
            dismissLoadingDialog()
            isLoading = false
        }

        viewModel.memberListLiveData.observe(this) { list ->
            binding.pullToRefresh.isRefreshing = false
            binding.progressLoading.visibility = View.INVISIBLE

            if (list.size == 10) hasMore = false

            isLoading = false
            // The old size is read before clearing, so the removal notice covers exactly the rows
            // that were shown.
            val oldSize = members.size
            cancelCountdown()

            // Page 1 replaces the rows; any other page appends after the existing ones.
            if (page == 1) {
                members.clear()
                adapter.notifyItemRangeRemoved(0, oldSize)
            }

            val sizeBefore = members.size
            members.addAll(list)

            adapter.notifyItemRangeInserted(sizeBefore, list.size)

            // After 250 ms the list is unveiled and the empty view shown or hidden, based on
            // members at that moment.
            runDelayed(Runnable {
                binding.veilRecyclerView.unVeil()

                if (members.size == 0) {
                    binding.emptyBinding.layoutEmpty.visibility = View.VISIBLE
                    binding.emptyBinding.tvEmpty.text = "Pelanggan belum di tambahkan"
                } else {
                    binding.emptyBinding.layoutEmpty.visibility = View.GONE
                }
            }, 250L)

            // The backup is filled only while it is empty, so later keyword searches do not
            // overwrite the full list.
            if (filteredMembers.isEmpty() && members != filteredMembers) {
                filteredMembers.addAll(members)
            }
        }

        viewModel.resultLiveData.observe(this) { response ->
            dismissLoadingDialog()
            isLoading = false

            showSnackbar(binding.viewData,
                getString(R.string.msg_del_member_success), 1500, MessageUtil.successType())

            // Falls back to position 0 when no index was stored.
            val i = (this.selectedIndex ?: 0)

            // Removes the member chosen in onDeleteClick, whose id was sent to deleteMember.
            members.remove(this.selectedMember)
            adapter.notifyItemRemoved(i)

            // On tablets the home screen is asked to refresh its content after a delete.
            if (isTabletLayoutFlag) homeListener?.refreshContent()
        }

        viewModel.errorMessage.observe(this) { message: String? ->
            isLoading = false
            dismissLoadingDialog()
            binding.progressLoading.visibility = View.INVISIBLE
            // Unveiling is delayed 250 ms, matching the success path.
            Handler(Looper.getMainLooper()).postDelayed({ binding.veilRecyclerView.unVeil() }, 250L)

            MessageUtil.showError(
                binding.viewData,
                message ?: "",
                3000
            )
        }
    }

    private fun onBackClick(view: View) = handleSessionTimeout()

    private fun onToolbarBackClick(view: View) = handleSessionTimeout()

    /**
     * Receives the keyboard open state from setKeyboardListener. The add button is hidden while
     * the keyboard is open and shown again 50 ms after it closes.
     */
    private fun onSwipeStateChanged(isRefreshing: Boolean) {
        if (isRefreshing) {
            binding.fabAdd.visibility = View.GONE
        } else {
            runDelayed(Runnable {
                binding.fabAdd.visibility = View.VISIBLE
            }, 50L)
        }
    }

    private fun onSearchEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var isClick = false
        // Only the keyboard's search action starts a query. Other actions return false, so the
        // field handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()

            keyword = binding.etSearch.text.toString()
            loadMembers(token, keyword)

            isClick = true
        }

        return isClick
    }

    /**
     * Sets the top margin of the list area to the offset given by the home screen.
     */
    private fun updateTopMargin() {
        val layoutParams = binding.viewEmpty.layoutParams as ConstraintLayout.LayoutParams
        // With no home listener, the top margin is 0.
        layoutParams.topMargin = homeListener?.getTopOffset() ?: 0
        binding.viewEmpty.layoutParams = layoutParams
        homeListener?.onLayoutUpdated()
    }

    /** Convenience: reload with current keyword at page 1. */
    private fun reloadMembers() = loadMembers(token, keyword)
}
