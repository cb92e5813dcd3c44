/*
 * Shows a paged, searchable grid of stock products for one store. onResume and
 * loadProductsForStore read the token from preferences and call loadProducts, which runs the view
 * model's fetchStok off the main thread; results arrive through the getStokData, errorMessage and
 * unauthorizedMessage observers set up in observeViewModel. The products list is the same instance
 * the adapter holds, so it is changed in place and the adapter notified. filteredProducts keeps an
 * unfiltered result so clearing the search can restore it without a request. The loading flag
 * blocks overlapping requests, while lastLoad and page drive loading the next page when the scroll
 * view reaches its bottom.
 */
package purchasereport

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.res.Resources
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

import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.VeilListBaseBinding as FragmentLaporanProdukBinding
import com.pelsara.mogi.feature.laporan.LaporanViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.StockProductModel

import com.google.gson.Gson

import helper.SnackbarHelper

import app.base.BaseBindingFragment
import app.converter.NameInputFilter
import app.graph.PreferenceHelper
import app.ui.list.StockProductAdapter

import message.MessageUtil

import app.callback.HomeMainInterface

class StockReportFragment : BaseBindingFragment<LaporanViewModel, FragmentLaporanProdukBinding>(
    FragmentLaporanProdukBinding::inflate
) {
    private lateinit var viewModel : LaporanViewModel
    private lateinit var adapter: StockProductAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var listener: HomeMainInterface? = null
    /**
     * True from the start of a request until the getStokData or errorMessage observer runs;
     * loadProducts returns early while it is set.
     */
    private var loading = false
    /**
     * While true, reaching the bottom requests nothing; only a page of exactly 10 items sets it
     * false.
     */
    private var lastLoad = true
    private var token = ""
    private var storeId = ""
    private var keyword = ""
    /**
     * Passed to the adapter, so it must be cleared and refilled, never reassigned.
     */
    private var products = ArrayList<StockProductModel>()
    private var filteredProducts = arrayListOf<StockProductModel>()
    /**
     * Page number of the latest request; onScrollChanged asks for page + 1.
     */
    private var page = 1

    companion object {
        /**
         * The listener is set only here; every use goes through ?., so it is skipped when null.
         */
        fun create(interfaceHomeMain: HomeMainInterface): StockReportFragment {
            val moneyUsedFragment = StockReportFragment()
            moneyUsedFragment.listener = interfaceHomeMain
            return moneyUsedFragment
        }
    }

    override fun onResume() {
        super.onResume()
        token = PreferenceHelper.getString(MultiDexApp, "token", "")
        loadProducts(token, storeId, keyword)
    }

    /**
     * Records the page before the call so the getStokData observer knows whether to replace or
     * append. For a first page with an empty list it veils the grid, and clears filteredProducts
     * only when there is no keyword, so the next unfiltered result can be stored again.
     */
    private fun loadProducts(token: String, storeId: String, keyword: String, page: Int = 1) {
        if (loading || !hasBinding()) return
        this.page = page
        loading = true
        startCountdownSafely()

        if (page == 1 && products.isEmpty()) {
            if (keyword.isEmpty()) filteredProducts.clear()
            binding.earnVeilRecyler.veil()
            binding.includedBinding.progressBarFirst.visibility = View.GONE
        }
        listener?.showLoading(true)
        disposables.add(viewModel.fetchStok(token, storeId, keyword, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it
            }
            .subscribeWith(viewModel.stokObserver()))
    }

    fun loadProductsForStore(toko: DataTokoModel){
        // A null idToko becomes an empty store id.
        this.storeId = toko.idToko.orEmpty()
        this.token = PreferenceHelper.getString(MultiDexApp, "token", "")
        loadProducts(token, storeId, keyword)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        binding.root.setOnTouchListener { v, event ->
            onTouchHideKeyboard(v, event)
        }

        adapter = StockProductAdapter(requireContext(), listener, products, true)
        // A phone always gets 2 columns. On a tablet with a 1600 px wide screen, 1600 * 0.78 =
        // 1248 and 1248 / 300 = 4 columns; a width under 300 gives 0, which becomes 1.
        val screenWidthPx = Resources.getSystem().displayMetrics.widthPixels
        val itemWidthPx = 300
        // Tablets only use part of the screen width for the list
        val totalWidthPx = if (isTabletLayoutFlag) {
            (screenWidthPx * 0.78).toInt()
        } else {
            screenWidthPx
        }
        val columnCount = (totalWidthPx / itemWidthPx).takeIf { it > 0 } ?: 1
        if (isTabletLayoutFlag) {
            layoutManager = GridLayoutManager(requireContext(), columnCount)
        } else {
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
        binding.earnVeilRecyler.let {
            it.setVeilLayout(R.layout.recycler_stock_list)
            it.setAdapter(adapter)
            it.setLayoutManager(layoutManager)
            it.addVeiledItems(10)
        }
        binding.scrollViewFirst.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        binding.swipeRefresh.setOnRefreshListener { onRefreshList() }

        binding.etSearch.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {}
            // Emptying the field resets the keyword and restores the saved unfiltered list
            // locally, without a request. The != compares the two ArrayLists element by element.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) keyword = ""
                if (binding.etSearch.text.isNullOrEmpty() && products != filteredProducts) {
                    products.clear()
                    products.addAll(filteredProducts)
                    adapter.notifyDataSetChanged()
                    binding.includedBinding.progressBarFirst.visibility = View.GONE
                }
            }
        })
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

    }

    override fun createViewModel(): LaporanViewModel {
        viewModel = ViewModelProvider(this).get(LaporanViewModel::class.java)
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.unauthorizedMessage.observe(this) {
            binding.earnVeilRecyler.unVeil()
        }

        viewModel.getStokData.observe(this){
            binding.progressBarLast.visibility = View.INVISIBLE
            // After 500 ms the grid is unveiled, and the no-product message is shown if the list
            // is still empty.
            postDelayed({
                binding.earnVeilRecyler.unVeil()
                if (products.size == 0) {
                    binding.includedBinding.progressBarFirst.visibility = View.VISIBLE
                    binding.includedBinding.etFirst.text = getString(R.string.warn_no_product)
                } else {
                    binding.includedBinding.progressBarFirst.visibility = View.GONE
                }
            }, 500)
            loading = false
            // Serializing both lists to JSON compares them by content. An identical response adds
            // nothing, so the list is left as it is and only the delayed unveil runs.
            if (Gson().toJson(products) == Gson().toJson(it)) {
                postDelayed({
                    binding.earnVeilRecyler.unVeil()
                    if (products.size == 0) {
                        binding.includedBinding.progressBarFirst.visibility = View.VISIBLE
                        binding.includedBinding.etFirst.text = getString(R.string.warn_no_product)
                    } else {
                        binding.includedBinding.progressBarFirst.visibility = View.GONE
                    }
                }, 150)
                return@observe
            } else {
                // Exactly 10 items is taken to mean more may follow, so scroll loading is enabled.
                // A response of 7 items, for example, hides the bottom spinner and leaves lastLoad
                // true.
                if (it.size == 10) {
                    lastLoad = false
                } else {
                    binding.progressBarLast.visibility = View.GONE
                }
                val onGoing = products.size
                cancelCountdown()
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) products.clear()
                val onGoing2 = products.size
                products.addAll(it)
                adapter.notifyDataSetChanged()
                // Filled only while empty, so it keeps the first result it saw until loadProducts
                // clears it.
                if (filteredProducts.isEmpty() && products != filteredProducts) filteredProducts.addAll(products)
            }
        }

        // Clearing loading lets the next request run. A null message is shown as an empty text for
        // 3000 ms.
        viewModel.errorMessage.observe(this) { message ->
            loading = false
            binding.progressBarLast.visibility = View.INVISIBLE
            postDelayed({ binding.earnVeilRecyler.unVeil() }, 250)
            MessageUtil.show(binding.viewData, message ?: "", 3000
            )
        }
    }

    private fun onTouchHideKeyboard(v: View, event: MotionEvent): Boolean {
        event.action
        listener?.showLoading(true)

        return false
    }

    /**
     * diff is the distance from the bottom of the content to the bottom of the viewport. With a
     * child bottom of 2000, a height of 800 and scrollY 1200, diff is 0 and a load is triggered.
     */
    private fun onScrollChanged(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!lastLoad) {
            val lastChild: View = binding.scrollViewFirst.getChildAt(0)
            val diff = lastChild.bottom - (binding.scrollViewFirst.height + binding.scrollViewFirst.scrollY)
            if (diff <= 0 && products.size > 0) {
                binding.progressBarLast.visibility = View.VISIBLE
                postDelayed({
                    if (loading) lastLoad = false
                    else loadProducts(token, storeId, keyword, page + 1)
                }, 250)
                // Set at once so further scroll events do not queue more requests. If a request is
                // still running after 250 ms, it is set back to false so a later scroll can try
                // again.
                lastLoad = true
            }
        }
    }

    /**
     * Clearing the list and resetting the page makes loadProducts take its first-page path and
     * veil the grid. The swipe spinner is stopped at once, and the veil shows progress instead.
     */
    private fun onRefreshList() {
        products.clear()
        page = 1
        loadProducts(token, storeId, keyword)
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * A search action takes the keyword from the field and clears the list so the results replace
     * it. It returns true to consume the action; any other action returns false.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            keyword = binding.etSearch.text.toString()
            products.clear()
            loadProducts(token, storeId, keyword)
            return true
        }
        return false
    }
}
