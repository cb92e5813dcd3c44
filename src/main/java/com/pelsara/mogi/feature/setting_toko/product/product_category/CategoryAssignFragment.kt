/*
 * Shows a searchable list of product categories and lets the user toggle several of them, then
 * returns the chosen set as JSON through a fragment result. The caller sends the categories
 * already chosen under "requestPickCategory". That listener restores the selection, reads the
 * token and starts the first load, so no list is fetched before that result arrives.
 * loadCategories subscribes to the view model's fetch, and the categories observer marks rows
 * already in selectedCategories, fills or appends to categories, and keeps a copy in
 * filteredCategories for when the search box is cleared. onSaveClick sends selectedCategories back
 * under "pickCategoryResult".
 */
package com.pelsara.mogi.feature.setting_toko.product.product_category

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ItemListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ActivityZendeRioBinding
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.utils.GsonControl
import app.converter.NameInputFilter
import message.MessageUtil
import app.ui.list.CategoryAssignAdapter

/**
 * Implements ItemListener so the adapter calls onItemSelected when a row is toggled; onItemClick
 * is left empty.
 */
class CategoryAssignFragment :  BaseBindingFragment<ProductCategoryViewModel, ActivityZendeRioBinding>(
    ActivityZendeRioBinding::inflate
), ItemListener<DataProductKategoriModel> {
    /**
     * Set only by newInstance, so it is null when the fragment is built any other way; every use
     * goes through ?. for that reason.
     */
    private var listener: HomeMainInterface? = null

    companion object {
        fun newInstance(interfaceHomeMain: HomeMainInterface): CategoryAssignFragment {
            val fragment = CategoryAssignFragment()
            fragment.listener = interfaceHomeMain
            return fragment
        }
    }

    /**
     * Holds the same instance that createViewModel returns, so the observers and loadCategories
     * work on the model the base class uses.
     */
    private lateinit var viewModel: ProductCategoryViewModel

    override fun createViewModel(): ProductCategoryViewModel {
        return ViewModelProvider(this).get(ProductCategoryViewModel::class.java).also {
            viewModel = it
        }
    }

    private lateinit var layoutManager: LinearLayoutManager
    private var hasMore: Boolean = true
    private var isLoading = false
    /**
     * The adapter holds this same list object, so it is only ever changed in place with clear and
     * addAll and never reassigned.
     */
    private var categories = ArrayList<DataProductKategoriModel>()
    /**
     * A copy of categories that the text watcher restores when the search box is emptied, without
     * another request.
     */
    private var filteredCategories = ArrayList<DataProductKategoriModel>()
    /**
     * Kept in the order the user toggled items; the requestPickCategory result replaces it as a
     * whole.
     */
    private var selectedCategories = ArrayList<DataProductKategoriModel>()
    private lateinit var adapter: CategoryAssignAdapter
    private var page = 1
    private var searchKeyword = ""
    /**
     * Set only when the requestPickCategory result arrives; search and refresh read it, so that
     * result must come first.
     */
    private lateinit var token: String
    private lateinit var idToko: String
    /**
     * On phones, leaving the screen restores keyboard resize mode and shows the host navigation
     * again.
     */
    override fun onPause() {
        super.onPause()
        if (!isTabletLayout()){
            setAdjustResize()
            listener?.setNavigationVisible(true)
        }
    }
    fun setTopMarginBasedOnTabletMode() {
        // Uses the host's top margin, or 0 when there is no listener.
        postDelayed({
            binding.layoutContent.layoutParams =
                    (binding.layoutContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = listener?.getTopMargin() ?: 0
                    }
        }, 50) // Adjust margin after a 50ms delay
    }
    override fun onItemClick(position: Int, data: DataProductKategoriModel) {

    }
    /**
     * Joins names in selection order; for example, "A" then "B" gives "A, B", and an empty
     * selection clears the text.
     */
    private fun updateSelectedText(){
        var message = ""
        for (i in selectedCategories.indices) {
            message += if (i != 0) {
                ", " + selectedCategories[i].nmKategori
            } else {
                selectedCategories[i].nmKategori
            }
        }
        binding.tvSelectedCategory.text = message
    }
    /**
     * Toggles by idKategori rather than by object identity. An item already selected is removed,
     * otherwise it is added. For example, tapping the same row twice adds it and then removes it.
     * Only the tapped row is redrawn.
     */
    override fun onItemSelected(position: Int, data: DataProductKategoriModel) {
        var isSelected = false
        var index = 0
        for (i in selectedCategories.indices) {
            if (data.idKategori == selectedCategories[i].idKategori){
                selectedCategories[i] = data
                isSelected = true
                index = i
            }
        }
        if (!isSelected) {
            selectedCategories.add(data)
        } else {
            selectedCategories.removeAt(index)
        }
        // Flipped after the list update so the model's flag matches its membership in
        // selectedCategories.
        data.selected = !data.selected
        adapter.notifyItemChanged(position)
        updateSelectedText()
    }

    override fun setUpViews() {
        super.setUpViews()
        setTopMarginBasedOnTabletMode()
        binding.toolbar.toolbarTitle.text = getString(R.string.action_pick_category)
        if (isTabletLayout()){
            binding.toolbar.toolbarLayout.visibility = View.INVISIBLE
        } else {
            binding.viewData.setBackgroundColor(
                Color.WHITE
            )
        }
        binding.toolbar.toolbarTitle.setOnClickListener(::onBackPressedClick)
        binding.toolbar.ivBack.setOnClickListener(::onCloseClick)
        // Runs when the caller delivers the starting selection as a JSON array, and is what
        // triggers the first page load.
        setFragmentResultListener("requestPickCategory") { _, bundle ->
            val data = bundle.getString("data")
            val type = object : TypeToken<ArrayList<DataProductKategoriModel>>() {

            }.type
            val selectedData: ArrayList<DataProductKategoriModel> =
                Gson().fromJson(data, type)
            selectedCategories = selectedData
            updateSelectedText()

            token = MultiDexApp.getPrefs().getString("token", "").toString()
            loadCategories(token, idToko, searchKeyword)
        }
        // Shop id for every request, taken from the currently selected shop.
        idToko = GsonControl.getSelectedToko().idToko.toString()
        binding.btnDone.setOnClickListener(::onSaveClick)
        // The adapter shares the categories list, so the notify calls in the observer must match
        // the changes made to it.
        adapter = CategoryAssignAdapter(requireContext(), categories, this)
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvCategory.setVeilLayout(R.layout.recycler_assign_category_product_list)
        binding.rvCategory.setAdapter(adapter)
        binding.rvCategory.setLayoutManager(layoutManager)
        // Shows 10 placeholder rows until unVeil is called by an observer.
        binding.rvCategory.addVeiledItems(10)

        binding.etSearch.hint = getString(R.string.hint_search_kategori)
        binding.tvTitle.text = getString(R.string.action_pick_category)
        binding.btnDone.text = getString(R.string.action_done_assign_kategori)

        binding.etSearch.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
        )


        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Only an emptied box is handled here; a non-empty search runs on the keyboard's
            // search action. Kotlin's != on ArrayList compares contents, so the list is not
            // redrawn when it already matches the saved copy.
            override fun afterTextChanged(editable: Editable) {
                if (binding.etSearch.text.isNullOrEmpty()) {
                    searchKeyword = ""
                    if(categories != filteredCategories) {
                        categories.clear()
                        categories.addAll(filteredCategories)
                        adapter.notifyDataSetChanged()
                        binding.emptyState.layoutEmpty.visibility = View.GONE
                    }
                }
            }
        })

        binding.etSearch.setOnEditorActionListener(::onSearchEditorAction)
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Ends loading and removes the placeholders so a new request can start.
        viewModel.unauthorizedMessage.observe(this
        
        ) {
            isLoading = false
            binding.rvCategory.unVeil()
        }

        viewModel.categories.observe(this
        
        ) { responseData: ArrayList<DataProductKategoriModel> ->
            for (i in 0 until responseData.size) {
                for (j in 0 until selectedCategories.size) {
                    if (responseData[i].idKategori == selectedCategories[j].idKategori) {
                        responseData[i].selected = true
                    }
                }
            }
            binding.progressLoadMore.visibility = View.INVISIBLE
            if (responseData.size == 10) {
                hasMore = false
            } else {
                binding.progressLoadMore.visibility = View.GONE
            }
            isLoading = false
            val itemFirstIndex = categories.size

            // Pairs with startCountdownSafely in loadCategories.
            cancelCountdown()
            // On page 1 the old rows are removed first, using the count saved before clearing, and
            // then the new ones are inserted.
            if (page == 1) {
                categories.clear()
                adapter.notifyItemRangeRemoved(0, itemFirstIndex)
            }
            // originalSize and the new item count give the appended block. For example, 10
            // existing plus 5 new gives 10 and 5.
            val originalSize = categories.size
            categories.addAll(responseData)

            adapter.notifyItemRangeInserted(originalSize, responseData.size)


            // After 500ms the placeholders go and the empty state shows when no category came
            // back.
            postDelayed({
                binding.rvCategory.unVeil()
                if (categories.size == 0) {
                    binding.emptyState.layoutEmpty.visibility = (View.VISIBLE)
                    binding.emptyState.tvEmptyMessage.text = getString(R.string.warn_no_product)
                } else {
                    binding.emptyState.layoutEmpty
                            .visibility = (View.GONE)
                }
            }, 500)

            // Refills the saved copy only when it is empty. loadCategories empties it only for an
            // unsearched first page.
            if (filteredCategories.isEmpty()){
                if(categories != filteredCategories) {
                    filteredCategories.addAll(categories)
                }
            }

        }


        viewModel.errorMessage.observe(this
        
        ) { errorMessage: String? ->
            binding.progressLoadMore.visibility = View.INVISIBLE
            isLoading = false
            // Shows an empty message when the error is null.
            MessageUtil.show(binding.viewData, errorMessage ?: "", 3000
            )
            postDelayed({ binding.rvCategory.unVeil() }, 500)
        }

    }

    private fun loadCategories(token: String, idToko: String, searchKeyword: String, page: Int = 1) {

        // Overlapping requests are dropped. isLoading is reset in the categories and error observers.
        if (isLoading) {
            return
        }
        // Saved so the categories observer knows whether to replace the list or append to it.
        this.page = page
        isLoading = true
        startCountdownSafely()

        if (page == 1) {
            // The copy is cleared only for a load without a keyword, so search results never
            // overwrite the saved full list.
            if (searchKeyword.isEmpty()){
                filteredCategories.clear()
            }
            binding.rvCategory.veil()
            binding.emptyState.layoutEmpty.visibility = View.GONE

        }

        // Added to disposables so the request is disposed with the fragment; results reach this
        // screen only through the view model's observers registered in observeViewModel.
        disposables.add(
            viewModel.fetchCategoryList(token, idToko, searchKeyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createCategoryListObserver())
        )
    }
    private fun onSaveClick(v: View) {
        // The whole selection is serialized, including any item restored from the starting result.
        val data = Gson().toJson(selectedCategories)
        setFragmentResult("pickCategoryResult", bundleOf("data" to data))
        if (isTabletLayout()){
            handleSessionTimeout()
        } else {
            listener?.closeFragment()
        }
    }
    private fun onCloseClick(v: View) {
        if (isTabletLayout()){
            listener?.closeFragment()
        } else {
            handleSessionTimeout()
        }
    }
    private fun onBackPressedClick(v: View) {
        if (isTabletLayout()){
            listener?.closeFragment()
        } else {
            handleSessionTimeout()
        }
    }
    /**
     * Only the keyboard's search action starts a load; other actions return false so their default
     * handling still runs.
     */
    private fun onSearchEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            searchKeyword = binding.etSearch.text.toString()
            loadCategories(token, idToko, searchKeyword)

            return true
        }
        return false
    }
    /** Back to the window's resize mode for the keyboard. */
    private fun setAdjustResize() {
        adjustSoftInputResize()
    }

    /**
     * Reloads page 1 with the current keyword; the pull spinner is cleared at once because the
     * veil shows progress instead.
     */
    private fun onRefresh() {
        loadCategories(token, idToko, searchKeyword)
        binding.swipeRefresh.isRefreshing = false
    }
}
