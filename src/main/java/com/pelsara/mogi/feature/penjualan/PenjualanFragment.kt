/*
 * Shows a store's open sales transactions in a paged list, with a skeleton veil while page 1
 * loads, a keyboard search, pull to refresh and a create button. setToko or onResume start
 * fetchTransactions, which marks isLoading, records the page and subscribes the view model's
 * request. The results come back through the getTrxData and errorMessage LiveData observers, which
 * clear isLoading, replace or append rows in trxList and update the empty state. Scrolling to the
 * bottom of the scroll view requests the next page. Clearing the search text restores the
 * unsearched list cached in filteredList without a new request.
 */
package com.pelsara.mogi.feature.penjualan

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
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductListBinding2 as FragmentLaporanPenjualanBinding
import com.pelsara.mogi.feature.laporan.LaporanViewModel
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPenjualanFragment
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.DataTrxModel
import app.base.BaseBindingFragment
import app.converter.NameInputFilter
import app.callback.HomeMainInterface
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import app.ui.list.SalesReportAdapter

class PenjualanFragment :
    BaseBindingFragment<LaporanViewModel, FragmentLaporanPenjualanBinding>(FragmentLaporanPenjualanBinding::inflate) {

    companion object {
        /**
         * Stores the callback that opens fragments and toggles the navigation bar; every use is a
         * null-safe call, so without it those steps are skipped.
         */
        fun create(interfaceHomeMain: HomeMainInterface): PenjualanFragment {
            val fragment = PenjualanFragment()
            fragment.interfaceHomeMain = interfaceHomeMain
            return fragment
        }
    }

    private lateinit var viewModel: LaporanViewModel
    private lateinit var adapter: SalesReportAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private var interfaceHomeMain: HomeMainInterface? = null

    private var isLoading: Boolean = false

    private var fetchDisposable: Disposable? = null

    private var searchQuery = ""

    private var token: String = ""

    private var toko: DataTokoModel = DataTokoModel()
    private var idToko: String = ""
    /**
     * The same instance is handed to the adapter, which reads it directly, so rows are changed in
     * place and each change is followed by a notify call.
     */
    private val trxList: ArrayList<DataTrxModel> = arrayListOf()
    /**
     * Caches the unsearched page-1 rows so that clearing the search box can bring them back; it is
     * cleared whenever an unsearched page 1 is requested.
     */
    private var filteredList: ArrayList<DataTrxModel> = arrayListOf()

    // Set to false once a full page arrives, so scrolling to the bottom loads the next page
    private var hasMore = true
    /**
     * Last page requested; the data observer uses it to choose between replacing the rows (page 1)
     * and appending them.
     */
    private var page: Int = 1

    override fun onBindingReady() {
        super.onBindingReady()

        binding.viewData.setOnTouchListener(::onTouch)
        adapter = SalesReportAdapter(requireContext(), interfaceHomeMain, trxList, isTabletLayoutFlag())

        // On tablets rows are laid out in two columns.
        layoutManager = if (isTabletLayoutFlag()) {
            GridLayoutManager(requireContext(), 2)
        } else {
            LinearLayoutManager(requireContext())
        }

        binding.veilList.setVeilLayout(R.layout.recycler_laporan_penjualan)
        binding.veilList.setAdapter(adapter)
        binding.veilList.setLayoutManager(layoutManager)
        // Ten skeleton rows are shown while the list is veiled.
        binding.veilList.addVeiledItems(10)
        binding.scrollView.setOnScrollChangeListener(::onScroll)
        binding.addButton.setOnClickListener(::onCreateClick)
        binding.refreshLayout.setOnRefreshListener(::onRefresh)

        binding.searchInput.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
        )
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Only an empty box acts. Because != on lists compares contents, the copy happens only
            // when the shown rows differ; for example, 3 search hits are swapped back for the 20
            // cached rows with no network request.
            override fun afterTextChanged(s: Editable) {
                val isEmpty = binding.searchInput.text.isNullOrEmpty()
                if (isEmpty) {
                    searchQuery = ""
                    page = 1
                }
                if (isEmpty && trxList != filteredList) {
                    trxList.clear()
                    trxList.addAll(filteredList)
                    adapter.notifyDataSetChanged()
                    binding.toolbarInclude.emptyState.visibility = View.GONE
                }
            }
        })
        binding.searchInput.setOnEditorActionListener(::onEditorAction)
    }

    override fun onResume() {
        super.onResume()
        resetState()
        token = MultiDexApp.getPreferenceString("token", "")
        // Reloads page 1 with the current search query each time the fragment returns to the
        // foreground, but only once a store id other than "" has been set.
        if (toko.idToko != "") {
            fetchTransactions(
                token = token,
                idToko = toko.idToko ?: "",
                searchQuery = searchQuery
            )
        }
    }

    fun setToko(toko: DataTokoModel) {
        resetState()
        idToko = toko.idToko.toString()
        this.toko = toko
        token = MultiDexApp.getPreferenceString("token", "")
        // Cleared so a fetch still in flight for the previous store does not block loading the new
        // one; its response is dropped.
        fetchDisposable?.dispose()
        // fetchTransactions returns early while this is true, and the disposed request will no
        // longer reach its observer to clear it.
        isLoading = false
        fetchTransactions(
            token = token,
            idToko = toko.idToko ?: "",
            searchQuery = searchQuery
        )
    }

    private fun fetchTransactions(
        token: String,
        idToko: String = "",
        searchQuery: String,
        page: Int = 1
    ) {
        // Also skipped while no binding exists, since page 1 touches the veil and empty-state
        // views.
        if (isLoading || !hasBinding()) return //jangan load dua kali sebelum selesai

        this.page = page
        isLoading = true

        startCountdownSafely()
        interfaceHomeMain?.setNavVisible(true)

        // Page 1 starts a fresh list: an unsearched request drops the cached filteredList so that
        // the observer refills it from the new result.
        if (page == 1) {
            if (searchQuery.isEmpty()) filteredList.clear()

            binding.veilList.veil()   // skeleton showed
            binding.toolbarInclude.emptyState.visibility = View.GONE
        }

        // The request runs on the io scheduler and delivers to the view model's observer on the
        // main thread. Keeping its Disposable in fetchDisposable lets setToko cancel it.
        disposables.add(
            viewModel.fetchOpenTrx(token, 1, idToko, searchQuery, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.openTrxObserver())
                .also { fetchDisposable = it }
        )
    }

    private fun resetState() {}

    override fun createViewModel(): LaporanViewModel {
        // Kept in the field because fetchTransactions and the observers use it; the provider
        // scopes it to this fragment.
        viewModel = ViewModelProvider(this).get(LaporanViewModel::class.java)
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.unauthorizedMessage.observe(this) { unauthorized ->
            isLoading = false
            binding.veilList.unVeil()
        }

        viewModel.getTrxData.observe(this) { productList ->
            binding.progressBar.visibility = View.INVISIBLE
            // For example, page 1 returns 10 rows, so hasMore becomes false and the next scroll to
            // the bottom fetches page 2. If page 2 returns 7, hasMore stays true from onScroll and
            // no more pages are requested.
            if (productList.size == 10) hasMore = false
            isLoading = false

            // lastIndex is the row count before clearing, so page 1 removes exactly the old rows.
            // For example, 10 old rows give notifyItemRangeRemoved(0, 10), and the new rows are
            // then inserted from 0; on later pages insertion starts after the existing rows.
            val lastIndex = trxList.size
            cancelCountdown()
            if (page == 1) {
                trxList.clear()
                adapter.notifyItemRangeRemoved(0, lastIndex)
            }

            val lastSize = trxList.size
            trxList.addAll(productList)
            adapter.notifyItemRangeInserted(lastSize, productList.size)
            // After 200 ms the skeleton is lifted and the list returns to its first row; the
            // empty-state message shows only when no rows are left.
            postDelayed({
                binding.veilList.unVeil()
                layoutManager.scrollToPositionWithOffset(0, 0)

                if (trxList.size == 0) {
                    binding.toolbarInclude.emptyState.visibility = View.VISIBLE
                    binding.toolbarInclude.emptyText.text = getString(R.string.warn_empty_transaction)
                } else {
                    binding.toolbarInclude.emptyState.visibility = View.GONE
                }
            }, 200L)

            // Fills the cache once from the first result after it was cleared, so that the
            // unsearched list can be restored later.
            if (filteredList.isEmpty() && trxList != filteredList) filteredList.addAll(trxList)
        }

        viewModel.errorMessage.observe(this) { errorMessage ->
            binding.progressBar.visibility = View.INVISIBLE
            dismissLoadingDialog()
            isLoading = false
            // Steps back so that the next scroll, which does page++, asks for the failed page
            // again; setting hasMore to false is what lets onScroll fire.
            if (page > 1) {
                page--
                hasMore = false
            }
            MessageUtil.show(
                binding.viewData,
                errorMessage ?: "",
                3000
            )
            postDelayed({ binding.veilList.unVeil() }, 500L)
        }
    }

    /**
     * Tablets open PenjualanTabFragment with empty arguments. Phones open the product picker with
     * the current store as JSON under "toko" and "from" set to "create_new".
     */
    private fun onCreateClick(view: View) {
        if (isTabletLayoutFlag()) {
            interfaceHomeMain?.let {
                val fragment = PenjualanTabFragment.newInstance(it)
                fragment.arguments = Bundle()
                interfaceHomeMain?.openFragment(fragment, true)
            }
        } else {
            interfaceHomeMain?.let {
                val fragment = ProductAssignPenjualanFragment.newInstance(it)
                val args = Bundle().apply {
                    putString("toko", Gson().toJson(toko))
                    putString("from", "create_new")
                }

                fragment.arguments = args
                it.openFragment(fragment, true)
            }
        }
    }

    /**
     * Only reveals the navigation bar; it returns false so the touch still reaches the view.
     */
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        interfaceHomeMain?.setNavVisible(true)
        return false
    }

    private fun onScroll(v: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
        if (!hasMore) {
            val view = binding.scrollView.getChildAt(0)
            // Distance from the viewport bottom to the content bottom. For example, content bottom
            // 2000, height 800 and scrollY 1200 give 0, which means the end has been reached.
            val diff: Int = view.bottom - (binding.scrollView.height + binding.scrollView.scrollY)
            if (diff <= 0 && trxList.size > 0) {
                binding.progressBar.visibility = View.VISIBLE
                postDelayed({
                    page++
                    fetchTransactions(
                        token = token,
                        idToko = idToko,
                        searchQuery = searchQuery,
                        page = page
                    )
                }, 250L)
                // Set at once so that further scroll events during the 250 ms before the delayed
                // request do not schedule more pages.
                hasMore = true
            }
        }
    }

    /**
     * Reloads page 1 and stops the swipe spinner immediately, leaving the page-1 veil to show
     * progress. If a fetch is already running, only the spinner stops.
     */
    private fun onRefresh() {
        fetchTransactions(
            token = token,
            idToko = idToko,
            searchQuery = searchQuery
        )
        binding.refreshLayout.setRefreshing(false)
    }

    /**
     * Only the search key acts: it hides the keyboard, stores the query and loads page 1 for it,
     * returning true to consume the event. Other actions return false so default handling
     * continues.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()

            searchQuery = binding.searchInput.text.toString()

            fetchTransactions(
                token = token,
                idToko = idToko,
                searchQuery = searchQuery
            )
            return true
        }
        return false
    }

}
