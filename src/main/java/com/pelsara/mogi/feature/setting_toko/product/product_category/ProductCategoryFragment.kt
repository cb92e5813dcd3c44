/*
 * Shows a store's product categories in a veiled list, with search, pull-to-refresh, add and
 * delete. Loads and deletes go to the view model as Rx streams on the IO thread, and their results
 * come back through LiveData observers that update the shared list and the empty state. The
 * isLoading flag lets only one load run at a time, and every observer clears it. filteredList
 * keeps the unsearched list so that clearing the search box can restore it without a request. A
 * delete takes three steps: onDeleteClick, then the confirmation dialog, then onInfoActionDone.
 */
package com.pelsara.mogi.feature.setting_toko.product.product_category

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.callback.ViewPagerInterface
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ListFabBinding as FragmentProductCategoryBinding
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.ui.list.CategoryAdapter
import message.MessageUtil
import app.graph.PreferenceHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helper.SnackbarHelper
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.ViewUtils

class ProductCategoryFragment :
    BaseBindingFragment<ProductCategoryViewModel, FragmentProductCategoryBinding>(
        FragmentProductCategoryBinding::inflate
    ), RecyclerInterface<DataProductKategoriModel> {
    /**
     * Set in createViewModel, which the base class calls, so it is ready before any load or
     * observer uses it.
     */
    private lateinit var viewModel: ProductCategoryViewModel
    private lateinit var adapter: CategoryAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Stored by onDeleteClick and read once the delete succeeds, so the adapter can animate
     * removal of that row.
     */
    private var selectedPosition: Int?=null
    private var interfaceHomeMain: HomeMainInterface?=null
    private var interfaceViewPager: ViewPagerInterface?=null
    /**
     * Set at the start of loadCategories and cleared by every result, error and unauthorized
     * observer, and by a new search, so a stuck true value would block all later loads.
     */
    private var isLoading = false
    private var hasMore = true
    /**
     * Recorded by loadCategories. The categories observer replaces the list only when it is 1 and
     * appends otherwise.
     */
    private var page = 1
    private var token = ""
    private var keyword = ""
    /**
     * The same instance is handed to the adapter, so in-place changes followed by a notify call
     * redraw the list.
     */
    private val dataList = ArrayList<DataProductKategoriModel>()
    private var filteredList = ArrayList<DataProductKategoriModel>()
    /**
     * Set to "Delete" by onDeleteClick. onInfoActionDone deletes only while it holds that value.
     */
    private var action = ""
    private var selectedItem = DataProductKategoriModel()
    private var tokoModel = DataTokoModel()
    private var loadDisposable: Disposable? = null


    override fun createViewModel(): ProductCategoryViewModel {
        viewModel = ViewModelProvider(this).get(ProductCategoryViewModel::class.java)
        return viewModel
    }

    companion object {
        /**
         * Use this factory so the callbacks are set. Without it both stay null and refreshHome,
         * add and reloadHome do nothing.
         */
        fun newInstance(
            interfaceHomeMain: HomeMainInterface,
            interfaceViewPager: ViewPagerInterface
        ): ProductCategoryFragment {
            val fragment = ProductCategoryFragment()
            fragment.interfaceHomeMain = interfaceHomeMain
            fragment.interfaceViewPager = interfaceViewPager
            return fragment
        }
    }

    fun refreshHome() {
        interfaceHomeMain?.refresh()
    }

    override fun onBindingReady() {
        super.onBindingReady()
        refreshHome()

        val isTablet = if (isTabletLayout()) true else false

        if (isTablet){
            // On tablets the activity's refresh state drives onLoadingChanged, which hides the add
            // button while loading.
            ViewUtils.attachRefreshListener(requireActivity()) { onLoadingChanged(it) }
        }
        adapter = CategoryAdapter(requireContext(), dataList, this, interfaceHomeMain, isTablet)
        layoutManager = LinearLayoutManager(requireContext())

        binding.veilList.apply {
            setVeilLayout(R.layout.recycler_assign_category_product_list)
            setAdapter(this@ProductCategoryFragment.adapter)
            setLayoutManager(this@ProductCategoryFragment.layoutManager)
            addVeiledItems(10)
        }

        binding.addButton.setOnClickListener { onAddClick(it) }

        binding.swipeRefresh.setOnRefreshListener { onRefresh() }

        binding.inputSearch.apply {
            filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(this@ProductCategoryFragment.resources.getInteger(R.integer.max_name_length))
            )
        }

        // Runs no request. When the box is emptied it copies the snapshot back, but only if the
        // contents differ, because ArrayList equality compares elements.
        binding.inputSearch.doAfterTextChanged {
            if (binding.inputSearch.text.isNullOrEmpty()) {
                keyword = ""
                if (dataList != filteredList) {
                    dataList.clear()
                    dataList.addAll(filteredList)
                    adapter.notifyDataSetChanged()
                    binding.emptyState.container.visibility = View.GONE
                }
            }
        }

        // Disposes any running load and resets isLoading so the guard in loadCategories lets the
        // search through. Clearing dataList makes the first-page branch veil the list.
        binding.inputSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                keyword = binding.inputSearch.text.toString()
                loadDisposable?.dispose()
                isLoading = false
                dataList.clear()
                loadCategories(token, keyword, tokoModel.idToko.toString())
                true
            } else {
                false
            }
        }
        // Loads read idToko from this model, so it has to be set before the first load runs.
        tokoModel = GsonControl.getTokoModel()
    }

    private fun loadCategories(token: String, keyword: String, tokoId: String, page: Int = 1) {
        // A second call during a running request returns here without fetching or veiling.
        if (isLoading) return
        this.page = page
        isLoading = true
        startCountdownSafely()

        // Veils only a fresh first page. A keyword-less load empties the snapshot so that its
        // result fills it again.
        if (page == 1 && dataList.isEmpty()) {
            if (keyword.isEmpty()) {
                filteredList.clear()
            }
            binding.veilList.veil()
            binding.emptyState.container.visibility = View.GONE
        }

        // Kept in loadDisposable as well, so a new search can cancel only this request.
        disposables.add(
            viewModel.fetchCategoryList(token, tokoId, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }  // Identity map
                .subscribeWith(viewModel.createCategoryListObserver())
                .also { loadDisposable = it }
        )
    }

    private fun deleteCategory(token: String, categoryId: String) {
        showLoadingDialog()

        disposables.add(
            viewModel.deleteCategory(token, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }  // Identity map
                .subscribeWith(viewModel.createDeleteObserver())
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Stops the loading state and removes the placeholders so the list does not stay veiled.
        viewModel.unauthorizedMessage.observe(this) {
            isLoading = false
            binding.veilList.unVeil()
        }

        viewModel.categories.observe(this, Observer { data ->
            binding.progressBar.visibility = View.INVISIBLE
            // Compares the old and new lists by their JSON text. If both are "[]", the code skips
            // the update and only unveils and shows the no-category message.
            val gson= Gson()
            val itemOld = gson.toJson(dataList)
            val itemNew = gson.toJson(data)
            isLoading = false

            if (itemOld==itemNew){
                postDelayed2({
                    binding.veilList.unVeil()
                    if (dataList.size == 0) {
                        binding.emptyState.container.visibility = View.VISIBLE
                        binding.emptyState.message.text = getString(R.string.warn_no_cat)
                    } else {
                        binding.emptyState.container.visibility = View.GONE
                    }
                },150)
                return@Observer
            }

            if (data.size == 10) {
                hasMore = false
            }

            dataList.size
            cancelCountdown()
            // A first page replaces the list and a later page is appended to it.
            if (page == 1) {
                dataList.clear()
            }

            dataList.size
            dataList.addAll(data)
            adapter.notifyDataSetChanged()

            // The list is unveiled 150 ms later, and the empty-state message appears only if it
            // ends up with no items.
            postDelayed2({
                binding.veilList.unVeil()
                if (dataList.size == 0) {
                    binding.emptyState.container.visibility = View.VISIBLE
                    binding.emptyState.message.text = getString(R.string.warn_no_cat)
                } else {
                    binding.emptyState.container.visibility = View.GONE
                }
            }, 150)

            // The snapshot is refreshed from every keyword-less result, and filled from a search
            // result only while empty.
            if (keyword.isEmpty() || filteredList.isEmpty()) {
                filteredList.clear()
                filteredList.addAll(dataList)
            }
        })

        viewModel.deleteResult.observe(this, Observer { response ->
            isLoading = false
            dismissLoadingDialog()
            showSnackbar(
                binding.viewData,
                getString(R.string.msg_del_category_success),
                1500,
                MessageUtil.successStyle()
            )
            // The item is removed from dataList and the snapshot by equality, and the stored
            // position goes to the adapter, 0 if none was stored.
            val index = selectedPosition ?: 0
            // dataList uses the model's equality to find the item, while the snapshot matches by
            // idKategori, so both keep the same items.
            dataList.remove(selectedItem)
            filteredList.removeAll { it.idKategori == selectedItem.idKategori }
            adapter.notifyItemRemoved(index)
            if (isTabletLayout()){
                interfaceHomeMain?.reloadHome()
            }
        })

        // A null error shows as an empty message, and the placeholders are removed after 500 ms.
        viewModel.errorMessage.observe(this, Observer { error ->
            dismissLoadingDialog()
            binding.progressBar.visibility = View.INVISIBLE
            isLoading = false
            val messageUtil = MessageUtil.Companion
            messageUtil.show(binding.viewData, error ?: "", 3000)
            postDelayed2({
                binding.veilList.unVeil()
            }, 500)
        })
    }

    /**
     * Reads the store and token again before loading, with the current keyword, for callers
     * outside this fragment.
     */
    fun reloadData(){
        tokoModel = GsonControl.getTokoModel()
        token = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        loadCategories(token,keyword,tokoModel.idToko.toString())
    }

    /**
     * Rereads the token, moves the pager to its first page and reloads. Since dataList is not
     * cleared here, a list already on screen is not veiled, and the page-1 result replaces it.
     */
    override fun onResume() {
        super.onResume()
        token =  PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        interfaceViewPager?.setPage(0)
        loadCategories(token,keyword,tokoModel.idToko.toString())
    }

    private fun onAddClick(view: View) {
        // Selects a new empty model, which clears the selection from every listed item whose id
        // differs from it, before the add screen opens.
        onItemSelected(-1, DataProductKategoriModel())
        interfaceHomeMain?.let { interfaceHomeMain ->
            val fragment = ProductCategoryAddFragment.newInstance(interfaceHomeMain)
            val args = Bundle()
            // The add fragment gets an empty arguments bundle.
            fragment.arguments = args
            interfaceHomeMain.addFragment(fragment, true)
        }
    }

    /**
     * Marks the tapped item and unmarks every other adapter item by id. Any exception is sent to
     * Crashlytics with the tag, file name and first stack frame line, not rethrown.
     */
    override fun onItemSelected(position: Int, item: DataProductKategoriModel) {
        try {
            item.selected = true
            for (i in adapter.items) {
                if (i.idKategori != item.idKategori) {
                    i.selected = false
                }
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                java.lang.Error(
                    "${AppInfo.getTag()} ${e.message} in a file named: ${SnackbarHelper.getFileName(
                        binding.root
                    )}, in line: ${e.stackTrace[0].lineNumber}"
                )
            )
        }
    }

    /**
     * Only records the target and shows the confirmation. The request is sent from
     * onInfoActionDone once the user confirms.
     */
    override fun onDeleteClick(position: Int, item: DataProductKategoriModel) {
        selectedPosition = position
        selectedItem = item
        action = "Delete"
        val title = getString(R.string.action_del_kategori)
        val message = "Kamu yakin akan menghapus data kategori ini ?"
        showInfoDialog(title, message)
    }

    override fun onInfoActionDone() {
        if (action == "Delete") {
            deleteCategory(token, selectedItem.idKategori.toString())
        }
    }

    /**
     * Clearing the list makes the load veil it again. The swipe spinner stops right away, and the
     * veil shows progress.
     */
    private fun onRefresh() {
        dataList.clear()
        loadCategories(token,keyword,tokoModel.idToko.toString())
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Hides the add button at once while loading, and shows it again 50 ms after loading ends.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.addButton.visibility = View.GONE
        } else {
            postDelayed2({
                binding.addButton.visibility = View.VISIBLE
            }, 50)
        }
    }
}
