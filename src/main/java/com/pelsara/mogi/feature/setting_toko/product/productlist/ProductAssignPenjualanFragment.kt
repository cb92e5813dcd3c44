/*
 * Lets the user pick products and quantities for a sale from a store's product grid, then passes
 * the picks on. Products come from the view model as a search by keyword and category, and the
 * results arrive through LiveData observers that merge in the quantities already picked and fill
 * the list the adapter shows. The adapter reports each quantity change through onItemSelected,
 * which keeps dataProducts as the running set of picks. Earlier picks can arrive as a fragment
 * result and are replayed the same way. On save the picks are serialized to JSON and either opened
 * in PenjualanAddFragment or sent back as a fragment result, depending on whether a source screen
 * was given.
 */
package com.pelsara.mogi.feature.setting_toko.product.productlist

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.BaseBindingFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductAssignBinding as ActivityProductAssignBinding
import com.pelsara.mogi.feature.penjualan.PenjualanAddFragment
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.callback.PenjualanCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import message.MessageUtil
import app.graph.PreferenceHelper
import app.adapter.DataProductKategoriAdapter
import app.ui.list.ProductAssignAdapter3
import app.converter.AppInfo
import app.converter.NameInputFilter
import com.skydoves.androidveil.VeiledItemOnClickListener

/**
 * Serves as the adapter's item listener and sales callback and as the veil click listener, so the
 * grid reports picks and limits straight back to this fragment.
 */
class ProductAssignPenjualanFragment :
    BaseBindingFragment<ProductListViewModel, ActivityProductAssignBinding>(ActivityProductAssignBinding::inflate),
    ItemListener<DataProductModel>,
    PenjualanCallback,
    VeiledItemOnClickListener {
    private var kategoriAdapter: DataProductKategoriAdapter? = null
    /**
     * Backing list shared with kategoriAdapter; the category observer refills it in place, so it
     * is never reassigned.
     */
    private val kategoriList = ArrayList<DataProductKategoriModel>()
    /**
     * Current spinner choice, whose idKategori goes into every search; until the spinner selects
     * something it is an empty default model.
     */
    private var selectedKategori = DataProductKategoriModel()
    private lateinit var viewModel: ProductListViewModel
    private lateinit var adapter: ProductAssignAdapter3
    private lateinit var tkn: String
    private lateinit var layoutManager: GridLayoutManager
    private var homeInterface: HomeMainInterface? = null
    /**
     * Set while a product request is in flight; performSearch returns early while it is true, and
     * the product, error and unauthorized observers clear it.
     */
    private var loading = false
    private var hasMore = true
    /**
     * Written by performSearch and read by the product observer to decide between replacing the
     * grid and appending to it.
     */
    private var page = 1
    /**
     * The picked products with their quantities; this is what is counted in the subtitle and
     * serialized on save.
     */
    private var dataProducts = ArrayList<DataProductModel>()
    private var toko = DataTokoModel()
    private var searchKeyword = ""
    private var idToko = ""
    private var fromScreen = ""
    /**
     * Snapshot of the first non-empty unfiltered result, restored without a request when the
     * search field is emptied.
     */
    private var searchResults = ArrayList<DataProductModel>()
    /**
     * Despite the name, this is the list the grid displays; the adapter receives it at
     * construction, so it is only ever mutated in place.
     */
    private val selectedProducts = ArrayList<DataProductModel>()

    companion object {
        fun newInstance(interfaceHomeMain: HomeMainInterface) =
            ProductAssignPenjualanFragment().also {
                // The interface is kept in a private field rather than in the arguments bundle, so
                // only instances built here have it.
                it.homeInterface = interfaceHomeMain
            }
    }

    override fun setUpViews() {
        super.setUpViews()

        applyTopMargin()

        if (!isTabletLayoutFlag()) {
            binding.viewData.setBackgroundColor(Color.WHITE)
        }

        val tvTitle = binding.toolbar.toolbarTitle
        val btnBack = binding.toolbar.ivBack
        tvTitle.text = getString(R.string.action_add_produk)
        tvTitle.setOnClickListener { closeFragment() }
        btnBack.setOnClickListener { goBack() }

        arguments?.also {
            // The string template turns a missing "from" value into the text null, which is
            // non-empty and so takes the PenjualanAddFragment branch on save.
            fromScreen = "${it.getString("from")}"
        }

        adapter = ProductAssignAdapter3(requireContext(), selectedProducts, this, this)

        // Restores earlier picks. Each item is replayed through onItemSelected so it is
        // marked selected and zero quantities are dropped. A failure on one item is recorded and
        // the loop moves on to the next item.
        setFragmentResultListener("requestPickProductPenjualan") { _, bundleP ->
            val data = bundleP.getString("data")
            val from = bundleP.getString("from")
            val product: ArrayList<DataProductModel>? =
                Gson().fromJson(data.toString(), object : TypeToken<ArrayList<DataProductModel>>() {}.type)
            dataProducts = product ?: arrayListOf()
            val listSize = dataProducts.size
            // Walking backwards means a removal at index i only shifts items that were already
            // visited; for example, with three picks whose middle one has quantity 0, i=2 keeps
            // its item, i=1 removes the middle one, and i=0 keeps its item, leaving two.
            for (i in listSize - 1 downTo 0) {
                try {
                    onItemSelected(i, dataProducts[i])
                } catch (ex: Exception) {
                    val msg =
                        "${AppInfo.versionInfo()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"
                    FirebaseCrashlytics.getInstance().recordException(Error(msg))
                }
            }
            // The restored picks become the grid contents, replacing whatever the last search
            // showed.
            fromScreen = "$from"
            selectedProducts.clear()
            selectedProducts.addAll(dataProducts)
            adapter.notifyDataSetChanged()
        }

        toko = GsonControl.getToko()
        idToko = "${toko.idToko}"
        // Tablets get four columns and phones get two.
        layoutManager = when {
            isTabletLayoutFlag() -> GridLayoutManager(requireContext(), 4)
            else -> GridLayoutManager(requireContext(), 2)
        }

        binding.veilList.apply {
            setVeilLayout(R.layout.recycler_product_assign_penjualan, this@ProductAssignPenjualanFragment)
            setAdapter(adapter)
            setLayoutManager(layoutManager)
            // Shows ten placeholder cells until the first result unveils the list.
            addVeiledItems(10)
        }
        binding.progressBar.visibility = View.GONE
        binding.buttonSave.setOnClickListener {
            submitSelection()
        }
        // Read once here; every later request reuses this token.
        tkn = PreferenceHelper.getString(MultiDexApp, "token", "")
        binding.etName.filters = arrayOf(
            NameInputFilter(), InputFilter.LengthFilter(
                resources.getInteger(R.integer.max_name_length)
            )
        )
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (binding.etName.text.isNullOrEmpty()) {
                    searchKeyword = ""
                }
                // ArrayList inequality compares elements, so the snapshot is copied back only when
                // the grid actually shows something else, and this happens without a network call.
                if (binding.etName.text.isNullOrEmpty() && selectedProducts != searchResults) {
                    selectedProducts.clear()
                    selectedProducts.addAll(searchResults)
                    adapter.notifyDataSetChanged()
                    binding.emptyView.emptyContainer.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

        })
        // Only the search action triggers a request; the watcher above only handles the emptied
        // field.
        binding.etName.setOnEditorActionListener { _, actionId, _ ->
            handleSearchAction(actionId)
        }

        kategoriAdapter = DataProductKategoriAdapter(requireContext(), kategoriList)
        binding.spinnerCategory.adapter = kategoriAdapter
        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // The spinner is fed only DataProductKategoriModel items by kategoriAdapter, so
                // the cast holds, and each selection runs a new search with the current keyword.
                selectedKategori = parent!!.getItemAtPosition(position) as DataProductKategoriModel
                performSearch(
                    tkn,
                    idToko,
                    searchKeyword,
                    "${selectedKategori.idKategori}",
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
        // Pull-to-refresh is turned off, so the grid refreshes through onResume, the spinner or
        // the search action.
        binding.swipeRefresh.isEnabled = false
    }

    /**
     * Requests the store's category list, not products; the result reaches kategoriListLiveData
     * through the view model's observer.
     */
    private fun loadProducts(
        token: String,
        idToko: String,
    ) {
        val callback =
            viewModel.fetchDdKategori(token, idToko)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { res -> res }
        disposables.add(callback.subscribeWith(viewModel.createKategoriListObserver()))
    }

    private fun performSearch(
        token: String,
        idToko: String,
        keyword: String,
        idKategori: String,
        page: Int = 1,
    ) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) return
        this.page = page
        loading = true
        startCountdownSafely()
        // On the first page, an empty keyword clears the snapshot so the next non-empty result
        // rebuilds it, and the grid is veiled with the empty view hidden.
        if (page == 1) {
            if (keyword.isEmpty()) {
                searchResults.clear()
            }
            binding.veilList.veil()
            binding.emptyView.emptyContainer.visibility = View.GONE
        }
        val callback =
            viewModel.fetchSalesProductList(
                token,
                idToko,
                keyword,
                idKategori,
                1,
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { res -> res }
        // The result is delivered through productListLiveData or errorMessage, not returned here;
        // the subscription is held in disposables.
        disposables.add(callback.subscribeWith(viewModel.createProductListObserver()))
    }

    private fun handleSearchAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            searchKeyword = binding.etName.text.toString()
            performSearch(
                tkn,
                idToko,
                searchKeyword,
                "${selectedKategori.idKategori}",
            )
            // Returning true consumes the search key so the editor does not also handle it.
            return true
        }
        return false
    }

    private fun closeFragment() {
        handleSessionTimeout()
    }

    private fun goBack() {
        handleSessionTimeout()
    }

    private fun submitSelection() {
        // With a source screen, the picks, store id and store are opened in a new
        // PenjualanAddFragment; without one, they go back to the caller as a fragment result. With
        // no homeInterface, neither branch does anything.
        if (fromScreen != "") {
            homeInterface?.let { home ->
                val rootFragment = PenjualanAddFragment.newInstance(home)
                val args = Bundle()
                args.putString("dataProduct", Gson().toJson(dataProducts))
                args.putString("idToko", idToko)
                args.putString("toko", Gson().toJson(toko))
                rootFragment.arguments = args
                home.openFragment(rootFragment, true)
            }
        } else if (homeInterface != null) {
            setFragmentResult(
                "pickProductPenjualanResult",
                bundleOf("data" to Gson().toJson(dataProducts)),
            )
            handleSessionTimeout()
        }
    }

    override fun onResume() {
        super.onResume()
        applyTopMargin()
        // After 150 ms, both the product search and the category load run again on every resume,
        // using the keyword and category kept in the fields.
        postDelayedWithLog({
            performSearch(
                tkn,
                idToko,
                searchKeyword,
                "${selectedKategori.idKategori}",
            )
            loadProducts(
                tkn,
                idToko,
            )
        }, 150L)
        // Only phones switch the window to resize for the keyboard and ask the host for full
        // screen.
        if (!isTabletLayoutFlag()) {
            adjustSoftInputResize()
            homeInterface?.setFullScreen(true)
        }
    }

    override fun onItemClicked(position: Int) {
    }

    override fun createViewModel(): ProductListViewModel {
        ViewModelProvider(this).get(ProductListViewModel::class.java).also {
            // Stores the instance in viewModel, which the lateinit reads in the other methods
            // depend on.
            viewModel = it
            return viewModel
        }
    }

    fun applyTopMargin() {
        // After 50 ms, the divider's top margin is set to the host's top inset, or 0 without a
        // host.
        postDelayed2({
            val lp = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = homeInterface?.getTopInset() ?: 0
            binding.divider.layoutParams = lp
        }, 50L)
    }

    override fun onItemClick(
        position: Int,
        model: DataProductModel,
    ) {
    }

    /**
     * Matches by idBarang against the existing picks, replacing the stored entry with the incoming
     * model; if duplicates exist, receivedPosition ends on the last match.
     */
    override fun onItemSelected(position: Int, model: DataProductModel) {
        var isFound = false
        var receivedPosition: Int? = null

        for (index in dataProducts.indices) {
            if (model.idBarang == dataProducts[index].idBarang) {
                dataProducts[index] = model
                dataProducts[index].isSelectedProduct = true
                receivedPosition = index
                isFound = true
            }
        }

        // A null quantity counts as 0 when adding, so a new item needs at least 1 to be kept.
        val jmlPesan = model.jmlSatuan ?: 0

        if (!isFound) {
            if (jmlPesan > 0) {
                dataProducts.add(model)
            }
        } else {
            // Removal checks for exactly 0, so a found item with a null quantity stays; for
            // example, a pick at index 2 set to 0 removes index 2.
            if (model.jmlSatuan == 0) {
                dataProducts.removeAt(receivedPosition ?: 0)
            }
        }

        // The subtitle shows how many distinct products are picked, not the total quantity.
        binding.tvSubtitle.text = dataProducts.size.toString()
    }

    override fun onQuantityChanged(
        position: Int,
        model: DataProductModel,
    ) {
    }

    override fun onMaxQuantityReached() {
        MessageUtil.make(
            binding.viewData,
            "Jumlah barang mencapai jumlah maksimal",
            MessageUtil.defaultType(),
        ).setDuration(3000).show()
    }

    override fun onStockEmpty() {
        MessageUtil.make(
            binding.viewData,
            "Tidak ada stok untuk barang ini",
            MessageUtil.defaultType(),
        ).setDuration(3000).show()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // An unauthorized reply only ends the loading state and unveils the list here.
        viewModel.unauthorizedMessage.observe(this) {
            loading = false
            binding.veilList.unVeil()
        }
        viewModel.kategoriListLiveData.observe(this) { list ->
            kategoriList.clear()
            // A leading "all categories" entry with a default id is added before the fetched
            // categories, so it sits at spinner position 0.
            val all = DataProductKategoriModel().apply {
                nmKategori = "Semua Kategori"
            }
            kategoriList.add(all)
            kategoriList.addAll(list)
            kategoriAdapter?.notifyDataSetChanged()
        }
        viewModel.productListLiveData.observe(this) {
            // Each incoming product that matches a pick takes that pick's quantity and is marked
            // selected, so the grid reflects earlier choices.
            for (product in it) {
                for (p in dataProducts) {
                    if (product.idBarang == p.idBarang) {
                        product.jmlSatuan = p.jmlSatuan
                        product.isSelectedProduct = true
                    }
                }
            }

            if (it.size == 10) {
                hasMore = false
            } else {
                binding.progressBar.visibility = View.GONE
            }
            loading = false
            // Taken before the clear, because the removal call below receives the size from
            // before the load.
            val currentSize = selectedProducts.size
            cancelCountdown()
            if (page == 1) {
                selectedProducts.clear()
                adapter.notifyItemRangeRemoved(0, currentSize)
            }
            // On later pages, insertion starts after the items already shown.
            val insertStart = selectedProducts.size
            selectedProducts.addAll(it)
            adapter.notifyItemRangeInserted(insertStart, it.size)
            binding.veilList.setAdapter(adapter)
            // The 250 ms delay lets the inserted items settle before the list is unveiled and the
            // empty state is chosen.
            postDelayed2({
                binding.veilList.unVeil()
                if (selectedProducts.size == 0) {
                    binding.emptyView.emptyContainer.visibility = View.VISIBLE
                    binding.emptyView.emptyText.text = getString(R.string.warn_no_product)
                } else {
                    binding.emptyView.emptyContainer.visibility = View.GONE
                }
            }, 250L)

            // A snapshot is taken only when none exists and the grid is non-empty, so a keyword
            // search does not overwrite an existing snapshot.
            if (searchResults.isEmpty() && selectedProducts != searchResults) {
                searchResults.addAll(selectedProducts)
            }
        }

        viewModel.errorMessage.observe(this) {
            // Ends the loading state so the next search can run, then unveils the list and shows
            // the message, falling back to an empty string when it is null.
            loading = false
            postDelayed2({
                binding.veilList.unVeil()
            }, 250L)
            MessageUtil.make(
                binding.viewData,
                it ?: "",
                MessageUtil.defaultType(),
            ).setDuration(3000).show()
        }
    }
}
