/*
 * Builds a purchase on a tablet layout: a grid of buyable products filtered by category and search
 * text, next to the list of chosen products with supplier, other-costs, discount and note fields.
 * Each request goes through PembelianViewModel as an Rx stream, run on the io scheduler, observed
 * on the main thread and kept in disposables. Results come back through the view model's LiveData,
 * which observeViewModel watches. selectedProducts is the shared state: adapter shows it, matching
 * searchResults items are flagged as selected, and scheduleTotalsRefresh derives every total from
 * it and the two amount fields. The companion forward functions are static entry points that call
 * into a given instance.
 */
package com.pelsara.mogi.feature.pembelian

import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.DataProductKategoriAdapter
import app.base.BaseBindingFragment
import app.binding.ProductSearchBinding5 as FragmentPembelianTabAddBinding
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import app.graph.PreferenceHelper
import app.ui.list.ProductAssignAdapter2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataPembelianModel
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.SupplierModel
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import zenderio.ZendeRioFragment2
import java.math.BigDecimal

/**
 * Tablet purchase screen: the store's products (by category and search) beside the purchase being
 * made, with its supplier, other costs, discount and note. An empty bundle starts a new purchase;
 * "dataPembelian" opens a draft. Pay closes the purchase (purchaseTrx), save keeps it as a draft
 * (svPurchase) and cancel drops a saved draft (cancelPurchase).
 */
class PembelianTabFragment :
    BaseBindingFragment<PembelianViewModel, FragmentPembelianTabAddBinding>(BindingInflater),
    ItemListener<DataProductModel> {
    /**
     * Set only in createViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PembelianViewModel
    private var homeInterface: HomeMainInterface? = null

    /**
     * Shows selectedProducts; its rows report back to this fragment as an ItemListener.
     */
    lateinit var adapter: ProductPembelian2Adapter
    /**
     * Grid over searchResults, also reporting to this fragment.
     */
    private lateinit var searchAdapter: ProductAssignAdapter2
    private var categoryAdapter: DataProductKategoriAdapter? = null

    /**
     * Read from the "token" preference in onBindingReady, empty if none is stored, and passed to
     * every request.
     */
    var token = ""
    /**
     * Changes only when the keyboard search action fires; typing alone leaves it as it was.
     */
    var searchQuery = ""
    var selectDataToko = DataTokoModel()
    /**
     * An empty id with the label "Semua Kategori" is the unfiltered choice; the same item sits at
     * index 0 of categories.
     */
    var selectedKategori = DataProductKategoriModel("", "Semua Kategori")
    /**
     * Shared by reference with adapter, so each change here must be followed by a notify call on
     * adapter.
     */
    val selectedProducts = ArrayList<DataProductModel>()
    val searchResults = ArrayList<DataProductModel>()
    /**
     * Backs categoryAdapter directly, so spinner positions index straight into this list.
     */
    private val categories = ArrayList<DataProductKategoriModel>()
    /**
     * Index 0 is the "Pilih Supplier" placeholder with an empty id, which submit rejects when
     * paying.
     */
    private val suppliers = ArrayList<SupplierModel>()
    private var selectedSupplier = SupplierModel()
    /**
     * Empty for a new purchase. Its idPurch is sent with save and pay, and it decides whether
     * cancel calls the server at all.
     */
    private var dataPembelian = DataPembelianModel()

    companion object {
        fun create(interfaceHomeMain: HomeMainInterface): PembelianTabFragment {
            return PembelianTabFragment().apply { homeInterface = interfaceHomeMain }
        }

        @JvmStatic
        fun newInstance(interfaceHomeMain: HomeMainInterface): PembelianTabFragment = create(interfaceHomeMain)

        // Gives code that holds an instance a way into the private loadProductList.
        @JvmStatic
        fun forwardLoadProductList(fragment: PembelianTabFragment, token: String, idToko: String, search: String, idKategori: String) {
            fragment.loadProductList(token, idToko, search, idKategori)
        }

        @JvmStatic
        fun forwardBuyClick(fragment: PembelianTabFragment, view: View?) {
            fragment.submit(true)
        }

        @JvmStatic
        fun forwardCancelClick(fragment: PembelianTabFragment, view: View?) {
            fragment.cancelPurchase()
        }

        @JvmStatic
        fun forwardEditorAction(fragment: PembelianTabFragment, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Any action other than search returns false, so the text field handles it as usual.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
            fragment.hideKeyboard()
            fragment.searchQuery = fragment.binding.etSearch.text.toString()
            // The reload runs 150 ms later through TokoSelectionRunnable, after searchQuery is
            // updated.
            fragment.postDelayed2(TokoSelectionRunnable(fragment), 150)
            return true
        }

        @JvmStatic
        fun forwardRefreshInternal(fragment: PembelianTabFragment) {
            fragment.applyInsets()
        }
    }

    override fun createViewModel(): PembelianViewModel {
        viewModel = ViewModelProvider(this)[PembelianViewModel::class.java]
        return viewModel
    }

    fun getHomeInterface(): HomeMainInterface? = homeInterface

    override fun onBindingReady() {
        super.onBindingReady()
        token = PreferenceHelper.getString(MultiDexApp, "token", "")
        selectDataToko = GsonControl.selectToko
        // A "dataPembelian" JSON argument opens an existing purchase; if it parses to null, an
        // empty model is used.
        arguments?.getString("dataPembelian")?.let {
            dataPembelian = Gson().fromJson(it, DataPembelianModel::class.java) ?: DataPembelianModel()
        }
        // A "toko" argument overrides the shared store; if it parses to null, the shared store is
        // kept.
        arguments?.getString("toko")?.let {
            selectDataToko = Gson().fromJson(it, DataTokoModel::class.java) ?: selectDataToko
        }
        postDelayed2({ forwardRefreshInternal(this) }, 50)

        adapter = ProductPembelian2Adapter(requireContext(), selectedProducts, 1, this)
        binding.includedFilter.rvProduct.layoutManager = NoRectScrollLayoutManager(requireContext())
        binding.includedFilter.rvProduct.adapter = adapter
        searchAdapter = ProductAssignAdapter2(requireContext(), searchResults, this)
        binding.veilRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.veilRecyclerView.adapter = searchAdapter

        categoryAdapter = DataProductKategoriAdapter(requireContext(), categories)
        binding.spinnerCategory.adapter = categoryAdapter
        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Valid because categoryAdapter is built on this same list, so positions match one
                // to one.
                selectedKategori = categories[position]
                postDelayed2(TokoReloadRunnable(this@PembelianTabFragment), 150)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.includedFilter.spinnerSupplier.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Valid because the supplier spinner's ArrayAdapter is built from suppliers in the
                // same order.
                selectedSupplier = suppliers[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Search text passes through NameInputFilter and is capped at R.integer.max_name_length
        // characters.
        binding.etSearch.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
        binding.etSearch.setOnEditorActionListener { v, actionId, event -> forwardEditorAction(this, v, actionId, event) }
        binding.pullToRefresh.setOnRefreshListener {
            // The refresh indicator is cleared at once; the reload itself runs 150 ms later.
            postDelayed2(TokoSelectionRunnable2(this), 150)
            binding.pullToRefresh.isRefreshing = false
        }
        binding.formToko.setOnClickListener { forwardTokoClick(it) }
        // As on the parent screen, the bundle is ignored. The store is re-read from
        // GsonControl.selectToko, the header is redrawn and TokoUpdateRunnable is scheduled.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            selectDataToko = GsonControl.selectToko
            showToko()
            postDelayed2(TokoUpdateRunnable(this), 150)
        }

        // Each watcher gets its own field and this fragment, which exposes getDiskonLimit and
        // scheduleTotalsRefresh.
        binding.includedFilter.etBiayaLain.addTextChangedListener(PriceTextWatcher(binding.includedFilter.etBiayaLain, this))
        binding.includedFilter.etDiskon.addTextChangedListener(PriceTextWatcher(binding.includedFilter.etDiskon, this))
        binding.includedFilter.btPay.setOnClickListener { forwardBuyClick(this, it) }
        binding.includedFilter.btSave.setOnClickListener { submit(false) }
        binding.includedFilter.btCancel.setOnClickListener { forwardCancelClick(this, it) }

        // First paint. Totals start from the empty selectedProducts and are recomputed if a saved
        // purchase loads.
        showToko()
        scheduleTotalsRefresh()
        forwardLoadSuppliers(token)
        forwardLoadProducts(token, selectDataToko.idToko ?: "")
        // With an idPurch, the saved detail is fetched and fills the form in the
        // purchaseDetailLiveData observer; otherwise the product grid loads after 150 ms.
        if ((dataPembelian.idPurch ?: "").isNotEmpty()) {
            startCountdownSafely()
            disposables.add(
                viewModel.fetchPurchaseDetail(token, dataPembelian.status ?: "", dataPembelian.idPurch ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(viewModel.successGetDetailPembelian())
            )
        } else {
            postDelayed2(TokoReloadRunnable(this), 150)
        }
    }

    private fun showToko() {
        binding.tvTokoName.text = selectDataToko.nmToko
        // The placeholder and the error image are both the round default store icon, so a missing
        // or broken image still shows that icon.
        Glide.with(MultiDexApp.instance())
            .load(selectDataToko.gambar)
            .circleCrop()
            .apply(RequestOptions.placeholderOf(R.drawable.ic_default_toko_round).error(R.drawable.ic_default_toko_round))
            .into(binding.ivToko)
    }

    fun applyInsets() {
        try {
            // The cast throws if divider is not in a ConstraintLayout; the catch records it to
            // Crashlytics and leaves the margin unchanged.
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = homeInterface?.getTopMargin() ?: 0
            binding.divider.layoutParams = params
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Error("${AppInfo.instance.name()} ${e.message} in a file named: ${javaClass.name}"))
        }
    }

    /** Products of the store that can be bought, by category and search text. */
    private fun loadProductList(token: String, idToko: String, search: String, idKategori: String) {
        // A call that arrives after the view is gone does nothing.
        if (!hasBinding()) return
        // Hidden while loading; the productListLiveData observer shows it again if the result is
        // empty.
        binding.viewEmpty.emptyLayout.visibility = View.GONE
        disposables.add(
            viewModel.fetchPurchaseItems(token, idToko, idKategori, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.successGetDataListProduct())
        )
    }

    /** The store's product categories for the filter. */
    fun forwardLoadProducts(token: String, idToko: String) {
        disposables.add(
            viewModel.fetchCategoryDropdown(token, idToko)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.successGetDataListKategori())
        )
    }

    fun forwardLoadSuppliers(token: String) {
        disposables.add(
            viewModel.fetchSupplier(token, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.successGetListSupplier())
        )
    }

    fun forwardTokoClick(view: View?) {
        // Does nothing without a home interface.
        homeInterface?.let { it.openFragment(ZendeRioFragment2.newInstance(it, false), true) }
    }

    /** The discount may not exceed the subtotal plus the other costs. */
    fun getDiskonLimit(): BigDecimal = viewModel.subtotalOf(selectedProducts).add(viewModel.amountOf(binding.includedFilter.etBiayaLain.text))

    /**
     * Total is subtotal plus other costs minus discount. For example, 100000 + 5000 − 15000 gives
     * 90000, shown as "IDR " followed by the formatted number.
     */
    fun scheduleTotalsRefresh() {
        // Does nothing once the binding is gone.
        if (!hasBinding()) return
        val subtotal = viewModel.subtotalOf(selectedProducts)
        val biayaLain = viewModel.amountOf(binding.includedFilter.etBiayaLain.text)
        val diskon = viewModel.amountOf(binding.includedFilter.etDiskon.text)
        binding.includedFilter.tvSubTotal.text = idr(subtotal)
        binding.includedFilter.tvBiayaLain.text = idr(biayaLain)
        binding.includedFilter.tvDiskon.text = idr(diskon)
        binding.includedFilter.tvTotal.text = idr(subtotal.add(biayaLain).subtract(diskon))
    }

    private fun idr(amount: BigDecimal) = "IDR " + DateNumberFormatter.helper.formatNumber(amount.toString())

    /**
     * pay true closes the purchase and false keeps it as a draft. Both send the same fields, with
     * an empty idPurch for a purchase not yet saved.
     */
    private fun submit(pay: Boolean) {
        val view = binding.rootLayout
        // Both paths need at least one product. Only paying needs a supplier, so a draft can be
        // saved with the placeholder's empty id.
        if (selectedProducts.isEmpty()) {
            MessageUtil.show(view, "Barang pembelian masih kosong.")
            return
        }
        if (pay && (selectedSupplier.idSupplier ?: "").isEmpty()) {
            MessageUtil.show(view, "Supplier belum dipilih.")
            return
        }
        // Dismissed by the saveResultLiveData or errorMessage observer.
        showLoadingDialog()
        disposables.add(
            viewModel.sendPurchase(pay, token, dataPembelian.idPurch ?: "", selectDataToko.idToko ?: "", selectedSupplier.idSupplier ?: "",
                selectedProducts, viewModel.amountOf(binding.includedFilter.etBiayaLain.text),
                viewModel.amountOf(binding.includedFilter.etDiskon.text), binding.includedFilter.etNote.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.createSaveResultObserver())
        )
    }

    private fun cancelPurchase() {
        val idPurch = dataPembelian.idPurch ?: ""
        // Nothing is saved on the server yet, so no request is sent; RefreshStateRunnable3 runs
        // after 100 ms instead.
        if (idPurch.isEmpty()) {
            postDelayed2(RefreshStateRunnable3(this), 100)
            return
        }
        // Dismissed by the cancelResultLiveData or errorMessage observer.
        showLoadingDialog()
        disposables.add(
            viewModel.cancelPurchase(token, idPurch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.createCancelResultObserver())
        )
    }

    /**
     * The purchase list behind this screen loads again, as the home's popToFragment resumes it; closing this screen
     * is closeDetailPage's part (popping to the list as well raced it and could take the list away too).
     */
    fun refreshPageTransactions() {
        // Calls onResume directly on the last PembelianParentFragment in the same fragment
        // manager, which re-reads the store and dispatches it again. Nothing happens if there is
        // none.
        parentFragmentManager.fragments.filterIsInstance<PembelianParentFragment>().lastOrNull()?.onResume()
    }

    fun closePage() {
        navigateBack()
    }

    /** A picked product or a changed row: merged into the purchase by idBarang, dropped at 0. */
    override fun onItemSelected(position: Int, data: DataProductModel) {
        // Rows match by idBarang, not by object, so a product that reaches here twice stays one
        // row.
        val index = selectedProducts.indexOfFirst { it.idBarang == data.idBarang }
        if (index < 0) {
            // A product not yet in the purchase is added only with a positive jmlSatuan; null
            // counts as 0.
            if ((data.jmlSatuan ?: 0) > 0) {
                selectedProducts.add(data)
                adapter.notifyItemInserted(selectedProducts.size - 1)
            }
        } else if ((data.jmlSatuan ?: 0) == 0) {
            removeProduct(index)
        } else if (selectedProducts[index] !== data) {
            selectedProducts[index] = data
            adapter.notifyItemChanged(index)
        }
        // Runs after every call, including ones that changed nothing.
        scheduleTotalsRefresh()
    }

    /** Decreasing a row below one unit takes it out of the purchase. */
    override fun onItemAction(position: Int, data: DataProductModel) {
        val index = selectedProducts.indexOfFirst { it.idBarang == data.idBarang }
        // Removes the row whatever its count.
        if (index >= 0) removeProduct(index)
        scheduleTotalsRefresh()
    }

    private fun removeProduct(index: Int) {
        val removed = selectedProducts.removeAt(index)
        // Clears the selected flag on matching grid items so the grid shows them as not picked.
        searchResults.filter { it.idBarang == removed.idBarang }.forEach { it.isSelectedProduct = false }
        adapter.notifyItemRemoved(index)
        // Rows after the removed one move up, so their positions are refreshed. For example,
        // removing index 1 of 4 leaves size 3 and refreshes 3 − 1 = 2 rows, at 1 and 2.
        adapter.notifyItemRangeChanged(index, selectedProducts.size - index)
        // A full refresh, since any number of grid items may have changed.
        searchAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int, data: DataProductModel) {}

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.productListLiveData.observe(this) { list ->
            searchResults.clear()
            searchResults.addAll(list)
            // Flags each grid item already in the purchase, so picks stay marked across new
            // searches and categories.
            selectedProducts.forEach { product ->
                searchResults.filter { it.idBarang == product.idBarang }.forEach { it.isSelectedProduct = true }
            }
            searchAdapter.notifyDataSetChanged()
            binding.viewEmpty.emptyLayout.visibility = if (searchResults.isEmpty()) View.VISIBLE else View.GONE
            binding.viewEmpty.emptyText.text = getString(R.string.warn_no_product)
        }
        viewModel.categoryListLiveData.observe(this) { list ->
            categories.clear()
            // The placeholder goes first, so position 0 matches selectedKategori's starting value.
            categories.add(DataProductKategoriModel("", "Semua Kategori"))
            categories.addAll(list)
            categoryAdapter?.notifyDataSetChanged()
        }
        viewModel.supplierListLiveData.observe(this) { list ->
            suppliers.clear()
            suppliers.add(SupplierModel("", "Pilih Supplier"))
            suppliers.addAll(list)
            // Rebuilt from names on each load; a null name is shown as empty.
            binding.includedFilter.spinnerSupplier.adapter =
                ArrayAdapter(requireContext(), R.layout.simple_spinner_item, suppliers.map { it.nmSupplier ?: "" }).apply {
                    setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                }
            // Keeps the previous choice after a reload, or falls back to the placeholder when it
            // is gone. Both this observer and the detail observer select selectedSupplier, so the
            // saved supplier shows whichever list arrives last.
            val index = suppliers.indexOfFirst { it.idSupplier == selectedSupplier.idSupplier }
            binding.includedFilter.spinnerSupplier.setSelection(if (index < 0) 0 else index)
        }
        viewModel.purchaseDetailLiveData.observe(this) { detail ->
            cancelCountdown()
            dataPembelian = detail
            // The old size goes to ProductSelectionRunnable, which runs 100 ms later.
            val oldSize = selectedProducts.size
            selectedProducts.clear()
            // A null product list in the detail leaves the purchase empty.
            selectedProducts.addAll(detail.barang ?: arrayListOf())
            selectedSupplier = detail.supplier ?: SupplierModel()
            val supplierIndex = suppliers.indexOfFirst { it.idSupplier == selectedSupplier.idSupplier }
            if (supplierIndex >= 0) binding.includedFilter.spinnerSupplier.setSelection(supplierIndex)
            // Null amounts show as 0, and toPlainString keeps exponent notation out of the fields.
            binding.includedFilter.etBiayaLain.setText((detail.biayalain ?: BigDecimal.ZERO).toPlainString())
            binding.includedFilter.etDiskon.setText((detail.diskon ?: BigDecimal.ZERO).toPlainString())
            binding.includedFilter.etNote.setText(detail.note ?: "")
            postDelayed2(ProductSelectionRunnable(this, oldSize), 100)
            scheduleTotalsRefresh()
        }
        viewModel.saveResultLiveData.observe(this) { result ->
            dismissLoadingDialog()
            showSnackbar(binding.rootLayout, result.message, 1500, MessageUtil.successType())
            // Uses the same 1500 as the snackbar duration before RefreshStateRunnable runs.
            postDelayed2(RefreshStateRunnable(this), 1500)
        }
        viewModel.cancelResultLiveData.observe(this) { result ->
            dismissLoadingDialog()
            showSnackbar(binding.rootLayout, result.message, 1500, MessageUtil.successType())
            postDelayed2(RefreshStateRunnable2(this), 1500)
        }
        // Whichever request failed, this closes the loading dialog and stops the countdown.
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            cancelCountdown()
            MessageUtil.show(binding.rootLayout, it.orEmpty())
        }
    }
}
