/*
 * Lets the user pick one supplier from a searchable, paged list and sends the choice back as JSON
 * through the fragment result API. Loading starts when a "requestPickSupplier" result arrives,
 * which carries the current selection; the token is read at that point. Search actions and
 * swipe-to-refresh reuse loadSuppliers. Each request sets the loading flag and page, and the
 * observers in observeViewModel clear the flag, fill displayedSuppliers and remove the skeleton
 * veil. allSuppliers keeps the list from the first load that fills it, so clearing the search box
 * can restore it without a request.
 */
package com.pelsara.mogi.feature.setting_toko.supplier

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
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
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductAssignBinding as ActivityProductAssignBinding
import com.pelsara.mogi.model.SupplierModel
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.converter.NameInputFilter
import message.MessageUtil
import app.ui.list.SupplierAdapter2
import com.skydoves.androidveil.VeiledItemOnClickListener

class SupplierAssignFragment :
    BaseBindingFragment<SupplierViewModel, ActivityProductAssignBinding>(
        ActivityProductAssignBinding::inflate
    ), ItemListener<SupplierModel>, VeiledItemOnClickListener {

    companion object {
        /**
         * The host interface is set on an instance field rather than in fragment arguments, so it
         * exists only on instances made through this factory; every use of it goes through a
         * null-safe call.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): SupplierAssignFragment {
            return SupplierAssignFragment().apply {
                this.mainInterface = interfaceHomeMain
            }
        }
    }

    private lateinit var viewModel: SupplierViewModel

    private var mainInterface: HomeMainInterface? = null

    /**
     * Set when a request starts and cleared by the list, error and unauthorized observers; while
     * it is true, loadSuppliers ignores new calls, so a refresh during a pending load does
     * nothing.
     */
    private var loading: Boolean = false

    private var selectedSupplier: SupplierModel = SupplierModel()

    private var searchQuery: String = ""
    /**
     * Page of the most recent request; the list observer reads it to decide whether to replace the
     * list or append to it.
     */
    private var page: Int = 1
    private var hasMore: Boolean = true

    private lateinit var adapter: SupplierAdapter2
    /**
     * Empty until the pick-request result arrives, so a search or refresh before then sends an
     * empty token.
     */
    private var token: String = ""
    /**
     * Holds the list from the first load that fills it; only a page-1 load with an empty query
     * clears it, so a filtered search leaves it intact.
     */
    private var allSuppliers = ArrayList<SupplierModel>()
    /**
     * Backs the adapter and is changed in place, with a notify call after each change.
     */
    private var displayedSuppliers = ArrayList<SupplierModel>()

    private lateinit var layoutManager: RecyclerView.LayoutManager

    override fun createViewModel(): SupplierViewModel {
        viewModel = ViewModelProvider(this).get(SupplierViewModel::class.java)
        return viewModel
    }

    private fun adjustTopMargin() {
        val layoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the divider below the status bar; with no host the margin is 0.
        layoutParams.topMargin = mainInterface?.getStatusHeight() ?: 0
        binding.divider.layoutParams = layoutParams
    }

    override fun onBindingReady() {
        super.onBindingReady()
        scheduleInitialLoad()
        binding.toolbar.tvTitle.text = getString(R.string.action_pick_supplier)
        binding.toolbar.tvTitle.setOnClickListener { onBackClick(it) }
        binding.toolbar.btnBack.setOnClickListener { onCloseClick(it) }

        // Set up fragment result listener
        setFragmentResultListener("requestPickSupplier") { _, bundle ->
            val supplierJson = bundle.getString("data")
            // The caller's current selection arrives as JSON under "data"; if Gson returns null,
            // an empty SupplierModel is used instead.
            selectedSupplier = Gson().fromJson<SupplierModel>(
                supplierJson,
                object : TypeToken<SupplierModel>() {}.type
            ) ?: SupplierModel()
            token = MultiDexApp.spf.getString("token", "").toString()
            // Passes the stored search query, so a repeated request keeps the active filter.
            loadSuppliers(token, searchQuery)
        }

        binding.fab.setOnClickListener { mainInterface?.let { onAddClick(it) } }
        binding.tvTitle.visibility = View.GONE
        binding.tvSubtitle.visibility = View.GONE

        adapter = SupplierAdapter2(requireContext(), displayedSuppliers, this@SupplierAssignFragment)

        // Tablet layouts show four columns; other layouts show a single list.
        layoutManager =
            if (isTabletLayoutFlag()) GridLayoutManager(requireContext(), 4) else LinearLayoutManager(
                requireContext()
            )

        val view = binding.veilList
        view.setVeilLayout(R.layout.recycler_supplier, this@SupplierAssignFragment)
        view.setAdapter(adapter)
        view.setLayoutManager(layoutManager)
        // Ten skeleton rows built from the supplier row layout cover the list until unVeil runs.
        view.addVeiledItems(10)

        binding.buttonSave.text = getString(R.string.action_done_assign_supplier)
        binding.buttonSave.setOnClickListener { onDoneClick(binding.buttonSave) }

        binding.etName.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
        )
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = binding.etName.text
                val isDeleteAll = text.isNullOrEmpty()
                if (isDeleteAll) {
                    // ArrayList equality compares elements, so the restore is skipped when the
                    // full list is already shown; it uses the cache and sends no request.
                    if (displayedSuppliers != allSuppliers) {
                        displayedSuppliers.clear()
                        displayedSuppliers.addAll(allSuppliers)
                        adapter.notifyDataSetChanged()
                        binding.emptyView.containerEmpty.visibility = View.GONE
                    }
                }
            }
        })
        binding.etName.hint = getString(R.string.hint_search_supplier)
        // Only the keyboard's search action commits the query and reloads from page 1; returning
        // false leaves every other action to default handling.
        binding.etName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                searchQuery = binding.etName.text.toString()
                loadSuppliers(token, searchQuery)
                true
            } else {
                false
            }
        }
        binding.swipeRefresh.setOnRefreshListener { loadSuppliers(token, searchQuery) }
    }

    private fun stopVeilDelayed(view: SupplierAssignFragment) {
        binding.veilList.unVeil()
    }

    private fun loadSuppliers(token: String, searchQuery: String, page: Int = 1) {
        if (loading) {
            return
        }
        this.page = page
        loading = true
        // timeout
        startCountdownSafely()
        if (page == 1) {
            // clear old list when searchQuery change
            if (searchQuery.isEmpty()) allSuppliers.clear()
            binding.veilList.veil()
            binding.emptyView.containerEmpty.visibility = View.GONE
        }
        // The request runs on the io scheduler and delivers on the main thread; the disposable is
        // added to the base class's disposables.
        disposables.add(
            viewModel.getSupplierList(
                token, searchQuery, page
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { list -> list }.subscribeWith(viewModel.createListObserver())
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // An unauthorized response removes the veil and releases the loading flag so a later load
        // can start.
        viewModel.unauthorizedMessage.observe(this) {
            with(binding) {
                veilList.unVeil()
                loading = false
            }
        }
        viewModel.supplierListLiveData.observe(this) { pagingList ->
            with(binding) {
                progressBar.visibility = View.INVISIBLE

                if (pagingList.size == 10) {
                    hasMore = false
                } else {
                    progressBar.visibility = View.GONE
                }
                loading = false
                // Row count before clearing, used to tell the adapter how many rows a page-1
                // reload removed.
                val limit = displayedSuppliers.size
                cancelCountdown()
                // Page 1 replaces the list and later pages append. For example, with 10 rows shown
                // and a 4-item page-1 result, rows 0 to 9 are removed and then 4 rows are inserted
                // from position 0.
                if (page == 1) {
                    displayedSuppliers.clear()
                    adapter.notifyItemRangeRemoved(0, limit)
                }
                val start = displayedSuppliers.size
                displayedSuppliers.addAll(pagingList)
                val lastSize = displayedSuppliers.size
                adapter.notifyItemRangeInserted(start, lastSize)

                // delay recyclerFrameView for smooth skeleton transition
                Handler(Looper.getMainLooper()).postDelayed({ stopVeilDelayed(this@SupplierAssignFragment) }, 250)
                cancelCountdown()
                // Caches the first non-empty result as the list to restore when the search box is
                // cleared; if both lists are empty they compare equal and nothing is added.
                if (allSuppliers.isEmpty() && displayedSuppliers != allSuppliers) {
                    allSuppliers.addAll(displayedSuppliers)
                }
            }
        }
        // Observing error messages from ViewModel using LiveData
        viewModel.errorMessage.observe(this) { errorMessage ->
            with(binding) {
                progressBar.visibility = View.INVISIBLE
                loading = false
                // A null message shows an empty snackbar, which stays for three seconds.
                val snackbar = MessageUtil.make(viewData, errorMessage ?: "", MessageUtil.defaultStyle())
                snackbar.setDuration(3 * 1000)
                snackbar.show()

                // delay recyclerFrameView for smooth skeleton transition
                Handler(Looper.getMainLooper()).postDelayed({ stopVeilDelayed(this@SupplierAssignFragment) }, 250)
                cancelCountdown()
            }
        }
    }

    /**
     * The title tap and the back button both call handleSessionTimeout, the same call the done
     * button makes after posting its result.
     */
    private fun onBackClick(view: View?) {
        handleSessionTimeout()
    }

    private fun onCloseClick(view: View?) {
        handleSessionTimeout()
    }

    private fun onAddClick(mainInterface: HomeMainInterface?) {
        mainInterface?.addFragment(
            SupplierAddFragment.newInstance(
                mainInterface
            ), true
        )
    }

    /**
     * Sends the selection as JSON under "data" with the "pickSupplierResult" key; if nothing was
     * picked, an empty SupplierModel is sent.
     */
    private fun onDoneClick(view: View?) {
        setFragmentResult(
            "pickSupplierResult", bundleOf(
                "data" to Gson().toJson(selectedSupplier)
            )
        )
        handleSessionTimeout()
    }

    /**
     * Clears the selected flag on every item with a different id, records the pick and redraws all
     * rows so the old highlight disappears; the tapped item's own flag is not changed here.
     */
    override fun onItemSelected(position: Int, data: SupplierModel) {
        adapter.items.forEach { unit ->
            if (unit.idSupplier != data.idSupplier) {
                unit.selected = false
            }
        }
        // mark item in this adapter
        selectedSupplier = data
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun onItemClick(position: Int, data: SupplierModel) {
    }

    override fun onItemClicked(position: Int) {
    }

    /**
     * Posts the divider margin adjustment to the main thread 50 ms later; no request is made here.
     */
    fun scheduleInitialLoad() {
        Handler(Looper.getMainLooper()).postDelayed({ adjustTopMargin() }, 50L)
    }
}
