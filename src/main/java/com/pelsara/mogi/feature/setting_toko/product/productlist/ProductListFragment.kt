/*
 * Shows one store's products in a two-column grid that shows placeholder rows while loading, with
 * keyword search, a category spinner, pull-to-refresh and delete after a confirmation dialog.
 * onStart and updateIdToko read the token and store id, then after 150 ms call loadProductList and
 * loadKategoriList. Those subscribe the view model's observers, and the LiveData observers in
 * observeViewModel merge the answers into items and refresh the adapters. The isLoading flag gates
 * every product load, and page decides whether an answer replaces or extends items. Deletion runs
 * in order: onDeleteClick records the target, then onInfoActionDone calls deleteProduct, then the
 * save-result observer removes the row.
 */
package com.pelsara.mogi.feature.setting_toko.product.productlist

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.callback.ViewPagerInterface
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.SearchListBinding as FragmentProductListBinding
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.utils.GsonControl
import helper.fileNameOf
import message.MessageUtil
import app.graph.PreferenceHelper
import app.ui.list.ProductAdapter3
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.adapter.DataProductKategoriAdapter
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.ViewUtils

class ProductListFragment : BaseBindingFragment<ProductListViewModel, FragmentProductListBinding> (FragmentProductListBinding::inflate), RecyclerInterface<DataProductModel>{

    /**
     * Assigned in createViewModel, so every load and observer below relies on that having run
     * first.
     */
    private lateinit var viewModel: ProductListViewModel
    private lateinit var adapter: ProductAdapter3
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Removed from items by equality once the delete succeeds, so it must be the same model the
     * adapter row holds.
     */
    private var selectedProduct = DataProductModel()
    /**
     * Stays null until onDeleteClick records the tapped row.
     */
    private var selectedPosition: Int? = null
    private var homeMainInterface: HomeMainInterface? = null
    private var viewPagerInterface: ViewPagerInterface? = null
    private var kategoriAdapter: DataProductKategoriAdapter? = null
    private var token: String = ""
    private var keyword: String = ""
    private var idToko: String = ""
    /**
     * Handed to ProductAdapter3 at construction, and every change here is followed by an adapter
     * notify.
     */
    private var items = ArrayList<DataProductModel>()
    /**
     * Snapshot of the list as first loaded, used to restore items when the search field is
     * emptied.
     */
    private var filteredItems = ArrayList<DataProductModel>()
    private var kategoriItems = ArrayList<DataProductKategoriModel>()
    /**
     * Chooses what onInfoActionDone does when the confirmation dialog is accepted, and only
     * "Delete" is handled.
     */
    private var action: String = ""

    private var selectedKategori = DataProductKategoriModel()
    private var canLoadMore = true
    private var isLoading = false
    /**
     * Set by each loadProductList call; the product observer replaces items only when it is 1 and
     * appends otherwise.
     */
    private var page = 1

    companion object ProductListFragmentFactory {
        /**
         * The two callbacks are stored as plain fields, not as arguments, and each stays null if
         * this factory is not used.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface, interfaceViewPager: ViewPagerInterface) : ProductListFragment {
            return ProductListFragment().apply {
                homeMainInterface = interfaceHomeMain
                viewPagerInterface = interfaceViewPager
            }
        }
    }

    override fun createViewModel(): ProductListViewModel {
        viewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()

        adjustBottomPadding()

        var tabletLayoutFlag = false
        // On tablet layouts the FAB hides while the keyboard is shown and comes back 50 ms after
        // it closes; the flag is also passed to the adapter.
        if (isTabletLayoutFlag()) {
            ViewUtils.setKeyboardListener(requireActivity()) { visible ->
                if (visible) {
                    binding.fab.visibility = View.GONE
                } else {
                    runDelayed(
                        { ShowListRunnable(this@ProductListFragment).run() },
                        50.toLong()
                    )
                }
            }
            tabletLayoutFlag = true
        }

        adapter = ProductAdapter3(requireContext(), items, this@ProductListFragment, homeMainInterface, tabletLayoutFlag)
        // GridLayoutManager extends LinearLayoutManager, so it fits the field while laying rows
        // out in 2 columns.
        layoutManager =
            GridLayoutManager(requireContext(), 2)

        binding.veilRecyclerView.apply {
            setVeilLayout(R.layout.recycler_product_list)
            setAdapter(this@ProductListFragment.adapter)
            setLayoutManager(this@ProductListFragment.layoutManager)
            // Shows 10 placeholder rows until the first unVeil.
            addVeiledItems(10)
        }

        binding.fab.setOnClickListener {
            // Index -1 with a fresh model clears the selection, because onItemSelected unmarks
            // every item whose idBarang differs from the new model's.
            this@ProductListFragment.onItemSelected(-1, DataProductModel())
            homeMainInterface?.run {
                val fragment = ProductAddFragment.newInstance(this)
                fragment.setArguments(Bundle().apply {
                    putString("idToko", idToko)
                })
                addAndShow(fragment, true)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Clearing first makes loadProductList hit its first-page-and-empty branch and veil
            // the list; if a load is already running, the call returns and the list stays empty
            // until that load answers.
            items.clear()
            loadProductList(token, idToko, keyword, selectedKategori.idKategori.toString())
            loadKategoriList(token, idToko)
        }

        // Limits search input to what NameInputFilter accepts, capped at the max_name_length
        // resource.
        binding.etSearch.filters = arrayOf<InputFilter>(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
        )

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An emptied search field brings back the unfiltered list
                val text = binding.etSearch.text
                if (text.isNullOrEmpty()) keyword = ""
                if (text.isNullOrEmpty() && items != filteredItems) {
                    items.clear()
                    items.addAll(filteredItems)
                    adapter.notifyDataSetChanged()
                    binding.toolbar.emptyLayout.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                keyword = binding.etSearch.text.toString()
                // The list is cleared only when no load is in flight, which is also the only case
                // where loadProductList goes ahead.
                if (!isLoading) items.clear()
                loadProductList(token, idToko, keyword, selectedKategori.idKategori.toString())
                true
            } else {
                false
            }
        }

        kategoriAdapter = DataProductKategoriAdapter(requireContext(), kategoriItems)

        binding.spinner1.adapter = kategoriAdapter
        binding.spinner1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each selection reloads page 1 filtered by the chosen category's idKategori and
                // the current keyword.
                val selectedItem = parent!!.getItemAtPosition(position) as DataProductKategoriModel
                selectedKategori = selectedItem
                if (!isLoading) items.clear()
                loadProductList(token, idToko, keyword, selectedKategori.idKategori.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.actionResultLiveData.observe(this) {
            binding.veilRecyclerView.unVeil()
        }

        viewModel.kategoriListLiveData.observe(this) {
            binding.swipeRefresh.setRefreshing(false)
            kategoriItems.clear()
            // The rebuilt list starts with an entry that has only its name, "Semua Kategori", set,
            // followed by the server's categories.
            kategoriItems.add(DataProductKategoriModel().apply {
                nmKategori = "Semua Kategori"
            })
            kategoriItems.addAll(it)
            kategoriAdapter?.notifyDataSetChanged()
        }

        viewModel.productListLiveData.observe(this) {
            binding.swipeRefresh.setRefreshing(false)
            isLoading = false
            // Same content as already shown: only refresh the empty state
            if (Gson().toJson(items) == Gson().toJson(it)) {
                finishLoading()
                runDelayed(
                    { ScrollTopFirstRunnable(this@ProductListFragment).run() },
                    500.toLong()
                )
                return@observe
            } else {
                if (it.size == 10) canLoadMore = false
                items.size
                finishLoading()
                // A first-page answer replaces the list: items [A, B] and an answer [D] give [D].
                // Later pages append.
                if (page == 1) {
                    items.clear()
                }
                items.size
                items.addAll(it)
                adapter.notifyDataSetChanged()
                runDelayed(
                    { ScrollTopSecondRunnable(this@ProductListFragment).run() },
                    500.toLong()
                )
                // Fills the snapshot only while it is empty, so it keeps the first list that
                // arrived after loadProductList last cleared it.
                if (filteredItems.isEmpty()) {
                    if (items != filteredItems) {
                        filteredItems.addAll(items)
                    }
                }
            }
        }

        viewModel.saveResultLiveData.observe(this) {
            dismissLoadingDialog()
            showSnackbar(
                binding.viewData,
                getString(R.string.msg_del_product_success),
                1500,
                MessageUtil.successColor())
            // Falls back to 0 when no onDeleteClick has recorded a position.
            val position = selectedPosition ?: 0
            items.remove(selectedProduct)
            adapter.notifyItemRemoved(position)
            // On tablet layouts the host is told that the item was deleted.
            if (isTabletLayoutFlag()) homeMainInterface?.onItemDeleted()
        }

        viewModel.errorMessage.observe(this) {
            // Clearing isLoading lets the next load through; without it every later
            // loadProductList call would return early.
            isLoading = false
            dismissLoadingDialog()
            binding.swipeRefresh.setRefreshing(false)
            MessageUtil.showError(
                binding.viewData,
                it ?: "",
                3000)
            runDelayed(
                { ScrollTopRunnable(this@ProductListFragment).run() },
                500.toLong()
            )
        }

    }

    /**
     * Reserves space below the grid for the FAB and the host's bottom bar, and does nothing
     * without homeMainInterface.
     */
    fun adjustBottomPadding() {
        val fabParam = binding.fab.layoutParams as ConstraintLayout.LayoutParams
        homeMainInterface?.run {
            val navBarHeight = getBottomBarHeight()
            val params = binding.veilRecyclerView.layoutParams as FrameLayout.LayoutParams
            // Margin and bottom padding both get FAB height plus its top and bottom margins plus
            // the bar height: 56 + 16 + 16 + 64 = 152 px.
            params.bottomMargin = fabParam.height + navBarHeight + fabParam.bottomMargin + fabParam.topMargin
            binding.veilRecyclerView.setPadding(binding.veilRecyclerView.paddingLeft, binding.veilRecyclerView.paddingTop, binding.veilRecyclerView.paddingRight, navBarHeight + fabParam.height + fabParam.bottomMargin + fabParam.topMargin)
        }
    }

    /**
     * Fetches on the IO scheduler and delivers on the main thread to the observer from
     * createKategoriListObserver; the subscription is kept in disposables.
     */
    private fun loadKategoriList(token: String, idToko: String) {
        disposables.add(
            viewModel.fetchKategoriList(token, idToko)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createKategoriListObserver())
        )
    }

    private fun loadProductList(token: String, idToko: String, keyword: String, idKategori: String, page: Int = 1) {
        // A request made while another load runs is dropped rather than queued.
        if (isLoading) return
        this.page = page
        isLoading = true
        showLoadingDialog()

        // Only a first-page load into an empty list veils the grid, and without a keyword it also
        // clears the snapshot so the coming answer becomes the new unfiltered list.
        if (page == 1 && items.isEmpty()) {
                if (keyword.length == 0) filteredItems.clear()
                binding.veilRecyclerView.veil()
                binding.toolbar.emptyLayout.visibility = View.GONE
        }

        disposables.add(
            viewModel.fetchProductList(token, idToko, "", keyword, idKategori, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createProductListObserver())
        )
    }

    override fun onStart() {
        super.onStart()
        // The token falls back to an empty string when none is stored.
        token = PreferenceHelper.getPreference(MultiDexApp, "token", "")
        idToko = GsonControl.getSelectedToko().idToko.toString()

        // Both lists reload after 150 ms on every start, using the current keyword and category.
        postDelayedWithLog(
            {
                Log.e("status", "getData")
                loadProductList(token, idToko, keyword, selectedKategori.idKategori.toString())
                loadKategoriList(token, idToko)
            }, 150.toLong()
        )

        // Sets the host pager to page 0 and then to page 1, in that order.
        viewPagerInterface?.setPage(0)
        viewPagerInterface?.setPage(1)
    }

    override fun onItemSelected(position: Int, data: DataProductModel) {
        try {
            data.isSelectedProduct = true
            // Marks the tapped model selected and clears the flag on every other item with a
            // different idBarang; items that match keep their current flag.
            for (item in adapter.items) {
                if (item.idBarang == data.idBarang) {
                } else {
                    item.isSelectedProduct = false
                }
            }
            adapter.notifyDataSetChanged()
        } catch (ex: Exception) {
            // A failure is not rethrown but sent to Crashlytics with device info, the exception
            // message, the root view's file name and the top stack frame's lineNumber.
            val deviceInfo = AppInfo.getDeviceInfo()
            val message = ex.message
            val fileName = fileNameOf(binding.root)
            val lineNumber = ex.stackTrace[0].lineNumber
            FirebaseCrashlytics.getInstance().recordException(
                Error("$deviceInfo $message in a file named: $fileName, in line: $lineNumber")
            )
        }
    }

    /**
     * Only records the target and opens the confirmation dialog; deletion waits for
     * onInfoActionDone.
     */
    override fun onDeleteClick(position: Int, data: DataProductModel) {
        selectedPosition = position
        selectedProduct = data
        action = "Delete"
        showInfoDialog(getString(R.string.action_del_product), "Kamu yakin akan menghapus data barang ini ?")
    }

    private fun deleteProduct(token: String, idBarang : String) {
        // Uses showLoading, not the loading dialog; the result goes to the observer from
        // createSaveResultObserver.
        showLoading()
        disposables.add(
            viewModel.deleteProduct(token, idBarang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createSaveResultObserver())
        )
    }

    /**
     * Runs 500 ms after an unchanged answer: unveils, scrolls to the top, then shows the empty
     * state. The text switches to warn_no_product when a keyword is set or the category's
     * idKategori differs from "".
     */
    private fun ScrollTopFirstRunnable(fragment: ProductListFragment) = Runnable {
        fragment.binding.veilRecyclerView.unVeil()
        fragment.layoutManager.scrollToPositionWithOffset(0, 0)
        if (fragment.items.size == 0) {
            fragment.binding.toolbar.emptyLayout.visibility = View.VISIBLE
            fragment.binding.toolbar.emptyText.text = fragment.getString(R.string.warn_empty_product_list)
            if (fragment.keyword != "" || fragment.selectedKategori.idKategori != "") {
                fragment.binding.toolbar.emptyText.text = fragment.getString(R.string.warn_no_product)
            }
        } else {
            fragment.binding.toolbar.emptyLayout.visibility = View.GONE
        }
    }

    /**
     * Same steps as ScrollTopFirstRunnable, run after the list contents have changed.
     */
    private fun ScrollTopSecondRunnable(fragment: ProductListFragment) = Runnable {
        fragment.binding.veilRecyclerView.unVeil()
        fragment.layoutManager.scrollToPositionWithOffset(0, 0)
        if (fragment.items.size == 0) {
            fragment.binding.toolbar.emptyLayout.visibility = View.VISIBLE
            fragment.binding.toolbar.emptyText.text = fragment.getString(R.string.warn_empty_product_list)
            if (fragment.keyword != "" || fragment.selectedKategori.idKategori != "") {
                fragment.binding.toolbar.emptyText.text = fragment.getString(R.string.warn_no_product)
            }
        } else {
            fragment.binding.toolbar.emptyLayout.visibility = View.GONE
        }
    }

    /**
     * Runs after an error and only removes the placeholders, leaving scroll position and empty
     * state as they are.
     */
    private fun ScrollTopRunnable(fragment: ProductListFragment) = Runnable {
        fragment.binding.veilRecyclerView.unVeil()
    }

    /** The load has answered: the loading dialog closes and its 30 s countdown stops. */
    private fun finishLoading() = dismissLoadingDialog()

    private fun ShowListRunnable(fragment: ProductListFragment) = Runnable {
        fragment.binding.fab.visibility = View.VISIBLE
    }

    /**
     * Deletes selectedProduct by its idBarang, converted to text.
     */
    override fun onInfoActionDone() {
        when (action) {
            "Delete" -> {
                deleteProduct(token, selectedProduct.idBarang.toString())
            }
        }
    }

    /**
     * Switches to another store, re-reads the token and, unless detached, reloads products and
     * categories for it after 150 ms.
     */
    fun updateIdToko(idToko: String) {
        this.idToko = idToko
        token = PreferenceHelper.getPreference(MultiDexApp, "token", "")
        if (!isDetached) {
            postDelayedWithLog(
                {
                    loadProductList(token, idToko, keyword, selectedKategori.idKategori.toString())
                    loadKategoriList(token, idToko)
                }, 150.toLong()
            )
        }
    }

}
