/*
 * Lets the user pick products and quantities for a purchase: a grid of the shop's products is
 * loaded through ProductListViewModel and narrowed by a name search and a category dropdown, and
 * every quantity change reported by ProductAssignAdapter2 is merged into dataN, the running
 * selection. A selection coming from another screen arrives as the requestPickProductPembelian
 * fragment result and is replayed into dataN the same way. Loads start in fetchProducts and
 * searchProducts, and their results come back as LiveData handled in observeViewModel, which
 * resets isLoading and copies the selected quantities onto freshly loaded items. On confirm, dataN
 * goes on as JSON either to a new PembelianAddFragment or back as the pickProductPembelianResult
 * fragment result, depending on whether fromScreen is set.
 */
package com.pelsara.mogi.feature.setting_toko.product.productlist

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ItemListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductAssignBinding as ActivityProductAssignBinding
import com.pelsara.mogi.feature.pembelian.PembelianAddFragment
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.ui.list.ProductAssignAdapter2
import message.MessageUtil
import app.graph.PreferenceHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.adapter.DataProductKategoriAdapter
import helper.SnackbarHelper
import com.skydoves.androidveil.VeiledItemOnClickListener

class ProductAssignPembelianFragment : BaseBindingFragment<ProductListViewModel, ActivityProductAssignBinding>(
    ActivityProductAssignBinding::inflate
), ItemListener<DataProductModel>, VeiledItemOnClickListener {

    /**
     * Built in onBindingReady over productList, with this fragment as the listener that receives
     * quantity changes through onItemSelected.
     */
    private lateinit var adapter: ProductAssignAdapter2
    private lateinit var layoutManager: GridLayoutManager
    /**
     * The adapter's backing list, so it is only ever cleared and refilled in place, followed by a
     * notify call, and never reassigned.
     */
    private val productList = ArrayList<DataProductModel>()
    /**
     * Snapshot of the last unfiltered result, used to restore the grid when the search field is
     * emptied without asking the server again.
     */
    private var allProducts = ArrayList<DataProductModel>()
    private val categories = ArrayList<DataProductKategoriModel>()
    /**
     * Stays a default model until the spinner reports a selection; its idKategori is sent as text
     * with every product fetch.
     */
    private var selectedCategory = DataProductKategoriModel()
    private var categoryAdapter: DataProductKategoriAdapter? = null
    /**
     * Set by fetchProducts and reset by the product-list, error and unauthorized observers; while
     * it is true, further fetch requests are dropped.
     */
    private var isLoading = false
    private var hasMore = true
    /**
     * The page last requested; the product observer reads it to decide between replacing and
     * appending the grid.
     */
    private var page = 1
    private lateinit var tkn: String
    private var searchKeyword = ""
    private lateinit var viewModel: ProductListViewModel
    private var interfaceHome: HomeMainInterface? = null
    private var toko = DataTokoModel()
    /**
     * The current selection: one entry per idBarang with a quantity above zero, as kept by
     * onItemSelected; its size is shown in tvSubtitle.
     */
    private var dataN = ArrayList<DataProductModel>()
    /**
     * A non-empty value makes onConfirmSelection open PembelianAddFragment instead of returning a
     * fragment result.
     */
    private var fromScreen = ""

    companion object {
        /**
         * The host is set only here, so a fragment built another way has interfaceHome null, and
         * every interfaceHome call is then skipped, including the confirm action.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): ProductAssignPembelianFragment {
            val fragment = ProductAssignPembelianFragment()
            fragment.interfaceHome = interfaceHomeMain
            return fragment
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()

        updateTopMargin()

        // Only phone layouts get a white background; tablets keep the one from the layout.
        if (!isTabletLayout()) binding.viewData.setBackgroundColor(Color.WHITE)

        var jsonToko = "";
        arguments?.let { args ->
            jsonToko = "${args.getString("toko")}"
            fromScreen = "${args.getString("from")}"
        }

        // A result under this key replaces the whole selection with its data list and also resets
        // toko and fromScreen from the same bundle.
        setFragmentResultListener("requestPickProductPembelian") { _, bundleP ->
            val jsonListProduct = bundleP.getString("data")
            jsonToko = "${bundleP.getString("toko")}"
            val from = bundleP.getString("from")

            // Unparsable or missing product JSON leaves an empty selection rather than failing.
            dataN = try {
                Gson().fromJson(
                    jsonListProduct.toString(),
                    object : TypeToken<ArrayList<DataProductModel>>() {}.type
                )
            } catch (e: Exception) {
                ArrayList();
            }
            // Each entry is replayed through onItemSelected so that the subtitle count
            // and the zero-quantity removal apply. A failure on one entry is reported and does not
            // stop the loop.
            for (i in dataN.indices.reversed()) {
                // The loop runs from the last index down, because onItemSelected may remove the
                // entry it is given, and that only shifts entries the loop has already visited;
                // for example, with [A qty 2, B qty 0], B at index 1 is removed first, A stays and
                // the subtitle shows 1.
                try {
                    this.onItemSelected(i, dataN[i]);
                } catch (ex: Exception) {
                    // The report combines device info, the exception message, the current screen
                    // and the first stack frame's line number.
                    val message =
                        AppInfo.deviceInfo() + " " + ex.message + " in a file named: " + SnackbarHelper.currentScreen(
                            binding.root
                        ) + ", in line: " + ex.stackTrace.first().lineNumber
                    FirebaseCrashlytics.getInstance().recordException(Error(message))
                }
            }

            toko = try {
                Gson().fromJson(jsonToko, DataTokoModel::class.java)
            } catch (e: Exception) {
                DataTokoModel()
            }
            fromScreen = "$from"
        }

        // Parsed here from the arguments; a later fragment result parses its own toko value over
        // this one.
        toko = try {
            Gson().fromJson(jsonToko, DataTokoModel::class.java)
        } catch (e: Exception) {
            DataTokoModel()
        }

        binding.toolbar.toolbarTitle.text = getString(R.string.action_add_produk)
        // Tapping the title acts the same as the back arrow.
        binding.toolbar.toolbarTitle.setOnClickListener {
            onBackClicked(it)
        }
        binding.toolbar.ivBack.setOnClickListener {
            onToolbarBackClicked(it)
        }

        // A toko without an id is replaced by the one from GsonControl.defaultToko, so that
        // fetches always send some shop id.
        if (toko.idToko == "") toko = GsonControl.defaultToko()

        adapter = ProductAssignAdapter2(
            requireContext(),
            productList,
            this,
        )

        // Tablets show four columns and phones two, in both the real and the veiled grid.
        val span = if (isTabletLayout()) 4 else 2
        layoutManager = GridLayoutManager(requireContext(), span)

        binding.veilList.requestFocus(View.FOCUS_BACKWARD)
        binding.veilList.setVeilLayout(R.layout.recycler_product_assign_penjualan, this)
        binding.veilList.setAdapter(adapter)
        binding.veilList.setLayoutManager(layoutManager)
        // Ten placeholder rows are shown while the list is veiled, until unVeil runs in an
        // observer.
        binding.veilList.addVeiledItems(10)
        binding.progressBar.visibility = View.GONE
        binding.buttonSave.setOnClickListener {
            onConfirmSelection(it)
        }
        // The token is read from preferences, with an empty string if none is stored, and is
        // reused by every fetch in this fragment.
        tkn = PreferenceHelper.get(MultiDexApp, "token", "")
        binding.etName.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
        )

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Jika field dikosongkan, kembalikan ke daftar awal
                if (binding.etName.text.isNullOrEmpty()) {
                    searchKeyword = ""
                    // ArrayList equality compares contents, so the grid is rebuilt only when it
                    // differs from the cached unfiltered list.
                    if (productList != allProducts) {
                        productList.clear()
                        productList.addAll(allProducts)
                        adapter.notifyDataSetChanged()
                        binding.emptyView.layout.visibility = View.GONE
                    }
                }
            }
        })

        binding.etName.setOnEditorActionListener { _, actionId, event ->
            onSearchAction(actionId, event)
        }

        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }

        // Inisialisasi dropdown kategori
        categoryAdapter = DataProductKategoriAdapter(
            requireContext(),
            categories
        )
        binding.spinnerCategory.adapter = categoryAdapter
        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each selection reloads page 1 for that category with the current keyword; if a
                // load is still running, isLoading drops the request.
                selectedCategory = parent!!.getItemAtPosition(position) as DataProductKategoriModel
                fetchProducts(tkn, toko.idToko.orEmpty(), searchKeyword, "${selectedCategory.idKategori}")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onResume() {
        super.onResume()
        updateTopMargin()
        // The 150 ms delay queues both the product load and the category load after the resume
        // work; the category load is not guarded by isLoading.
        runDelayed({
            fetchProducts(tkn, toko.idToko.orEmpty(), searchKeyword, "${selectedCategory.idKategori}")
            runSearch(tkn, toko.idToko.orEmpty())
        }, 150)
        if (!isTabletLayout()) {
            adjustSoftInputResize()
            interfaceHome?.setTopBarVisible(true)
            interfaceHome?.setBottomBarVisible(true)
        }
    }

    override fun createViewModel(): ProductListViewModel {
        // The instance is kept in viewModel so that fetches and observers use the same one that is
        // handed back here.
        viewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)
        return viewModel
    }

    /**
     * Taps on veiled placeholder items are ignored.
     */
    override fun onItemClicked(page: Int) {

    }

    fun updateTopMargin() {
        postDelayed2({
            // Runs 50 ms later and sets the divider's top margin to the host's topOffset, or 0
            // when there is no host.
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = interfaceHome?.topOffset() ?: 0
            binding.divider.layoutParams = params
        }, 50)
    }

    private fun searchProducts(tkn: String, idToko: String) {
        // In spite of its name, this requests the category dropdown data; the result reaches the
        // observer from createKategoriListObserver, and the disposable is kept in disposables.
        val disposable = viewModel.fetchDdKategori(tkn, idToko)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mObj -> mObj }
            .subscribeWith(viewModel.createKategoriListObserver())

        disposables.add(disposable)
    }

    private fun fetchProducts(token: String, idToko: String, keyword: String, kategoriId: String, page: Int = 1) {
        if (isLoading) return

        this.page = page
        isLoading = true

        startCountdownSafely()

        if (page == 1) {
            // The unfiltered cache is emptied only for a page-1 load with no keyword, so a keyword
            // search keeps the earlier snapshot for restoring; a category-only load also clears it
            // and re-caches the filtered result.
            if (keyword == "") allProducts.clear() // Simpan hanya di awal pencarian

            binding.veilList.veil()
            binding.emptyView.layout.visibility = View.GONE // Sembunyikan tampilan kosong
        }

        val disposable = viewModel.fetchPurchaseProductList(token, idToko, keyword, kategoriId, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mObj -> mObj }
            .subscribeWith(viewModel.createProductListObserver())

        disposables.add(disposable)
    }

    /**
     * Plain item clicks do nothing; selection changes arrive through onItemSelected.
     */
    override fun onItemClick(position: Int, data: DataProductModel) {

    }

    override fun onItemSelected(position: Int, data: DataProductModel) {
        // Mengecek duplikat (berdasarkan kriteria, misal: idBarang)
        var isExist = false
        var posProduct: Int? = null

        for (i in 0..<dataN.size) {
            // The loop does not stop at the first match, so posProduct ends up as the index of the
            // last entry with the same idBarang.
            if (data.idBarang == dataN[i].idBarang) {
                isExist = true
                dataN[i] = data
                posProduct = i
            }
        }

        // Worked cases: a new item with quantity 3 is appended; a new item with quantity 0 or null
        // is ignored; a known item with quantity 0 is removed; a known item with null quantity is
        // kept, with the new object in place of the old one.
        if (isExist == false) {
            if ((data.jmlSatuan ?: 0) > 0) dataN.add(data)
        } else {
            if (data.jmlSatuan == 0) dataN.removeAt(posProduct ?: 0)
        }
        
        binding.tvSubtitle.text = dataN.size.toString()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.unauthorizedMessage.observe(this, Observer {
            isLoading = false
            binding.veilList.unVeil()
        })

        // The first entry, "Semua Kategori", is a default model with no other fields set, and the
        // server's categories follow it in order.
        viewModel.kategoriListLiveData.observe(this, Observer { initialCategories ->
            categories.clear()

            // Tambahkan default item
            val defaultCategory = DataProductKategoriModel()
            defaultCategory.nmKategori = "Semua Kategori"
            categories.add(defaultCategory)

            // Tambahkan sisanya
            categories.addAll(initialCategories)
            categoryAdapter?.notifyDataSetChanged()
        })

        viewModel.productListLiveData.observe(this, Observer { list ->

            // Sync jika ada selectedProduct
            list.forEach { it1 ->
                dataN.forEach { it ->
                    if (it1.idBarang == it.idBarang) {
                        it1.jmlSatuan = it.jmlSatuan
                        it1.isSelectedProduct = true
                    }
                }
            }

            if (list.size == 10) {
                hasMore = false
            } else {
                binding.progressBar.visibility = View.GONE
            }

            isLoading = false
            val prevItemCount = productList.size

            cancelCountdown()

            // On page 1 the old rows are removed first; for example, with 8 old rows and 6 new
            // ones, rows 0 to 7 are removed and rows 0 to 5 are inserted.
            if (page == 1) {
                productList.clear()
                adapter.notifyItemRangeRemoved(0, prevItemCount)
            }

            productList.addAll(list)

            // The inserted range starts at the old size, so on a later page the new rows are
            // appended after the existing ones.
            adapter.notifyItemRangeInserted(productList.size - list.size, list.size)

            // Unveiling and the empty-state check wait 250 ms, and the check reads productList at
            // that moment.
            postDelayed2({
                binding.veilList.unVeil()

                // Jika hasilnya kosong, tampilkan UI kosong
                if (productList.size == 0) {
                    binding.emptyView.layout.visibility = View.VISIBLE
                    binding.emptyView.message.text =
                        requireContext().getString(R.string.warn_no_product)

                    // Jika mode pencarian dan hasil kosong
                    if (searchKeyword != "" || selectedCategory.idKategori != "") {
                        binding.emptyView.message.text =
                            requireContext().getString(R.string.warn_no_product)
                    }
                } else {
                    binding.emptyView.layout.visibility = View.GONE
                }
            }, 250)

            // Simpan data awal sebelum pencarian
            if (allProducts.isEmpty()) {
                if (productList != allProducts) allProducts.addAll(productList)
            }
        })

        viewModel.errorMessage.observe(this, Observer { error ->
            isLoading = false
            // The error text is shown for 3000 ms, with an empty string when the error is null.
            MessageUtil.show(binding.viewData,
                error ?: "",
                3000
            )

            postDelayed2({
                binding.veilList.unVeil()
            }, 250)
        })
    }

    private fun runSearch(tkn: String, idToko: String) = searchProducts(tkn, idToko)

    private fun onBackClicked(view: View) = handleSessionTimeout()

    private fun onToolbarBackClicked(view: View) = handleSessionTimeout()

    /**
     * The refresh spinner is hidden right away, while the reload of products and categories
     * follows 150 ms later.
     */
    private fun onRefresh() {
        runDelayed({
            fetchProducts(tkn, toko.idToko.orEmpty(), searchKeyword, "${selectedCategory.idKategori}")
            runSearch(tkn, toko.idToko.orEmpty())
        }, 150)
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Only the IME search action is consumed; any other action returns false, so the default
     * handling still runs.
     */
    private fun onSearchAction(actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()

            // The keyword is captured when search is pressed, and later loads, such as a category
            // change or a refresh, reuse it until the field is cleared.
            searchKeyword = binding.etName.text.toString()
            runDelayed({
                fetchProducts(tkn, toko.idToko.orEmpty(), searchKeyword, "${selectedCategory.idKategori}")
            }, 150)

            return true
        }
        return false
    }

    private fun onConfirmSelection(view: View) {
        // Logs whether the host is missing, because without it the confirm button does nothing.
        Log.e("isInterfaceNull", (interfaceHome == null).toString())
        interfaceHome?.let { listener ->
            if (fromScreen != "") {
                // The selection and the shop travel as JSON under dataProduct and toko in the new
                // fragment's arguments.
                val fragment = PembelianAddFragment.newInstance(listener)

                val bundle = Bundle().apply {
                    putString("dataProduct", Gson().toJson(dataN))
                    putString("toko", Gson().toJson(toko))
                }
                fragment.arguments = bundle

                listener.setFragmentContent(fragment, true)
            } else {

                // Kirim product ke fragment sebelumnya sebagai result
                val bundle = Bundle().apply {
                    // The calling screen receives the selection as JSON under data, keyed as
                    // pickProductPembelianResult, and then the host navigates back.
                    putString("data", Gson().toJson(dataN))
                }
                setFragmentResult("pickProductPembelianResult", bundle)

                listener.goBack()
            }
        }
    }

    /** The back arrow, as ClickDispatcher hands it on. */
    fun handleBackClick(v: View) = onBackClicked(v)
}
