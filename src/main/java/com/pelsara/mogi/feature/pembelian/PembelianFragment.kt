/*
 * Shows a store's purchase records in a veiled list and lets the user search, refresh, page
 * through them and start a new purchase. Each load goes through loadData, which guards against
 * overlapping requests, veils the list for page one and subscribes the view model's request on the
 * io scheduler. Results come back through the view model's LiveData, where observeViewModel
 * replaces or appends items, clears the loading flag and re-arms scrolling. The host interface
 * must be passed through the companion factory, and setToko may only be called after
 * onBindingReady has built the adapter.
 */
package com.pelsara.mogi.feature.pembelian

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.graph.PreferenceHelper
import com.pelsara.mogi.MultiDexApp
import com.google.gson.Gson
import com.pelsara.mogi.R
import app.binding.ListRefreshBinding as FragmentInventoryPoBinding
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPembelianFragment
import com.pelsara.mogi.model.DataPembelianModel
import com.pelsara.mogi.model.DataTokoModel
import app.converter.NameInputFilter
import app.callback.HomeMainInterface
import message.MessageUtil
import app.ui.list.PurchaseAdapter

class PembelianFragment : BaseBindingFragment<PembelianViewModel, FragmentInventoryPoBinding>(FragmentInventoryPoBinding::inflate) {

    private lateinit var viewModel: PembelianViewModel
    private lateinit var adapter: PurchaseAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private var interfaceHomeMain: HomeMainInterface? = null
    /**
     * True from the moment a request is sent until a list, error or unauthorized result arrives;
     * while set, loadData ignores every call.
     */
    private var loading: Boolean = false
    private var toko: DataTokoModel = DataTokoModel()
    private val pembelianList: ArrayList<DataPembelianModel> = ArrayList()

    private var token = ""
    private var search = ""

    /**
     * Snapshot of the unsearched list, kept so that clearing the search box can restore the rows
     * without a new request.
     */
    private var filteredList: ArrayList<DataPembelianModel> = ArrayList()
    /**
     * Page of the latest request; the result observer replaces the rows only when it is 1 and
     * otherwise appends.
     */
    private var page = 1

    // Blocks the scroll-triggered load; cleared when a full page of 10 arrives
    private var canLoadMore = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingReady() {
        super.onBindingReady()
        // Every purchase request is sent with the stored session token.
        token = PreferenceHelper.getString(MultiDexApp, "token", "")
        stopRefreshing()

        binding.touchArea.setOnTouchListener { v, event -> onTouch(v, event) }
        adapter = PurchaseAdapter(this.requireContext(), interfaceHomeMain, pembelianList, isTabletLayoutFlag())
        // On tablets the rows are laid out in a two-column grid; the same flag also switches the
        // add-purchase screen.
        layoutManager = if (isTabletLayoutFlag()) GridLayoutManager(requireContext(), 2) else LinearLayoutManager(this.requireContext())
        binding.veilList.apply {
            setVeilLayout(R.layout.recycler_inventory_po)
            setAdapter(adapter)
            setLayoutManager(layoutManager)
            addVeiledItems(10)
        }

        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }

        binding.fab.setOnClickListener { v ->
            openAddTransaction(v)
        }

        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.searchInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the text only restores the snapshot; no request is sent, and the
                // empty-state view is hidden even when the snapshot has no rows.
                if (binding.searchInput.text.isNullOrEmpty()) {
                    search = ""
                    if (pembelianList != filteredList) {
                        pembelianList.clear()
                        pembelianList.addAll(filteredList)
                        adapter.notifyDataSetChanged()
                        binding.contentBinding.emptyLayout.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // A search request is sent only on the keyboard's search action, not while typing.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            handleSearchAction(v, actionId, event)
        }
    }

    /**
     * Page defaults to 1, so every caller except the scroll handler starts again from the first
     * page.
     */
    private fun loadData(token: String, idToko: String, search: String, page: Int = 1) {
        if (!loading && hasBinding()) {
            this.page = page
            loading = true
            startCountdownSafely()

            // Veiling and the host's loading state are set on the UI thread before the request
            // starts.
            activity?.runOnUiThread {
                finishLoading(page, search)
            }

            val observable = viewModel.fetchPurchaseList(token, 1, idToko, search, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
            disposables.add(observable.subscribeWith(viewModel.successGetDataListPembelian()))
        }
    }

    /**
     * The adapter is created in onBindingReady, so this must not be called earlier; the load is
     * started before the adapter learns the new store.
     */
    fun setToko(toko: DataTokoModel) {
        this.toko = toko
        loadData(token, this.toko.idToko.orEmpty(), search)
        adapter.selectedToko = this.toko
    }

    /**
     * For page 1 the list is veiled and the empty view hidden; the snapshot is cleared only for an
     * unsearched load, so the next unsearched result refills it.
     */
    private fun finishLoading(page: Int, search: String) {
        if (page == 1) {
            if (search.isEmpty()) {
                filteredList.clear()
            }
            binding.veilList.veil()
            binding.contentBinding.emptyLayout.visibility = View.GONE
        }

        interfaceHomeMain?.setLoading(true)
    }

    private fun stopRefreshing() {
        interfaceHomeMain?.stopRefreshing()
    }

    private fun onTouch(v: View?, event: MotionEvent): Boolean {
        event.action
        interfaceHomeMain?.setLoading(true)
        // Returning false leaves the touch unconsumed, so the views underneath still receive it.
        return false
    }

    /**
     * A further page is requested only while canLoadMore is false, which the result observer sets
     * after a result of exactly 10 items. Example: child bottom 2400, scroll view height 800,
     * scrollY 1600 gives diff 0, so the user is at the bottom.
     */
    private fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!canLoadMore) {
            val view = binding.scrollView.getChildAt(0) as View
            val diff: Int = view.bottom - (binding.scrollView.height + binding.scrollView.scrollY)

            if (diff <= 0 && pembelianList.size > 0) {
                binding.progressBar.visibility = View.VISIBLE
                postDelayed2({
                    page += 1
                    loadData(token, toko.idToko.orEmpty(), search, page)
                }, 250)
                // Setting the flag right away stops further scroll events from scheduling a second
                // load before the delayed one runs.
                canLoadMore = true
            }
        }
    }

    /**
     * Nothing opens when the fragment was built without the host interface. On a tablet the tab
     * screen gets an empty bundle; on a phone the product screen gets the store as JSON and the
     * create_new mode.
     */
    private fun openAddTransaction(v: View?) {
        val homeMainInterface = interfaceHomeMain ?: return

        if (isTabletLayoutFlag()) {
            val bundle = Bundle()
            val assignmentFragment = PembelianTabFragment.create(homeMainInterface)
            assignmentFragment.arguments = bundle

            homeMainInterface.openFragment(assignmentFragment, true)
        } else {
            val assignmentFragment = ProductAssignPembelianFragment.newInstance(homeMainInterface)
            val bundle = Bundle()

            bundle.putString("toko", Gson().toJson(toko))
            bundle.putString("from", "create_new")
            assignmentFragment.arguments = bundle

            homeMainInterface.openFragment(assignmentFragment, false)
        }
    }

    private fun onRefresh() {
        loadData(token, toko.idToko.orEmpty(), search)
        // The refresh spinner is hidden at once; page-one loads show the veil as their loading
        // indicator.
        binding.refreshLayout.isRefreshing = false
    }

    private fun handleSearchAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                hideKeyboard()
                search = binding.searchInput.text.toString()
                loadData(token, toko.idToko.orEmpty(), search)
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        stopRefreshing()
        interfaceHomeMain?.setSwipeEnabled(false)

        // On each resume the current page-one query is resent with the active search term, once a
        // store id is set.
        if (toko.idToko != "")
            loadData(token, toko.idToko.orEmpty(), search)
    }

    override fun createViewModel(): PembelianViewModel {
        viewModel = ViewModelProvider(this).get(PembelianViewModel::class.java)
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // An unauthorized result only clears the loading flag and unveils; the rows stay as they
        // were.
        viewModel.unauthorizedMessage.observe(this) {
            loading = false
            binding.veilList.unVeil()
        }

        viewModel.purchaseListLiveData.observe(this) { listPembelian: ArrayList<DataPembelianModel> ->
            binding.progressBar.visibility = View.INVISIBLE
            // Example: page 1 returns 10 rows, so canLoadMore becomes false and the next scroll to
            // the bottom asks for page 2, whose rows are inserted from index 10. If page 2 returns
            // 7, the flag stays true and scrolling requests no more pages.
            if (listPembelian.size == 10) {
                canLoadMore = false
            }
            loading = false

            var dataCount = pembelianList.size
            cancelCountdown()

            binding.veilList.getRecyclerView().itemAnimator = null

            // Handle page 1
            if (page == 1) {
                pembelianList.clear()
                adapter.notifyItemRangeRemoved(0, dataCount)
            }
            // Append the received items
            dataCount = pembelianList.size
            pembelianList.addAll(listPembelian)
            adapter.notifyItemRangeInserted(dataCount, listPembelian.size)

            // The veil is removed 500 ms later, and the empty message is shown only when no rows
            // remain after the update.
            postDelayed2({
                binding.veilList.unVeil()
                if (pembelianList.size == 0) {
                    binding.contentBinding.emptyLayout.visibility = View.VISIBLE
                    binding.contentBinding.emptyText.text = getString(R.string.warn_empty_transaction)
                } else {
                    binding.contentBinding.emptyLayout.visibility = View.GONE
                }
            }, 500)


            // Initial list
            if (filteredList.isNotEmpty() == true || pembelianList == filteredList) return@observe
            // The snapshot is filled only while it is empty, so it holds the first result that
            // followed its clearing.
            filteredList.addAll(pembelianList)
        }

        // A failed load keeps the current rows, shows the message for three seconds and frees
        // loadData for the next call.
        viewModel.errorMessage.observe(this) {
            binding.progressBar.visibility = View.INVISIBLE
            loading = false
            MessageUtil.showSnackbar(binding.viewData, it ?: "", 3000)

            postDelayed2({
                binding.veilList.unVeil()
            }, 500)
        }
    }

    companion object Factory {
        /**
         * The host interface is set only here, so fragments built any other way leave it null and
         * every call through it is skipped.
         */
        fun create(interfaceHomeMain: HomeMainInterface): PembelianFragment {
            val fragment = PembelianFragment()
            fragment.interfaceHomeMain = interfaceHomeMain
            return fragment
        }

        /** The purchase pager builds its page under this name. */
        fun newInstance(interfaceHomeMain: HomeMainInterface): PembelianFragment = create(interfaceHomeMain)
    }
}
