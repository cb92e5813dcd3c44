/*
 * Lets the user pick products from a paged, searchable list filtered by category, then returns the
 * chosen set to the caller as JSON. onStart reads the token and store data and, after a short
 * delay, requests products and the store list. The store observer takes the first store's id and
 * asks for products again. Product results land in productItems, and rows whose id is already in
 * selectedItems are marked. The loading flag blocks overlapping requests. The selection arrives
 * through the "requestPickProduct" result, is edited by taps, and leaves through
 * "pickProductResult" on save.
 */
package com.pelsara.mogi.feature.setting_toko.product

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductAssignBinding as ActivityProductAssignBinding
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductListViewModel
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.MultiSelectModel
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.adapter.DataProductKategoriAdapter
import app.ui.list.ProductAssignAdapter
import app.converter.NameInputFilter
import app.graph.PreferenceHelper
import app.callback.ItemListener
import app.callback.HomeMainInterface
import app.base.BaseBindingFragment
import helper.SnackbarHelper
import message.MessageUtil
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Acts as its own ItemListener: row taps go to onItemSelected, which toggles selection, while
 * onItemClick does nothing.
 */
class ProductAssignFragment : BaseBindingFragment<ProductListViewModel, ActivityProductAssignBinding>(ActivityProductAssignBinding::inflate), ItemListener<DataProductModel> {
    companion object {
        /**
         * filterType is sent as idFilter on every product request made by this fragment.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface, idBundle: String): ProductAssignFragment {
            val fragment = ProductAssignFragment()
            fragment.interfaceHomeMain = interfaceHomeMain
            fragment.filterType = idBundle
            return fragment
        }
    }

    /**
     * Page of the request in flight; the product observer clears the list only when this is 1.
     */
    private var pageNumber = 1
    /**
     * Set true by loadProducts and reset by the success, error and unauthorized observers; while
     * true, further loadProducts calls return at once.
     */
    private var loading = false
    private var hasMore = true
    private var searchKeyword = ""
    /**
     * Matched to products by id; replaced wholesale whenever a "requestPickProduct" result
     * arrives.
     */
    private var selectedItems = arrayListOf<MultiSelectModel>()
    /**
     * Snapshot of an unsearched result list, copied back into productItems when the search box is
     * emptied.
     */
    private var filteredProducts = arrayListOf<DataProductModel>()
    private var interfaceHomeMain: HomeMainInterface? = null
    private var filterType = ""
    /**
     * Read from GsonControl in onStart; a null idToko there becomes an empty string.
     */
    private var tokoData : DataTokoModel = DataTokoModel()
    private lateinit var layoutManager : GridLayoutManager

    private lateinit var viewModel : ProductListViewModel
    private lateinit var adapter : ProductAssignAdapter
    private  val productItems        = arrayListOf<DataProductModel>()
    /**
     * Assigned in onStart and onBindingReady; reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tkn : String
    private lateinit var idToko : String

    //kategori
    private val kategoriItems       : ArrayList<DataProductKategoriModel>   = arrayListOf() // Stateful
    private var kategoriAdapter     : DataProductKategoriAdapter?           = null
    /**
     * Until the spinner reports a pick, this default model's idKategori is what goes out as the
     * category filter.
     */
    private var selectedKategori    : DataProductKategoriModel              = DataProductKategoriModel()


    override fun createViewModel(): ProductListViewModel {
        viewModel = ViewModelProvider(this)[ProductListViewModel::class.java]
        return viewModel
    }

    override fun onItemClick(position: Int, item: DataProductModel) {
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Clears the loading flag and the skeleton so the list is not stuck veiled after an auth
        // failure.
        viewModel.unauthorizedMessage.observe(this) { msg ->
            loading = false
            binding.veilList.unVeil()

        }
        viewModel.kategoriListLiveData.observe(this){ kategori ->
            kategoriItems.clear()

            // Entry at index 0 carries no id set here, so choosing it sends the same id as the
            // field's default model.
            val defaultItem = DataProductKategoriModel().apply {
                nmKategori = "Semua Kategori"
            }
            kategoriItems.add(defaultItem)
            kategoriItems.addAll(kategori)
            kategoriAdapter?.notifyDataSetChanged()
        }

        viewModel.tokoListLiveData.observe(this){list->
            if (list.size > 0){
                // Only the first store is used. This reload is dropped by loadProducts if the
                // request from onStart is still loading.
                idToko = list[0].idToko.toString()
                loadProducts( token = tkn, idToko = idToko, idFilter = filterType, searchKeyword, selectedKategori.idKategori.toString())
            }
        }

        viewModel.productListLiveData.observe(this){ products ->
            if (products.size == 10){
                hasMore = false;
            }

            // Marks products that are already picked and copies the server's stock into the stored
            // selection, so the saved JSON carries current stock.
            for (product in products) {
                for (item in selectedItems){
                    if(product.idBarang == item.id){
                        item.stok = product.stok
                        product.isSelectedProduct = true
                    }
                }
            }

            loading = false
            // Size is taken before clearing so notifyItemRangeRemoved covers exactly the old rows.
            val size = productItems.size
            cancelCountdown()
            if (pageNumber == 1){
                productItems.clear()
                adapter.notifyItemRangeRemoved(0, size)
            }
            binding.progressBar.visibility = View.GONE
            // Index where the new rows start. Page 1 always gives 0. For example, 20 rows plus 10
            // more passes (20, 10).
            val sBefore = productItems.size
            productItems.addAll(products)
            adapter.notifyItemRangeInserted(sBefore, products.size)
            // Unveil and the empty-state check wait 250 ms, after the inserted rows have been
            // posted to the adapter.
            postDelayed({
                binding.veilList.unVeil()

                if (productItems.size == 0){
                    binding.emptyView.layoutEmpty.visibility = View.VISIBLE
                    binding.emptyView.tvEmptyMessage.text = getString(R.string.warn_no_product)
                }else{
                    binding.emptyView.layoutEmpty.visibility = View.GONE
                }
            }, 250)
            // The snapshot is filled only while empty. loadProducts empties it on a page-1 load
            // with no search text, so a later search result does not overwrite the unsearched list
            // kept here.
            if (filteredProducts.isEmpty() && productItems != filteredProducts){
                filteredProducts.addAll(productItems)
            }
        }

        // A null error is shown as an empty message for 3000 ms; the skeleton is removed after 250
        // ms as on success.
        viewModel.errorMessage.observe(this) { error ->
            loading = false
            binding.progressBar.visibility = View.INVISIBLE
            postDelayed({
                binding.veilList.unVeil()
            }, 250)
            MessageUtil.show(binding.viewData, error ?: "", 3000)
        }
    }

    /**
     * Results do not come back from this call; they reach productListLiveData through the view
     * model's observer. A page-1 load veils the list and hides the empty view, and clears the
     * snapshot only when the search text is empty.
     */
    private fun loadProducts(token : String, idToko : String, idFilter : String, searchBar : String, filterByCategory: String, page : Int = 1)
    {
        if (loading || !hasBinding())
            return

        pageNumber = page
        loading = true
        startCountdownSafely()

        if (page == 1){
            if (searchBar.isEmpty()){
                filteredProducts.clear()
            }
            binding.veilList.veil()
            binding.emptyView.layoutEmpty.visibility = View.GONE
        }

        disposables.add(
            viewModel.fetchProductList(token, idToko, idFilter, searchBar, filterByCategory, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createProductListObserver())
        )
    }

    /**
     * Fetches page 1 of the store list; the tokoListLiveData observer then sets idToko and reloads
     * products.
     */
    private fun requestSelectedProducts(token : String, idToko : String) {
        disposables.add(
            viewModel.fetchToko(token, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createTokoListObserver())
        )
    }

    /**
     * Runs on every start, so each return to the screen reloads from page 1.
     */
    override fun onStart() {
        super.onStart()
        adjustTopMargin()

        tkn         = PreferenceHelper.getString(MultiDexApp, "token", "")
        tokoData    = GsonControl.getDataToko()

        idToko = tokoData.idToko ?: ""

        // The 150 ms delay lets the binding become ready; loadProducts also returns early when it
        // is not.
        postDelayedWithLog({
            loadProducts(token = tkn, idToko = idToko, idFilter = filterType, searchBar = searchKeyword, filterByCategory = selectedKategori.idKategori.toString() )
            requestSelectedProducts(tkn, idToko)
        }, 150)
    }

    override fun onBindingReady()
    {
        super.onBindingReady()
        adjustTopMargin()

        binding.toolbar.toolbarTitle.text = getString(R.string.action_add_produk)
        // On tablets the toolbar action is hidden; on phones the content gets a white background.
        if (isTabletLayoutFlag()){ //jika tablet
            binding.toolbar.toolbarAction.visibility = View.INVISIBLE
        }else{
            binding.viewData.setBackgroundColor(Color.WHITE)
        }
        // Title and back arrow behave the same: close through the host on tablets, otherwise
        // handleSessionTimeout.
        binding.toolbar.toolbarTitle.setOnClickListener {
            if (isTabletLayoutFlag()){
                interfaceHomeMain?.closeFragment()
            }else{
                handleSessionTimeout()
            }
        }
        binding.toolbar.ivBack.setOnClickListener {
            if (isTabletLayoutFlag()){
                interfaceHomeMain?.closeFragment()
            }else{
                handleSessionTimeout()
            }
        }
        // The incoming JSON replaces the whole selection, and the subtitle shows its count.
        setFragmentResultListener("requestPickProduct"){ _, bundle ->
            val jsonList = bundle.getString("data")
            selectedItems = Gson().fromJson(jsonList, object : TypeToken<ArrayList<MultiSelectModel>>(){}.type)
            binding.tvSubtitle.text = selectedItems.size.toString()
        }

        // The result is set before leaving, so the caller's listener gets the selection when the
        // fragment closes.
        binding.buttonSave.setOnClickListener {
            val json = Gson().toJson(selectedItems)
            setFragmentResult("pickProductResult", bundleOf("data" to json))
            if (isTabletLayoutFlag()) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }else{
                interfaceHomeMain?.closeFragment()
            }
        }
        // The adapter is given productItems; the observers change that list and then call the
        // matching notify methods.
        adapter = ProductAssignAdapter(requireContext(), productItems,this)
        layoutManager = if (isTabletLayoutFlag()) {
            GridLayoutManager(requireContext(), 2)
        } else {
            GridLayoutManager(requireContext(), 2)
        }
        binding.veilList.apply {
            setVeilLayout(R.layout.recycler_product_assign)
            setAdapter(adapter)
            setLayoutManager(layoutManager)
            // Ten placeholder rows show while the list is veiled.
            addVeiledItems(10)
        }

        tkn         = PreferenceHelper.getString(MultiDexApp, "token", "")

        // Setup EditText name
        binding.etName.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Emptying the box restores the snapshot locally with no network request; typing alone
            // never searches.
            override fun afterTextChanged(s: Editable) {
                if (binding.etName.text.isNullOrEmpty()){
                    searchKeyword = ""
                    if (productItems != filteredProducts){
                        productItems.clear()
                        productItems.addAll(filteredProducts)
                        adapter.notifyDataSetChanged()
                        binding.emptyView.layoutEmpty.visibility = View.GONE
                    }
                }
            }
        })

        // Only the keyboard's search action runs a query; returning true consumes that action.
        binding.etName.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Handle search
                hideKeyboard()

                searchKeyword = binding.etName.text.toString()
                loadProducts( token = tkn, idToko =  idToko, idFilter = filterType,   searchBar = searchKeyword, filterByCategory = selectedKategori.idKategori.toString() )
                return@setOnEditorActionListener true
            }
            false
        }

        binding.tvSubtitle.text = selectedItems.size.toString()

        kategoriAdapter = DataProductKategoriAdapter(requireContext(), kategoriItems) // Initialized here
        binding.spinnerCategory.adapter = kategoriAdapter
        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Any pick, including the "Semua Kategori" entry, starts a page-1 load with the
                // current search text.
                selectedKategori = parent!!.getItemAtPosition(position) as DataProductKategoriModel
                loadProducts( token = tkn, idToko =  idToko, searchBar = searchKeyword, filterByCategory = selectedKategori.idKategori.toString(), idFilter = filterType)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No action needed
            }
        }
        // The refresh indicator is turned off at once, while the veil and progress views show the
        // load.
        binding.swipeRefresh.setOnRefreshListener {
            loadProducts( token = tkn, idToko = idToko,  idFilter = filterType, searchBar = searchKeyword, filterByCategory = selectedKategori.idKategori.toString())
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Waits 50 ms before reading the layout params, then uses the host's top margin, or 0 when
     * there is no host.
     */
    fun adjustTopMargin() {
        postDelayed(
            {
                val params = binding.layoutTop.layoutParams as android.view.ViewGroup.MarginLayoutParams
                params.topMargin = interfaceHomeMain?.getTopMargin() ?: 0
                binding.layoutTop.layoutParams = params
            },
            50
        )
    }

    /**
     * Toggles by idBarang. Deselecting removes only the first entry with that id. Selecting adds
     * an entry with a null price as zero and a null stock as 0. Either way the row is redrawn and
     * the subtitle shows the new count.
     */
    override fun onItemSelected(position: Int, product: DataProductModel) {
        val isSelected = selectedItems.any { product.idBarang == it.id }
        if(isSelected) {
            product.isSelectedProduct = false

            for (i in 0 until selectedItems.size){
                if(selectedItems[i].id == product.idBarang){
                    selectedItems.removeAt(i)
                    break
                }
            }

            binding.tvSubtitle.text = selectedItems.size.toString()
        }else{
            product.isSelectedProduct = true
            val price = product.harga ?: BigDecimal.ZERO
            val stok = product.stok ?: 0
            selectedItems.add(MultiSelectModel(product.idBarang, product.nmBarang, price, stok))
        }
        adapter.notifyItemChanged(position)
        binding.tvSubtitle.text = selectedItems.size.toString()
    }
}
