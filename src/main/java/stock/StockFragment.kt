/*
 * Shows the selected store's stock products in a paged grid, with search, pull-to-refresh and a
 * placeholder veil. Every load goes through fetchStocks, which checks isLoading, records the page
 * and subscribes the view model's request. The stock-list observer then replaces or extends
 * displayedProducts, the list the adapter draws from. Scrolling to the bottom asks for the next
 * page while the last reply was a full page of 10. products keeps a baseline copy, so clearing the
 * search text restores the grid without a request.
 */
package stock

import app.converter.ViewUtils
import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.base.BaseBindingFragment
import app.converter.NameInputFilter
import app.ui.list.StockProductAdapter
import app.binding.FabListBaseBinding as FragmentStockBinding
import app.callback.HomeMainInterface
import com.pelsara.mogi.feature.stock.StockViewModel
import zenderio.ZendeRioFragment2
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.StockProductModel
import com.pelsara.mogi.utils.GsonControl
import message.MessageUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class StockFragment : BaseBindingFragment<StockViewModel, FragmentStockBinding>(StockBindingInflater) {
    /**
     * Set by createViewModel. observeViewModel and fetchStocks read it, so it must be assigned
     * before either runs.
     */
    private lateinit var viewModel: StockViewModel
    /**
     * Read from preferences in onStart, empty when nothing is stored, and sent with every request.
     */
    private lateinit var tkn: String
    private lateinit var selectDataToko: DataTokoModel

    private var interfaceHomeMain: HomeMainInterface? = null

    /**
     * Internal so ShowEmptyStateRunnable can read itemCount.
     */
    internal var adapter: StockProductAdapter? = null
    private lateinit var layoutManager: GridLayoutManager
    /**
     * True while a request is in flight. Both the list observer and the error observer clear it.
     */
    private var isLoading = false
    /**
     * Starts true, is set false when a full page arrives and true again when the next page is asked for.
     */
    private var isLastPage = true
    /**
     * The list observer replaces the items when this is 1 and appends them otherwise.
     */
    private var page = 1
    /**
     * Only the value "Keluar" triggers anything in onInfoActionDone.
     */
    private var pendingAction = ""
    private var keyword = ""
    private var products: ArrayList<StockProductModel> = ArrayList()
    /**
     * Shared with the adapter, so it is changed in place and followed by notify calls rather than
     * replaced.
     */
    private var displayedProducts: ArrayList<StockProductModel> = ArrayList()

    companion object {
        // The home interface is set as a property. Every direct call on it is a safe call, so a
        // null value only skips those actions.
        fun newInstance(interfaceHomeMain: HomeMainInterface) = StockFragment().apply {
            this.interfaceHomeMain = interfaceHomeMain
        }

        /** The home menu opens the stock list under this name. */
        fun create(interfaceHomeMain: HomeMainInterface) = newInstance(interfaceHomeMain)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start. The token and store are read again, and page 1 is fetched after a 50
        // delay with whatever keyword is still set.
        tkn = MultiDexApp.getPreferenceString("token", "")
        selectDataToko = GsonControl.instance.getCurrentToko()
        showSelectedToko(selectDataToko)
        postDelayed({
            fetchStocks(
                tkn, selectDataToko.idToko.toString(), keyword
            )
        }, 50)

        isTabletLayoutFlag()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    fun showSelectedToko(selectedDataToko: DataTokoModel) {
        binding.tvNamaToko.text = selectedDataToko.nmToko
        // Loads the store image as a circle, using the round default icon while loading and on
        // failure.
        Glide.with(MultiDexApp.getInstance())
            .load(selectedDataToko.gambar)
            .circleCrop()
            .placeholder(R.drawable.ic_default_toko_round)
            .error(R.drawable.ic_default_toko_round) // tampil kalau bukan URL
            .into(binding.ivNamaToko)
    }

    override fun onBindingReady() {
        super.onBindingReady()

        adjustLayoutMargins()

        binding.root.setOnTouchListener { view, event ->
            onTouchScroll(view, event)
        }

        // When the store picker reports back, only the header is updated. The new idToko is used
        // by the next fetch.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            selectDataToko = GsonControl.instance.getCurrentToko()
            showSelectedToko(selectDataToko)
        }
        ViewUtils.setKeyboardVisibilityListener(requireActivity()) { isOpen ->
            onFocusChanged(isOpen)
        }

        binding.fab.visibility = View.GONE

        binding.srlRefresh.setOnRefreshListener {
            refreshStocks()
        }

        // Input passes NameInputFilter and is capped at the max_name_length resource.
        binding.etFilter.filters =
            arrayOf<InputFilter>(
                NameInputFilter(),
                InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
            )

        binding.etFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // An empty box also clears the keyword, so later refreshes and page loads stop
                // searching.
                if (binding.etFilter.text.isNullOrEmpty()) {
                    keyword = ""
                }
                // ArrayList != compares contents. So the baseline is copied back only when the
                // grid differs from it, and no request is made.
                if (binding.etFilter.text.isNullOrEmpty() && displayedProducts != products) {
                    displayedProducts.clear()
                    displayedProducts.addAll(products)
                    adapter?.notifyDataSetChanged()
                    binding.llEmptyView.layoutEmpty.visibility = View.GONE
                }
            }
        })

        binding.etFilter.setOnEditorActionListener { v, actionId, event ->
            searchStocks(v, actionId, event)
        }
        binding.ivFilterButton.setOnClickListener {
            openFilterSheet(it)
        }

        adapter = StockProductAdapter(requireContext(), interfaceHomeMain, displayedProducts, false)

        // On tablets only 78% of the width counts, and each column needs 300 px, with at least one
        // column. Example: 1600 px gives 1248, so 4 columns; 250 px gives 0, so 1.
        val screenWidth =
            (Resources.getSystem().displayMetrics.widthPixels * if (isTabletLayoutFlag()) 0.78 else 1.0).toInt()
        val spanCount =
            if (screenWidth / 300 == 0) 1 else screenWidth / 300

        layoutManager = if (isTabletLayoutFlag()) {
            GridLayoutManager(requireContext(), spanCount)
        } else {
            GridLayoutManager(requireContext(), 2)
        }

        binding.rvList.setVeilLayout(R.layout.recycler_stock_list)
        binding.rvList.setAdapter(adapter)
        binding.rvList.setLayoutManager(layoutManager)
        binding.rvList.addVeiledItems(10)
        // At the end of the list the next page is fetched, unless the last page came back short.
        binding.rvList.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoading && !isLastPage && !recyclerView.canScrollVertically(1)) {
                    // Set before fetching so that further scroll callbacks don't ask for the same
                    // page again. Only a full reply sets it back to false.
                    isLastPage = true
                    binding.pbLoadMore.visibility = View.VISIBLE
                    fetchStocks(tkn, selectDataToko.idToko.toString(), keyword, page + 1)
                }
            }
        })
    }

    override fun onInfoActionDone() {
        when (pendingAction) {
            "Keluar" -> {
                handleSignOut()
            }
        }
    }

    override fun createViewModel(): StockViewModel {
        viewModel = ViewModelProvider(this)[StockViewModel::class.java]
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // An unauthorized reply only lifts the veil here.
        viewModel.unauthorizedMessage.observe(this) {
            binding.rvList.unVeil()
        }

        viewModel.getStockList().observe(this) { list ->
            binding.pbLoadMore.visibility = View.INVISIBLE

            // a full page of 10 items means more pages may follow
            if (list.size == 10) {
                isLastPage = false
            } else {
                // A short page hides the bar entirely and leaves isLastPage true, which ends
                // paging. Example: page 2 returning 4 items is appended, and page 3 is never
                // requested.
                binding.pbLoadMore.visibility = View.GONE
            }
            // Cleared so the next fetchStocks call isn't dropped by its guard.
            isLoading = false
            val previousSize = displayedProducts.size
            cancelCountdown()
            // Page 1 reports the old items removed before the new ones go in at 0. Later pages
            // insert after the current end; for example, 10 shown plus 10 new fill positions 10 to
            // 19.
            if (page == 1) {
                displayedProducts.clear()
                adapter?.notifyItemRangeRemoved(0, previousSize)
            }

            val currentSize = displayedProducts.size
            displayedProducts.addAll(list)
            adapter?.notifyItemRangeInserted(currentSize, list.size)

            postDelayed(ShowEmptyStateRunnable(this), 500)
            // The baseline is filled only while it is empty, and only unsearched page-1 loads
            // empty it. So keyword results and later pages never overwrite it.
            if (products.isEmpty() && displayedProducts != products) {
                products.addAll(displayedProducts)
            }
        }
        // Resets the loading state, lifts the veil after 250 and shows the error text, or an empty
        // string when it is null.
        viewModel.errorMessage.observe(this) { error ->
            isLoading = false
            binding.pbLoadMore.visibility = View.INVISIBLE
            postDelayed(HideLoadingRunnable(this), 250)
            MessageUtil.showMessage(
                binding.viewData,
                error ?: "",
                3000
            )
        }
    }

    /**
     * Shows the bottom bar on any touch. It returns false so the touch isn't consumed.
     */
    private fun onTouchScroll(view: View, event: MotionEvent): Boolean {
        event.action
        interfaceHomeMain?.setBottomBarVisible(true)
        return false
    }

    private fun adjustLayoutMargins() {
        // Runs after a 50 delay. The top margin falls back to 0 when there is no home interface.
        postDelayed({
            (binding.glContainer.layoutParams as ConstraintLayout.LayoutParams).let {
                it.topMargin = interfaceHomeMain?.getTopBarHeight() ?: 0
                binding.glContainer.layoutParams = it
            }

            interfaceHomeMain?.let { homeMain ->
                val bottomNavigationHeight = homeMain.getBottomBarHeight()
                // Pads the scroll content by the bottom bar height and places the button 24 dp
                // above the bar. Example: a 150 px bar at density 3 gives a 222 px bottom margin.
                binding.viewScrollViewContent.setPadding(
                    binding.viewScrollViewContent.paddingLeft,
                    binding.viewScrollViewContent.paddingTop,
                    binding.viewScrollViewContent.paddingRight,
                    bottomNavigationHeight
                )
                (binding.fab.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.setMargins(
                        0,
                        0,
                        it.rightMargin,
                        bottomNavigationHeight + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
                        ).toInt()
                    )
                    // Assigning the params back makes the view apply the new margins.
                    binding.fab.layoutParams = it
                }
            }
        }, 50)
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            interfaceHomeMain?.setBottomBarVisible(true)
        }
    }

    private fun searchStocks(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is handled and consumed. Other actions return false, so default
        // handling continues.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            keyword = binding.etFilter.text.toString()
            // Always loads page 1. If a load is already running, fetchStocks drops this search.
            fetchStocks(
                tkn, selectDataToko.idToko.toString(), keyword
            )
            true
        } else {
            false
        }
    }

    private fun fetchStocks(
        token: String,
        idToko: String,
        keyword: String,
        page: Int = 1,
    ) {
        // Returns silently while a load is running or when there is no binding.
        if (isLoading || !hasBinding()) {
            return
        }

        // The parameter hides the field of the same name, so this.page is needed to record it for
        // the list observer.
        this.page = page
        isLoading = true
        startCountdownSafely()

        // Only a first page resets the view: it empties the baseline for unsearched loads, veils
        // the list and hides the empty view.
        if (page == 1) {
            if (keyword.isEmpty()) {
                products.clear()
            }
            binding.rvList.veil()
            binding.llEmptyView.layoutEmpty.visibility = View.GONE
        }
        interfaceHomeMain?.setBottomBarVisible(true)
        // The request runs on the IO scheduler and is delivered on the main thread to
        // stockListObserver. The subscription is kept in disposables.
        disposables.add(viewModel.fetchStockList(
            token, idToko, keyword, page
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(
            IdentityResponseMapper
        ).subscribeWith(viewModel.stockListObserver()))
    }

    private fun refreshStocks() {
        // Reloads page 1 with the current keyword and stops the spinner at once, while the veil
        // shows the load.
        fetchStocks(tkn, selectDataToko.idToko.toString(), keyword)
        binding.srlRefresh.isRefreshing = false
    }

    private fun openFilterSheet(v: View) {
        // Without a home interface nothing opens.
        interfaceHomeMain?.let { homeMain ->
            homeMain.openFragment(
                ZendeRioFragment2.newInstance(homeMain, true), false
            )
        }
    }
}
