/*
 * Shows a store's supplier list, loads it in pages from the view model, filters it by a search
 * keyword and deletes suppliers after a confirmation dialog. Load and delete requests run on the
 * IO scheduler and report back through observers on the view model's live data, which update the
 * two lists and the adapter on the main thread. listSupplier is what the adapter shows, while
 * listSupplierRaw keeps the last unfiltered result so that clearing the search restores it without
 * a new request. The shared loading flag lets only one load or delete run at a time, and a delete
 * needs onDeleteClick to run before onInfoActionDone.
 */
package com.pelsara.mogi.feature.setting_toko.supplier

import app.ui.list.SupplierAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.SearchListBinding3 as FragmentSupplierBinding
import com.pelsara.mogi.model.SupplierModel
import helper.SnackbarHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.skydoves.androidveil.VeiledItemOnClickListener
import message.MessageUtil
import app.graph.PreferenceHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.ViewUtils

class SupplierFragment : BaseBindingFragment<SupplierViewModel, FragmentSupplierBinding>(
    FragmentSupplierBinding::inflate
), RecyclerInterface<SupplierModel>, VeiledItemOnClickListener {

    private lateinit var viewModel: SupplierViewModel
    private lateinit var adapter: SupplierAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private var homeInterface: HomeMainInterface? = null
    /**
     * Set before each load or delete request and cleared by the list, delete and error observers,
     * so a second request made meanwhile is ignored.
     */
    private var loading: Boolean = false
    private var token: String = ""
    private var key: String = ""
    /**
     * Backs the adapter, so it is changed in place and never reassigned.
     */
    private var listSupplier = ArrayList<SupplierModel>()
    /**
     * Filled from the first result that finds it empty, and emptied only by an unfiltered
     * first-page load.
     */
    private var listSupplierRaw = ArrayList<SupplierModel>()

    /**
     * Together with index and selectedSupplier, this holds the delete that waits for the confirm
     * dialog.
     */
    private var actionKeyword: String = ""
    private var index: Int? = -1
    private var selectedSupplier = SupplierModel()
    private var hasMore = true

    private var page = 1

    companion object {
        /**
         * The home interface is set on the new instance directly rather than passed through the
         * arguments bundle.
         */
        fun create(interfaceHomeMain: HomeMainInterface): SupplierFragment{
            val fragment = SupplierFragment()
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }

        /** The settings menus open the supplier list under this name. */
        fun newInstance(interfaceHomeMain: HomeMainInterface): SupplierFragment = create(interfaceHomeMain)

        @JvmStatic
        fun onClearClicked(fragment: SupplierFragment, view: View) = fragment.navigateBack()
        @JvmStatic
        fun onPostedAction(fragment: SupplierFragment) = fragment.initializeView()
    }

    override fun createViewModel(): SupplierViewModel {
        viewModel = ViewModelProvider(this).get(SupplierViewModel::class.java)
        return viewModel
    }

    /**
     * Stores the page so the list observer knows whether to replace or append, and on page 1 shows
     * the veil and hides the empty view until the result arrives.
     */
    private fun reloadData(token: String, keyword: String, page: Int = 1) {
        if (loading) {
            return
        }

        this.page = page
        loading = true
        startCountdownSafely()

        // The first page starts a fresh list, an unfiltered one also resets the backup list
        if (page == 1) {
            if (keyword.isEmpty()) {
                listSupplierRaw.clear()
            }
            binding.veilRecyclerView.veil()
            binding.emptyViewInclude.layoutEmpty.visibility = View.GONE
        }

        getCompositeDisposable().add(
            viewModel.getSupplierList(token, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createListObserver())
        )
    }

    /**
     * Shares the loading guard with reloadData, so a delete is dropped while a list load is
     * running.
     */
    private fun deleteSupplier(token: String, idSupplier: String) {
        if (loading) {
            return
        }

        loading = true
        showLoadingDialog()

        getCompositeDisposable().add(
            viewModel.deleteSupplier(token, idSupplier)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createDeleteObserver())
        )
    }

    /**
     * Marks the given model selected and clears the flag on every adapter row with a different
     * idSupplier. Any exception is sent to Crashlytics with build info, file name and the first
     * stack line instead of being thrown.
     */
    override fun onItemSelected(position: Int, data: SupplierModel) {
        try {
            data.selected = true
            for (supplier in adapter.items) {
                if (supplier.idSupplier != data.idSupplier) {
                    supplier.selected = false
                }
            }

            adapter.notifyDataSetChanged()
        } catch (ex: Exception) {
            val msg = ex.message
            val fileName = SnackbarHelper.getFileName(binding.root)
            val lineNumber = ex.stackTrace[0].lineNumber
            val fullMessage =
                "${AppInfo.getBuildInfo()} $msg in a file named: $fileName, in line: $lineNumber"
            FirebaseCrashlytics.getInstance().recordException(Error(fullMessage))
        }
    }

    /**
     * Only records the target and shows the dialog; the actual delete starts in onInfoActionDone
     * once the user confirms.
     */
    override fun onDeleteClick(position: Int, data: SupplierModel) {
        index = position
        selectedSupplier = data
        actionKeyword = "Delete"
        val title = getString(R.string.action_del_suplier)
        showConfirmDialog(title, "Kamu yakin akan menghapus data Suplier/Distributor ini ?")
    }

    override fun onItemClicked(position: Int) {}

    /**
     * Passing a blank model with position -1 clears the selection on list rows before the add
     * screen opens. Nothing opens when no home interface was given.
     */
    private fun openAddSupplier(view: View) {
        val item = SupplierModel()
        onItemSelected(-1, item)

        homeInterface?.let {
            setFragmentResult("requestKey", bundleOf("bundleKey" to "result"))
            val fragment = SupplierAddFragment.create(it)
            fragment.arguments = Bundle()
            homeInterface?.openFragment(fragment, true)
        }
    }

    private fun initializeView() {
        // Offset the view by the top inset given by the home interface
        try {
            val layoutParams = binding.progressDivider.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = homeInterface?.getTopInset() ?: 0
            binding.progressDivider.layoutParams = layoutParams
            homeInterface?.onLayoutAdjusted()
        } catch (e: Exception) {
            val fullMessage =
                "${AppInfo.getVersionName()} ${e.message} in a file named: ${SupplierFragment::class.java.name}"
            FirebaseCrashlytics.getInstance().recordException(Error(fullMessage))
        }
    }

    override fun onResume() {
        super.onResume()
        // The token is read again on each resume, with an empty string as the default, and the
        // current search key is kept across resumes.
        token = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        reloadData(token, key)
        scheduleInitialLoad()
    }

    fun scheduleInitialLoad() {
        Handler(Looper.getMainLooper()).postDelayed({ initializeView() }, 50L)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // The tablet flag hides the toolbar and turns on select mode for the adapter; otherwise
        // the content gets a white background.
        if (isTabletLayoutFlag()) {
            binding.toolbar.toolbarContainer.visibility = View.INVISIBLE
        } else {
            binding.viewData.setBackgroundColor(Color.WHITE)
        }

        scheduleInitialLoad()

        // 3.1 Set the title bar
        val title = binding.toolbar.toolbarTitle
        title.text = getString(R.string.title_screen_supplier)
        val back = binding.toolbar.ivBack

        // 3.2 The title navigates back
        title.setOnClickListener { navigateBack() }

        // 3.3 Add the image back action
        back.setOnClickListener { navigateBack() }

        // 3.4 Enable the select mode and hide the fab while the keyboard is shown
        val selectMode = isTabletLayoutFlag()
        if (selectMode) {
            // In select mode the fab is hidden while the keyboard shows and shown again 50 ms
            // after it closes.
            ViewUtils.setKeyboardVisibilityListener(requireActivity()) { visible ->
                if (visible) {
                    binding.fabAdd.visibility = View.GONE
                } else {
                    postDelayed2({ binding.fabAdd.visibility = View.VISIBLE }, 50L)
                }
            }
        }

        // 3.5 Set up the adapter and layout manager
        val ctx = requireContext()
        adapter = SupplierAdapter(ctx, listSupplier, this, homeInterface, selectMode)
        val layout = requireContext()
        layoutManager = LinearLayoutManager(layout)

        // 3.6 Set the adapter and layout manager to the recycler view
        val recyclerView = binding.veilRecyclerView
        recyclerView.setVeilLayout(R.layout.recycler_supplier, this)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(layoutManager)
        // Ten placeholder rows are shown under the veil while a load runs.
        recyclerView.addVeiledItems(10)

        // 3.7 The fab opens the add supplier screen
        binding.fabAdd.setOnClickListener { openAddSupplier(it) }

        // 3.8 Set the pull to refresh behavior
        binding.pullToRefresh.setOnRefreshListener {
            reloadData(token, key)
            // The spinner stops at once, since the veil already shows that a load is running.
            binding.pullToRefresh.isRefreshing = false
        }

        // 3.9 Limit the search input and restore the full list when it is cleared
        val filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
        )
        binding.etSearch.filters = filters
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Clearing the field also clears the key, so the next resume or refresh loads the
                // full list.
                if (s.isEmpty()) key = ""
                // ArrayList equality compares contents, so the raw list is copied back only when
                // the shown rows differ from it.
                if (binding.etSearch.text.isNullOrEmpty() && listSupplier != listSupplierRaw) {
                    listSupplier.clear()
                    listSupplier.addAll(listSupplierRaw)
                    adapter.notifyDataSetChanged()
                    binding.emptyViewInclude.layoutEmpty.visibility = View.GONE
                }
            }
        })
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                key = binding.etSearch.text.toString()
                reloadData(token, key)
                true
            } else {
                false
            }
        }
        binding.etSearch.hint = getString(R.string.hint_search_supplier)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only lifts the veil on this message.
        viewModel.unauthorizedMessage.observe(this) {
            binding.veilRecyclerView.unVeil()
        }
        viewModel.supplierListLiveData.observe(this) { models ->
            binding.progressBar.visibility = View.INVISIBLE
            if (models.size == 10) {
                hasMore = false
            }

            loading = false
            // The old size must be read before clearing so the removal notice covers every old
            // row.
            val previousSize = listSupplier.size
            cancelCountdown()

            // Page 1 replaces the current list
            if (page == 1) {
                listSupplier.clear()
                adapter.notifyItemRangeRemoved(0, previousSize)
            }

            val lastItem = listSupplier.size // Used to determine the index for range insert when it is not the top page
            listSupplier.addAll(models)
            adapter.notifyItemRangeInserted(lastItem, models.size)

            // After 250 ms the veil is lifted and the empty message is shown only if no rows
            // remain.
            postDelayed2({
                binding.veilRecyclerView.unVeil()
                if (listSupplier.size == 0) {
                    binding.emptyViewInclude.layoutEmpty.visibility = View.VISIBLE
                    binding.emptyViewInclude.tvEmpty.text =
                        getString(R.string.warn_empty_supplier)
                } else {
                    binding.emptyViewInclude.layoutEmpty.visibility = View.GONE
                }
            }, 250L)

            // Keeps the first result that arrives while the raw list is empty as the list that
            // clearing the search restores.
            if (listSupplierRaw.isEmpty() && listSupplier != listSupplierRaw) {
                listSupplierRaw.addAll(listSupplier)
            }
        }

        // Remove the deleted supplier from the list
        viewModel.deleteResult.observe(this) {
            loading = false
            dismissLoadingDialog()
            showSnackbar(
                binding.viewData,
                getString(R.string.msg_del_supplier_success),
                1500,
                MessageUtil.getSuccessType()
            )

            // A null index falls back to row 0.
            val position = index ?: 0
            // The shown list drops the stored model by equality, while the raw list drops every
            // entry with the same idSupplier.
            listSupplier.remove(selectedSupplier)
            listSupplierRaw.removeAll { it.idSupplier == selectedSupplier.idSupplier }
            adapter.notifyItemRemoved(position)
            if (isTabletLayoutFlag()) {
                // In tablet layout the home interface is told the data changed.
                homeInterface?.onDataChanged()
            }
        }

        // Handle error
        viewModel.errorMessage.observe(this) {
            // Clears the loading guard and both progress indicators so the user can try again. The
            // veil is lifted after 250 ms, and a null message is shown as an empty string.
            loading = false
            dismissLoadingDialog()
            binding.progressBar.visibility = View.INVISIBLE
            val handlerStop = Handler(Looper.getMainLooper())
            handlerStop.postDelayed({ binding.veilRecyclerView.unVeil() }, 250L)
            MessageUtil.show(binding.viewData, it ?: "", 3000)
        }
    }

    override fun onInfoActionDone() {
        // Only a dialog opened by onDeleteClick leads to a delete, and it uses the supplier stored
        // there.
        if (actionKeyword == "Delete") {
            deleteSupplier(token, selectedSupplier.idSupplier.toString())
        }
    }
}
