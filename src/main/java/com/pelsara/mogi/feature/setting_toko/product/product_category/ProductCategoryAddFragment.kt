/*
 * Runs a form that adds or edits a product category for the selected toko: a name field, a flexbox
 * list of assigned products, and save, delete and pick-product buttons. onBindingReady reads an
 * optional category from the arguments. When one is present the form switches to edit mode, and
 * fetchCategoryName loads its products, which observeViewModel copies into selectedProducts.
 * Saving an existing category or deleting one goes through a confirmation dialog, and
 * onInfoActionDone reads actionType to choose saveCategory or deleteCategory. On success a block
 * dialog covers the form and a snackbar shows; after a delay the cover is lifted and
 * handleSessionTimeout runs.
 */
package com.pelsara.mogi.feature.setting_toko.product.product_category

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProfileBinding as ActivityProductCategoryAddBinding
import com.pelsara.mogi.feature.setting_toko.product.ProductAssignFragment
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.MultiSelectModel
import com.pelsara.mogi.utils.GsonControl
import app.converter.AppInfo
import app.converter.NameInputFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helper.SnackbarHelper
import app.callback.HomeMainInterface
import app.callback.ImageResultListener
import message.MessageUtil
import app.graph.PreferenceHelper
import app.ui.list.MultiSelectAdapter

/**
 * The fragment passes itself to MultiSelectAdapter as the listener, and chip removals arrive in
 * onItemRemoved.
 */
class ProductCategoryAddFragment :
    BaseBindingFragment<ProductCategoryViewModel, ActivityProductCategoryAddBinding>(
        ActivityProductCategoryAddBinding::inflate
    ),
    ImageResultListener {

    private var savedArguments : Bundle? = null
    private var token: String = ""
    /**
     * Set to "Update" or "Delete" just before a confirmation dialog opens; onInfoActionDone treats
     * any value other than "Delete" as a save.
     */
    private var actionType: String = ""
    private var homeInterface: HomeMainInterface? = null
    /**
     * Null means add mode and non-null means edit mode; the saveResult observer also reads it to
     * choose the success message.
     */
    private var selectedCategory : DataProductKategoriModel? = null
    private lateinit var viewModel : ProductCategoryViewModel
    private lateinit var adapter : MultiSelectAdapter
    /**
     * Rebuilt from selectedProducts on every save click, so it matches the chips shown at that
     * moment.
     */
    private val selectedProductIds: ArrayList<String> = arrayListOf()
    /**
     * Stays empty when adding; only the update path in onSaveClicked sets it to the category's id.
     */
    private var categoryId: String = ""
    /**
     * Holds the nmToko of each toko in the edited category and is passed as the idtoko argument of
     * saveCategory; it stays empty in add mode.
     */
    private var tokoNames :ArrayList<String> = arrayListOf()
    /**
     * Backing list handed to the adapter; every change mutates it in place and then sends matching
     * adapter notifications.
     */
    private val selectedProducts: ArrayList<MultiSelectModel> = arrayListOf()
    private val inputFields: MutableList<EditText> = ArrayList()
    /**
     * Set only by validateName; while it is true, each edit to the name field clears the error
     * styling.
     */
    private var hasError = false
    private var toko = DataTokoModel()

    override fun createViewModel(): ProductCategoryViewModel {
        // Kept in a field so that observeViewModel and the request methods use this same instance.
        viewModel = ViewModelProvider(this)[ProductCategoryViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()

        if(isTabletLayoutFlag()) {
            binding.toolbar.toolbarAction.visibility = View.INVISIBLE
            binding.container.setBackgroundColor(Color.WHITE)
        } else {
            adjustSoftInputResize()
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        // Runs before savedArguments is read; the margin comes from homeInterface, which is set
        // only by newInstance.
        scheduleMarginUpdate()
        savedArguments = arguments

        // Replaces the chip list with the products returned by the picker. For example, with 3
        // chips shown and 5 returned, rows 0 to 2 are reported removed and then rows 0 to 4
        // inserted.
        setFragmentResultListener("pickProductResult") { _, bundle ->
            val json = bundle.getString("data")

            val products = Gson().fromJson<ArrayList<MultiSelectModel>>(
                json,
                object : TypeToken<ArrayList<MultiSelectModel>>() {}.type
            )

            // The old size is captured before clear(), because the removal notice needs the count
            // of rows that existed.
            val size = selectedProducts.size
            selectedProducts.clear()
            selectedProducts.addAll(products)
            adapter.notifyItemRangeRemoved(0, size)
            adapter.notifyItemRangeInserted(0, selectedProducts.size)
        }

        val res = resources

        val toolbar = binding.toolbar.toolbarTitle
        val backIcon = binding.toolbar.ivBack

        toolbar.text = getString(R.string.action_add_kategori)

        toolbar.setOnClickListener { handleSessionTimeout() }
        backIcon.setOnClickListener { handleSessionTimeout() }

        // The toolbar title, the back icon and the secondary button all route to
        // handleSessionTimeout.
        binding.secondaryButton.setOnClickListener { handleSessionTimeout() }

        inputFields.add(binding.etNamaProduct)

        // Only etNamaProduct is in the list, so every field gets max_name_length and the 0 branch
        // is never taken.
        for (field in inputFields) {
            val maxLength = if (field == binding.etNamaProduct) {
                res.getInteger(R.integer.max_name_length)
            } else {
               0
            }

            field.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(maxLength))
            field.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // The check on hasError means that typing does nothing to the styling until a
                    // failed validation has marked the field.
                    if (hasError) clearFieldError(field)
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }

        adapter = MultiSelectAdapter(requireContext(), selectedProducts, false,this)
        binding.recyclerView.adapter = adapter

        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.recyclerView.layoutManager = flexboxLayoutManager

        // Read once here; every later request uses this value.
        token = PreferenceHelper.getString(MultiDexApp, "token", "")

        // With no arguments the string is empty, and a missing data key becomes the text null.
        // Gson yields null for both, so the form stays in add mode.
        val jsonString = savedArguments?.let { "${it.getString("data")}" } ?: ""

        selectedCategory = Gson().fromJson(jsonString, DataProductKategoriModel::class.java)

        binding.fourthButton.setOnClickListener { onSaveClicked(it) }

        binding.thirdButton.setOnClickListener { onDeleteClicked(it) }

        binding.primaryButton.setOnClickListener { onPickProductClicked(it) }

        // Edit mode: the title, name and save label change, and the toko names are gathered before
        // the product list is fetched.
        if(selectedCategory != null){
            toolbar.text = getString(R.string.action_change_category)
            binding.etNamaProduct.setText(selectedCategory?.nmKategori.toString())
            binding.fourthButton.text = getString(R.string.action_change)

            for(t in selectedCategory?.toko ?: ArrayList()){
                tokoNames.add(t.nmToko.toString())
            }

            // The detail request uses the currently selected toko's id, not the ids of the
            // category's own tokos.
            fetchCategoryName(token,selectedCategory?.idKategori.toString(),GsonControl.getSelectedToko().idToko.toString())
        }

        // Fills the header with the selected toko's image and name in both add and edit mode.
        toko = GsonControl.getSelectedToko()
        Glide.with(this)
            .load(toko.gambar)
            .placeholder(R.drawable.ic_default_toko)
            .into(binding.avatar)

        binding.infoText.text = toko.nmToko
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the tablet layout pops the back stack as the form closes. A failure is reported to
        // Crashlytics rather than thrown.
        if(!isTabletLayoutFlag()) return
        try{
            if((activity?.supportFragmentManager?.fragments?.size ?: 0) > 0){
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
        }catch (ex: Exception){
            val sb = StringBuilder()
            sb.append(AppInfo.appName())
                .append(" ")
                .append(ex.message)
                .append(" in a file named: ")
                .append(SnackbarHelper.fileNameOf(binding.root))
                .append(", in line: ")
                .append(ex.stackTrace.first().lineNumber)
            FirebaseCrashlytics.getInstance().recordException(Error(sb.toString()))
        }
    }

    /**
     * Posts applyTopMargin to the main looper 50 ms later instead of running it at once.
     */
    fun scheduleMarginUpdate() {
        Handler(Looper.getMainLooper()).postDelayed({
            applyTopMargin()
        }, 50)
    }
    private fun applyTopMargin() {
        val layoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
        // Without a homeInterface the divider's top margin falls back to 0.
        layoutParams.topMargin = homeInterface?.topOffset() ?: 0
        binding.divider.layoutParams = layoutParams
    }

    /**
     * The position comes from the adapter and indexes straight into selectedProducts, so the two
     * stay in the same order.
     */
    override fun onItemRemoved(type: String, position: Int) {
        selectedProducts.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    /**
     * The current selection is posted as JSON under requestPickProduct before
     * ProductAssignFragment is shown. The reply comes back through the pickProductResult listener.
     * Nothing happens when homeInterface is null.
     */
    private fun onPickProductClicked(view: View) {
        homeInterface?.let {
            val json = Gson().toJson(selectedProducts)

            setFragmentResult(
                "requestPickProduct",
                bundleOf("data" to json)
            )

            homeInterface?.showFragment(ProductAssignFragment.newInstance(it,""), true)
        }
    }

    /**
     * The id list is filled before validation, so it is ready for onInfoActionDone after the
     * confirmation.
     */
    private fun onSaveClicked(view: View) {
        selectedProductIds.clear()
        for(model in selectedProducts){
            selectedProductIds.add(model.id.toString())
        }

        // validateName returns true on error, so an empty name stops the save here.
        if(validateName()) return

        // An existing category needs confirmation first. A new one is saved at once, with
        // categoryId still empty.
        if(selectedCategory?.idKategori != null){
            categoryId = selectedCategory?.idKategori.toString()
            actionType = "Update"

            showInfoDialog(
                "Ubah Kategori",
                "Kamu yakin akan mengubah data kategori ini ?"
            )
        }else{
            saveCategory(token, categoryId, binding.etNamaProduct.text.toString(), tokoNames, selectedProductIds)
        }
    }

    private fun onDeleteClicked(view: View) {
        actionType = "Delete"

        showInfoDialog(
            "Hapus Kategori",
            "Kamu yakin akan menghapus data kategori ini ?"
        )
    }

    /**
     * Returns true when the name is empty, after showing the warning text and the error
     * background; otherwise it returns false with hasError reset.
     */
    private fun validateName(): Boolean {
        hasError = false
        val nameLength = SnackbarHelper.textLength(binding.etNamaProduct)

        if (nameLength == 0) {
            binding.etNamaProduct.setBackgroundResource(R.drawable.form_bg_error)
            binding.titleText.text = getString(R.string.warn_empty_name_cat)
            binding.titleText.visibility = View.VISIBLE
            hasError = true
        }

        return hasError
    }

    /**
     * Restores the normal background and hides the warning; it leaves hasError as it is.
     */
    private fun clearFieldError(field: EditText) {
        if (field == binding.etNamaProduct) {
            binding.etNamaProduct.setBackgroundResource(R.drawable.form_bg)
            binding.titleText.visibility = View.GONE
        }
    }

    override fun onInfoActionDone() {
        super.onInfoActionDone()
        // For any action other than "Delete", validateName runs again before the save proceeds.
        if(actionType == "Delete") {
            deleteCategory(token, selectedCategory?.idKategori.toString())
        }else{
            if(validateName()) return
            saveCategory(token, categoryId, binding.etNamaProduct.text.toString(), tokoNames, selectedProductIds)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null detail becomes an empty model, which leaves the chip list empty. The local
        // selectedCategory here shadows the field of the same name.
        viewModel.categoryDetail.observe(this) {
            dismissLoadingDialog()

            val selectedCategory = it ?: DataProductKategoriModel()
            val size = selectedProducts.size
            selectedProducts.clear()

            for(model in selectedCategory.barang ?: ArrayList()){
                selectedProducts.add(MultiSelectModel(model.idBarang, model.nmBarang))
            }
            adapter.notifyItemRangeRemoved(0,size)
            adapter.notifyItemRangeInserted(0,selectedProducts.size)
        }
        // The block dialog and the 1500 ms snackbar start together, and the 1750 ms delay lifts
        // the cover only after the snackbar's duration has passed.
        viewModel.saveResult.observe(this) {
            dismissLoadingDialog()
            var resultMessage = getString(R.string.msg_add_category_success)
            if(selectedCategory != null) { resultMessage = getString(R.string.msg_chg_category_success)}
            showSnackbar(binding.viewParent, resultMessage, 1500, MessageUtil.SUCCESS)
            closeScreen()

            Handler(Looper.getMainLooper()).postDelayed({
                clearState()
                handleSessionTimeout()
            }, 1750)
        }
        // Same sequence as a save, except that handleSessionTimeout waits a further 100 ms, so it
        // runs about 1850 ms after the result.
        viewModel.deleteResult.observe(this) {
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, getString(R.string.msg_del_category_success), 1500, MessageUtil.SUCCESS)
            closeScreen()

            Handler(Looper.getMainLooper()).postDelayed({
                clearState()
                Handler(Looper.getMainLooper()).postDelayed({
                    handleSessionTimeout()
                }, 100)
            }, 1750)
        }
        // Every failure path dismisses the loading dialog; a null message shows an empty snackbar.
        viewModel.errorMessage.observe(this) { it ->
            dismissLoadingDialog()
            showSnackbar(binding.viewParent, it ?: "")
        }
    }

    private fun deleteCategory(token: String, idkategori: String){
        showLoadingDialog()

        // The request is subscribed on the io scheduler and observed on the main thread, and the
        // view model's delete observer receives the result; map passes each value through
        // unchanged.
        val disposable = viewModel.deleteCategory(token,idkategori)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createDeleteObserver())
        // Added to disposables, like every subscription started by this fragment.
        disposables.add(disposable)
    }

    private fun fetchCategoryName(token: String, idkategori: String, idtoko: String){
            showLoadingDialog()

            val disposable = viewModel.fetchCategoryDetail(token,idkategori, idtoko)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .subscribeWith(viewModel.createCategoryDetailObserver())
            disposables.add(disposable)
    }

    private fun saveCategory(
        token: String,
        idkategori: String,
        nmkategori: String,
        idtoko: ArrayList<String>,
        idbarang: ArrayList<String>
    ){
        showLoadingDialog()

        // The arguments are taken as given; tokoNames and selectedProductIds are passed in the
        // state they had when the save was triggered.
        val disposable = viewModel.saveCategory(token,idkategori, nmkategori, idtoko, idbarang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createSaveObserver())
        disposables.add(disposable)
    }

    /** Covers the form while the success message shows; clearState takes the cover away. */
    private fun closeScreen() = showBlockDialog()

    private fun clearState() = hideBlockDialog()

    /**
     * newInstance is the only place homeInterface is set; an instance built another way keeps it
     * null, so the product picker does nothing and the margin stays 0.
     */
    companion object Factory {
        fun newInstance(interfaceHomeMain: HomeMainInterface): ProductCategoryAddFragment {
            val fragment = ProductCategoryAddFragment()
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }
    }
}
