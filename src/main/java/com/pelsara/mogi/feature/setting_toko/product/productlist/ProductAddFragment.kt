/*
 * Runs a form for creating or editing a product: name, harga, description, image, active switch,
 * chosen toko, categories and Satuan rows. A serialized product in the arguments switches it to
 * edit mode: the form is prefilled, product detail is requested, and its observer refills
 * everything and then loads the toko list. Without one, the toko list loads directly and only the
 * toko whose id came in the arguments is preselected. Toko and category choices travel through
 * fragment results as JSON lists, sent under a request key and read back under a result key. Saves
 * and deletes run as Rx calls on the io scheduler, and the LiveData watched in observeViewModel
 * reports the result, while adapters share the fragment's lists and are told about in-place
 * changes.
 */
package com.pelsara.mogi.feature.setting_toko.product.productlist

import app.ui.list.MultiSelectAdapter
import app.ui.list.SatuanAdapter
import app.ui.list.TokoListAdapter as TokoAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ImageResultListener
import app.callback.SatuanClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ContentPageBinding2 as ActivityProductAddBinding
import com.pelsara.mogi.feature.data_toko.ZendeRioFragment
import com.pelsara.mogi.feature.setting_toko.product.product_category.CategoryAssignFragment
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.MultiSelectModel
import com.pelsara.mogi.model.SatuanModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.picker.AttachmentListener
import app.picker.ImagePicker
import message.MessageUtil
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.DateNumberFormatter

/**
 * Serves as the image, Satuan-row and attachment callback target for its pickers and adapters.
 * Instances come from newInstance so homeListener is set; without it the toko and category buttons
 * do nothing and the top margin falls back to 0.
 */
class ProductAddFragment: BaseBindingFragment<ProductListViewModel,ActivityProductAddBinding>(ActivityProductAddBinding::inflate),ImageResultListener,SatuanClickListener,AttachmentListener {
    private lateinit var viewModel: ProductListViewModel
    /**
     * Caret offset the price watcher saves before reformatting, shifted by one when the text grows
     * or shrinks by one character.
     */
    private var cursorPosition: Int = 0
    /**
     * Read from preferences under "token" in setUpViews; lateinit, so any fetch started before
     * that throws.
     */
    private lateinit var tkn:String
    /**
     * Becomes 1 only when the user removes an image the loaded product already had, and is sent to
     * the save call as isDeleteImage.
     */
    private var deleteImageFlag: Int = 0
    /**
     * Parsed from the "data" argument; null means add mode. The detail observer later replaces it
     * with the server copy.
     */
    private var product: DataProductModel?=null
    private lateinit var tokoAdapter: TokoAdapter
    private lateinit var adapterMS: MultiSelectAdapter
    private lateinit var adapterSatuan: SatuanAdapter
    /**
     * Set after a successful crop, a processed image or a delete, and passed to the save call so
     * it knows the image field was touched.
     */
    private var imageChanged:Boolean = false
    /**
     * Set by validate; while it is true, every edit to a field clears that field's error styling.
     */
    private var hasError = false
    /**
     * Layout height of the description field captured at setup and written back whenever its error
     * state is shown or cleared.
     */
    private var descHeight = 0
    private var homeListener: HomeMainInterface? = null
    /**
     * Debounce for Satuan row taps and removals; cleared by a delayed post 150 or 200 ms later,
     * and addSatuanClick refuses to run while it is set.
     */
    private var isBusy: Boolean = false
    /**
     * onItemRemoved deletes the same index from this list and tokoList, so it relies on both
     * holding the same toko in the same order.
     */
    private var selectedTokoIds = arrayListOf<String>()
    /**
     * String "1" or "0" taken from the active switch and sent as isActive.
     */
    private var isActiveValue = "1"
    /**
     * Stays empty for a new product; saveClick copies the product id here before an update.
     */
    private var idBarang = ""
    /**
     * "Delete" or "Update"; onInfoActionDone reads it to decide what the confirmed dialog
     * triggers.
     */
    private var actionType = ""
    /**
     * Category chips shown in rvCategory, kept index-aligned with categories so removal by
     * position touches both.
     */
    private val multiSelectItems = ArrayList<MultiSelectModel>()
    private val categories = ArrayList<DataProductKategoriModel>()
    /**
     * Rebuilt from multiSelectItems at the start of saveClick, so it only needs to be current when
     * a save begins.
     */
    private val selectedCategoryIds = arrayListOf<String>()
    private val editTexts: MutableList<EditText> = ArrayList()
    private val tokoList = arrayListOf<DataTokoModel>()
    /**
     * Rows shown in rvSatuan and sent on save; the first row always counts with multiplier 1.
     */
    private var satuanList: ArrayList<SatuanModel> = arrayListOf()
    /**
     * Every Satuan the server returned; it caps how many rows may exist and supplies each row's
     * options.
     */
    private var allSatuan: ArrayList<SatuanModel> = arrayListOf()

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * activity result API requires. Only a successful crop reaches the picker and marks the image
     * changed; a cancelled or failed crop leaves all state as it was.
     */
    private val cropImage: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                imagePicker.handleCropResult(result.uriContent, Build.VERSION.SDK_INT)
                imageChanged = true
            }
        }

    /**
     * Keeps the fragment-scoped view model in a field so the fetch helpers and observers can reach
     * it directly.
     */
    override fun createViewModel(): ProductListViewModel {
        viewModel = ViewModelProvider(this)[ProductListViewModel::class.java]
        return viewModel
    }

    /**
     * Builds the screen in one pass. The result listeners, adapters and token are all set before
     * any fetch starts, because the fetch observers call into those adapters and lists.
     */
    override fun setUpViews() {
        // Tablet layouts hide the close icon and whiten the content area; phone layouts enable
        // keyboard resizing and whiten the parent.
        if(isTabletLayoutFlag()) {
            binding.toolbar.ivClose.visibility = View.INVISIBLE
            binding.viewContent.setBackgroundColor(Color.WHITE)
        } else {
            adjustSoftInputResize()
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }
        applyTopMargin()
        // Replaces the toko list with the picker's selection and rebuilds the id list in the same
        // order. With 3 old and 2 new entries, positions 0 to 2 are reported removed and then 0 to
        // 1 inserted.
        setFragmentResultListener("pickTokoResult") { _, bundle ->
            val tokos: ArrayList<DataTokoModel> = Gson().fromJson(bundle.getString("data"),object : TypeToken<ArrayList<DataTokoModel>>(){}.type)
            val old = tokoList.size
            tokoList.clear()
            tokoList.addAll(tokos)
            selectedTokoIds.clear()
            for(item in tokoList) {
                selectedTokoIds.add(item.idToko.toString())
            }
            tokoAdapter.notifyItemRangeRemoved(0,old)
            tokoAdapter.notifyItemRangeInserted(0,tokoList.size)
        }
        // Replaces categories and chips with the picker's selection, then rebuilds the id list
        // from the same data.
        setFragmentResultListener("pickCategoryResult") { _, bundle ->
            val datas: ArrayList<DataProductKategoriModel> = Gson().fromJson(bundle.getString("data"),object : TypeToken<ArrayList<DataProductKategoriModel>>(){}.type)
            val old2 = multiSelectItems.size
            multiSelectItems.clear()
            selectedCategoryIds.clear()
            categories.clear()
            categories.addAll(datas)
            for(item in categories) {
                selectedCategoryIds.add(item.idKategori.toString())
                multiSelectItems.add(MultiSelectModel(item.idKategori,item.nmKategori))
            }
            adapterMS.notifyItemRangeRemoved(0,old2)
            adapterMS.notifyItemRangeInserted(0,multiSelectItems.size)
        }

        binding.ivFotoProduct.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_default_product))

        // Hands this fragment to the picker, which implements its listener interfaces and so
        // receives the image and attachment callbacks.
        imagePicker = ImagePicker(requireContext(), this, activity)

        val toolbarTitle = binding.toolbar.toolbarTitle
        toolbarTitle.text = getString(R.string.action_add_produk)
        val ivBack = binding.toolbar.ivBack
        toolbarTitle.setOnClickListener { navigateBack() }
        ivBack.setOnClickListener { navigateBack() }

        // With no arguments the string is empty, and Gson returns null for empty or "null" input,
        // so product stays null and the screen runs in add mode.
        val productData = arguments?.let { "${it.getString("data")}" } ?: ""
        product = Gson().fromJson(productData,DataProductModel::class.java)
        binding.btnCancel.setOnClickListener { navigateBack() }

        // The adapter holds the same list instance, so in-place edits to multiSelectItems show
        // once a notify call follows.
        adapterMS = MultiSelectAdapter(requireContext(), multiSelectItems,false,this)
        binding.rvCategory.adapter = adapterMS

        adapterSatuan = SatuanAdapter(requireContext(),satuanList,this)
        binding.rvSatuan.adapter = adapterSatuan
        binding.rvSatuan.layoutManager = LinearLayoutManager(requireContext())

        // A flexbox layout lets category chips flow left to right and wrap to new lines.
        val fl = FlexboxLayoutManager(requireContext())
        fl.flexDirection = FlexDirection.ROW
        fl.justifyContent = JustifyContent.FLEX_START
        binding.rvCategory.layoutManager = fl
        binding.ivFotoProductDel.setOnClickListener { deleteImage() }
        // Only opens a confirmation; the delete runs in onInfoActionDone once actionType is
        // "Delete".
        binding.btnDelete.setOnClickListener {
            actionType = "Delete"
            showInfoDialog(
                "Hapus Barang",
                "Kamu yakin akan menghapus data barang ini ?"
            )
        }
        binding.btnSave.setOnClickListener { saveClick() }
        binding.btnPickPhoto.setOnClickListener { onPickImage() }

        editTexts.add(binding.etNamaProduct)
        editTexts.add(binding.etHargaProduct)
        editTexts.add(binding.etDescriptionProduct)

        // Saves the description height for later restores; if the parent is not a ConstraintLayout
        // the cast throws, the exception is recorded and descHeight stays 0.
        try{
            val layoutParamsOld = binding.etDescriptionProduct.layoutParams as ConstraintLayout.LayoutParams
            descHeight = layoutParamsOld.height
        }catch (e: Exception){
            val error = Error(AppInfo.getAppName() + " " + e.message + " in a file named: " + ProductAddFragment::class.java.name)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        for (editText in editTexts) {
            // Length caps come from integer resources; the 0 branch applies only to a field
            // outside these three.
            val maxChar = if (editText == binding.etNamaProduct) {
                resources.getInteger(R.integer.max_name_length)
            } else if (editText == binding.etHargaProduct) {
                resources.getInteger(R.integer.max_price_length)
            } else if (editText == binding.etDescriptionProduct) {
                resources.getInteger(R.integer.max_description_length)
            } else {
                0
            }

            // Replaces any filters set in the layout with the name filter plus a length cap.
            editText.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(maxChar))

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                // Only the price field reacts: its value is first clamped to max_harga, then the
                // text is reformatted with the caret kept in place.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (editText == binding.etHargaProduct) {
                            val inputText = editText.text.toString()
                            // Empty input counts as "0" and commas are stripped, so "12,500" is
                            // parsed as 12500.
                            val cleanString = (if (inputText.isEmpty()) "0" else inputText).replace(",", "")
                            try {
                                val numericValue = BigDecimal(cleanString)
                                val maxValue = resources.getInteger(R.integer.max_harga).toBigDecimal()

                                // Over the limit, the text becomes the formatted maximum and the
                                // caret moves to the end. The watcher is detached around setText
                                // so it does not fire on its own change, and the method returns
                                // before the normal formatting below.
                                if (numericValue > maxValue) {
                                    editText.removeTextChangedListener(this)
                                    val maxValueAsString = resources.getInteger(R.integer.max_harga)
                                        .toBigDecimal()
                                        .toString()
                                    editText.setText(DateNumberFormatter.formatNumber(maxValueAsString))
                                    editText.addTextChangedListener(this)
                                    editText.setSelection(editText.length())
                                    return
                                }
                            } catch (e: Exception) {
                                Log.e("errorMessage1", e.message.toString())
                                val error = Error(AppInfo.getInputName() + " " + e.message + " in a file named: " + binding.root.javaClass.name + ", in line: " + e.stackTrace[0].lineNumber)
                                FirebaseCrashlytics.getInstance().recordException(error)
                            }
                            // Caret position and length are captured before formatting so the
                            // caret can be moved by the change in length.
                            cursorPosition = editText.selectionStart
                            val beforeLength = editText.length()
                            // Detached so the setText below does not call this watcher again.
                            editText.removeTextChangedListener(this)
                            val currentText = editText.text.toString()
                            val formattedText = DateNumberFormatter.formatNumber(currentText)
                            editText.setText(formattedText)
                            val afterLength = editText.length()
                            // keep the cursor in place when formatting adds or removes a separator
                            when (afterLength - beforeLength) {
                                // If formatting turns four characters into five while the caret
                                // sat at 4, it moves to 5 and stays after the same digit.
                                1 -> cursorPosition++
                                -1 -> cursorPosition--
                            }
                            // setSelection throws when the adjusted offset is outside the new
                            // text; the caret then goes to the end and the error is recorded.
                            try {
                                editText.setSelection(cursorPosition)
                            } catch (e: Exception) {
                                editText.setSelection(editText.length())
                                val error = Error(AppInfo.getInputName() + " " + e.message + " in a file named: " + binding.root.javaClass.name + ", in line: " + e.stackTrace[0].lineNumber)
                                FirebaseCrashlytics.getInstance().recordException(error)
                            }
                            editText.addTextChangedListener(this)
                        }
                }

                // hasError stays true until the next validate, so each field the user edits after
                // a failed save loses its error styling.
                override fun afterTextChanged(s: Editable) {
                    if (hasError) {
                        resetFieldStyle(editText)
                    }
                }
            })
        }
        binding.switchActive.setOnCheckedChangeListener { buttonView, _ ->
            isActiveValue = if (buttonView.isChecked) "1" else "0"
        }

        binding.btnAddSatuan.setOnClickListener { addSatuanClick() }
        // Sends the current toko list as JSON under "requestPickToko", then opens the picker; its
        // choice comes back through "pickTokoResult".
        binding.btnPickToko.setOnClickListener {
            val home = homeListener
            if (home != null) {
                val bundle = bundleOf("data" to Gson().toJson(tokoList))
                setFragmentResult("requestPickToko", bundle)
                homeListener?.showFragment(ZendeRioFragment.newInstance(home), true)
            }
        }
        // Sends the current categories as JSON under "requestPickCategory"; the picker answers
        // through "pickCategoryResult".
        binding.btnPickCategory.setOnClickListener {
            val home = homeListener
            if (home != null) {
                val bundle = bundleOf("data" to Gson().toJson(categories))
                setFragmentResult("requestPickCategory", bundle)
                homeListener?.showFragment(CategoryAssignFragment.newInstance(home), true)
            }
        }
        tkn = MultiDexApp.getAppPreferenceHelper().getString("token","")
        tokoAdapter = TokoAdapter(requireContext(), tokoList,false,this)
        binding.rvToko.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
        binding.rvToko.adapter = tokoAdapter

        // Edit mode prefills the form from the argument copy. isActive equal to 0 turns the switch
        // off; any other value, null included, turns it on.
        if (product != null) {
            binding.switchActive.isChecked = !(product?.isActive == 0)
            binding.etNamaProduct.setText(product?.nmBarang.toString())
            binding.etDescriptionProduct.setText(product?.descBarang.toString())
            binding.etHargaProduct.setText(product?.harga.toString())
            Glide.with(this)
                .load(product?.gambar)
                .fitCenter()
                .apply(RequestOptions().placeholder(R.drawable.ic_default_product).error(R.drawable.ic_default_product))
                .into(binding.ivFotoProduct)
            binding.tvStatus.visibility = View.VISIBLE
            binding.switchActive.visibility = View.VISIBLE
            binding.tvActive.visibility = View.VISIBLE
            toolbarTitle.text = getString(R.string.action_change_product)
            binding.btnSave.text = getString(R.string.action_change)
            // The detail observer refills the form with server data and then calls fetchTokoList.
            fetchProductDetail(tkn,product?.idBarang.toString())
            // Seeds the ids from the argument copy so the toko observer has something to match if
            // it runs first.
            val tokoList1 = product?.toko ?: arrayListOf()
            for(item in tokoList1) {
                selectedTokoIds.add(item.idToko.toString())
            }
            //hide del button
            val glideUrl1 = product?.gambar ?: ""
            // No image URL means there is nothing to delete, so the delete icon is hidden.
            if(glideUrl1 == "") {
                binding.ivFotoProductDel.visibility = View.GONE
            }
        } else {
            // Add mode loads toko right away; edit mode waits for the detail response.
            fetchTokoList(tkn)
        }
        // Both modes need the full Satuan list for row options and the row cap.
        fetchSatuanList(tkn)
    }

    /**
     * Returns true when any check failed. Checks do not stop at the first failure, so every empty
     * field is marked in a single pass, and an empty toko selection shows a snackbar.
     */
    private fun validate(): Boolean {
        hasError = false
        if (binding.etNamaProduct.text.toString().isEmpty()) {
            binding.etNamaProduct.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvErrorNama.text = getString(R.string.warn_empty_name_product)
            binding.tvErrorNama.visibility = View.VISIBLE
            hasError = true
        }
        if (binding.etDescriptionProduct.text.toString().isEmpty()) {
            binding.etDescriptionProduct.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvErrorDescription.text = getString(R.string.warn_empty_desc_product)
            binding.tvErrorDescription.visibility = View.VISIBLE
            hasError = true
            // Marking the description as an error writes the saved height back to its layout.
            try{
                val layoutParams = binding.etDescriptionProduct.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = descHeight
                binding.etDescriptionProduct.layoutParams = layoutParams
            }catch (e: Exception){
                val error = Error(AppInfo.getAppName() + " " + e.message + " in a file named: " + ProductAddFragment::class.java.name)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
        if (binding.etHargaProduct.text.toString().isEmpty()) {
            binding.etHargaProduct.setBackgroundResource(R.drawable.form_bg_error)
            binding.tvErrorHarga.text = getString(R.string.warn_empty_product_price)
            binding.tvErrorHarga.visibility = View.VISIBLE
            hasError = true
        }
        if(selectedTokoIds.isEmpty()) {
            showSnackbar(binding.viewParent,"Minimal 1 Toko di pilih.")
            hasError = true
        }
        return hasError
    }

    /**
     * Undoes the error styling of validate for just the given field, hiding its error label and
     * restoring the description height.
     */
    private fun resetFieldStyle(editText: EditText) {
        if (editText == binding.etNamaProduct) {
            binding.etNamaProduct.setBackgroundResource(R.drawable.form_bg)
            binding.tvErrorNama.visibility = View.GONE
        } else if (editText == binding.etHargaProduct) {
            binding.etHargaProduct.setBackgroundResource(R.drawable.form_bg)
            binding.tvErrorHarga.visibility = View.GONE
        } else if (editText == binding.etDescriptionProduct) {
            binding.etDescriptionProduct.setBackgroundResource(R.drawable.form_bg)
            binding.tvErrorDescription.visibility = View.GONE
            try{
                val layoutParams = binding.etDescriptionProduct.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = descHeight
                binding.etDescriptionProduct.layoutParams = layoutParams
            }catch (e: Exception){
                val error = Error(AppInfo.getAppName() + " " + e.message + " in a file named: " + ProductAddFragment::class.java.name)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    /**
     * Runs the delete off the main thread and delivers its result on the main thread to the view
     * model's action observer; the subscription is kept in disposables.
     */
    private fun deleteProduct(token : String, id: String) {
        showLoadingDialog()
        disposables.add(viewModel.deleteProduct(token,id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createActionResultObserver())
        )
    }
    /**
     * Unwraps the response's data before it reaches the detail observer.
     */
    private fun fetchProductDetail(token: String, id: String) {
        showLoadingDialog()
        disposables.add(
            viewModel.fetchProductDetail(token,id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .subscribeWith(viewModel.createProductDetailObserver())
        )
    }
    /**
     * Shows the loading dialog while the Satuan options load.
     */
    private fun fetchSatuanList(token: String) {
        showLoadingDialog()
        disposables.add(
            viewModel.fetchSatuanList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createSatuanListObserver())
        )
    }

    /**
     * Turns form state into a save request. It attaches an optional image part, rejects an empty
     * Satuan list, encodes each row as a JSON pair of id and multiplier, checks that the
     * multipliers divide evenly, and only then shows loading and sends the request.
     */
    private fun saveProduct(
        token: String,
        idBarang: String,
        nmBarang: String,
        descBarang: String,
        harga: String,
        selectedTokoId: ArrayList<String>,
        isActive: String,
        isDeleteImage: Int,
        categories: ArrayList<String>,
        pendingFile: File?,
        imageChanged: Boolean,
        satuanList: ArrayList<SatuanModel>,
    ) {
        var imageFile: MultipartBody.Part? = null
        if(pendingFile != null) {
            val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), pendingFile)
            imageFile = MultipartBody.Part.createFormData("gambar", pendingFile.name, requestFile)
        }
        // Returns before the loading dialog appears, so an empty list leaves only the error
        // snackbar.
        if(satuanList.isEmpty()) {
            showSnackbar(binding.viewParent,"Satuan tidak boleh kosong.", 1500, MessageUtil.errorType())
            return
        }
        val arrayInt = arrayListOf<Int>()
        val satuanListCompute = arrayListOf<String>()
        // Row 0 is sent and checked with multiplier 1 whatever it holds. Rows with multipliers 12
        // and 3 after the first give pairs like [id,1], [id,12], [id,3].
        for((i,xx) in satuanList.withIndex()) {
            val factor = arrayListOf<Any>()
            factor.add(xx.idSatuan.orEmpty())
            factor.add(if(i ==0) 1 else xx.multiplier)
            arrayInt.add(if(i ==0) 1 else xx.multiplier)
            satuanListCompute.add(Gson().toJson(factor))
        }
        // Sorted from largest to smallest so each value is compared with the next smaller one.
        arrayInt.sortDescending()

        // every multiplier has to be divisible by the next smaller one
        var isSatuanValid = true
        // Checks neighbouring pairs. [12,3,1] passes, since 12%3 and 3%1 are 0; [12,5,1] fails at
        // 12%5=2. A single row leaves nothing to compare and passes.
        for(i in arrayInt.indices) {
            if(i == arrayInt.size-1) {
                break
            }
            val current = arrayInt[i]
            val next = arrayInt[i + 1]
            if(current % next == 0) {
                isSatuanValid = true
            } else {
                isSatuanValid = false
                break
            }
        }
        if(!isSatuanValid) {
            showSnackbar(binding.viewParent,"Perhitungan satuan tidak sesuai.", 1500, MessageUtil.errorType())
            return
        }
        // Loading appears only after both local checks pass.
        showLoadingDialog()
        disposables.add(
            viewModel.saveProduct(
                token, idBarang, nmBarang, descBarang, harga,
                selectedTokoId,isActive,isDeleteImage,categories, imageFile,imageChanged,satuanListCompute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createSaveResultObserver())
        )
    }

    /**
     * Shows no loading dialog of its own; the toko observer still calls hideLoadingDialog.
     */
    private fun fetchTokoList(token: String) {
        disposables.add(
            viewModel.fetchToko(token,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createTokoListObserver())
        )
    }

    /**
     * On tablet layouts, each close pops the top back-stack entry whenever the activity's manager
     * holds any fragment. Phone layouts skip this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(!isTabletLayoutFlag())
            return
        try {
            val listSize = activity?.supportFragmentManager?.fragments?.size ?: 0
            if(listSize > 0)
                activity?.supportFragmentManager?.popBackStack()
        } catch (e: Exception) {
            val error = Error(AppInfo.getViewName() + " " + e.message + " in a file named: " + binding.root.javaClass.name + ", in line: " + e.stackTrace[0].lineNumber)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * Rebuilds category ids from the chips, then validates. An existing product goes through a
     * confirmation dialog before saving; a new one is saved at once with an empty idBarang.
     */
    private fun saveClick() {
        selectedCategoryIds.clear()
        for (item in multiSelectItems) {
            selectedCategoryIds.add(item.id.toString())
        }
        if (validate()) {
            return
        }
        // Edit mode takes the id from the product and defers the save to onInfoActionDone with
        // actionType "Update".
        if (product?.idBarang != null) {
            idBarang = product?.idBarang.toString()
            actionType = "Update"
            showInfoDialog(
                "Ubah Barang",
                "Kamu yakin akan mengubah data barang ini ?"
            )
        } else {
            saveProduct(
                tkn,
                idBarang,
                binding.etNamaProduct.text.toString(),
                binding.etDescriptionProduct.text.toString(),
                binding.etHargaProduct.text.toString().replace(",", ""),
                selectedTokoIds,
                isActiveValue,
                deleteImageFlag,
                selectedCategoryIds,
                pendingFile,
                imageChanged,
                satuanList
            )
        }
    }

    /**
     * Adds one empty row, but never more rows than there are Satuan in allSatuan. Until that list
     * arrives it is empty, so with no rows the check 0 == 0 refuses to add.
     */
    private fun addSatuanClick() {
        if(isBusy) {
            return
        }
        if(allSatuan.size == satuanList.size) {
            showSnackbar(binding.viewParent,"Semua satuan sudah tampil")
            return
        }
        satuanList.add(SatuanModel())
        // A new adapter is built over the same satuanList and attached instead of notifying the
        // old one.
        adapterSatuan = SatuanAdapter(requireContext(),satuanList,this@ProductAddFragment)
        binding.rvSatuan.adapter = adapterSatuan
    }

    /**
     * Clears the local image and shows the default drawable. deleteImageFlag is raised only when
     * the product already had a server image; imageChanged is raised in every case.
     */
    private fun deleteImage() {
        if ((product?.gambar ?: "") != "") {
            deleteImageFlag = 1
        }
        imageChanged = true
        pendingFile = null
        photoFileTemp = null
        Glide.with(this)
            .load(R.drawable.ic_default_product)
            .fitCenter()
            .into(binding.ivFotoProduct)
        binding.ivFotoProductDel.visibility = View.GONE
    }

    /**
     * Opens the cropper on a square 1:1 area that outputs PNG at the size given in integer
     * resources; the result comes back through cropImage.
     */
    private fun startCrop(uri: Uri) {
        cropImage.launch(
            CropImageContractOptions(
                uri,
                CropImageOptions(
                    guidelines = CropImageView.Guidelines.ON,
                    outputCompressFormat = Bitmap.CompressFormat.PNG,
                    cropShape = CropImageView.CropShape.RECTANGLE,
                    outputRequestWidth = resources.getInteger(R.integer.output_width),
                    outputRequestHeight = resources.getInteger(R.integer.output_height),
                    maxZoom = 99999,
                    fixAspectRatio = true,
                    aspectRatioX = 1,
                    aspectRatioY = 1
                )
            )
        )
    }

    /**
     * Takes the cropped file, decodes and resizes it, compresses it into pendingFile for upload
     * and previews the resized bitmap. imageChanged is set and the delete icon shown.
     */
    override fun onImageResult(
        filePath: String?,
        isSaved: Boolean,
        imageSized: Boolean,
        isResized: Boolean,
        imageUri: String?
    ) {
        photoFileTemp = if (filePath != null) {
            File(filePath)
        } else {
            null
        }
        val bitmap = BitmapFactory.decodeFile(photoFileTemp?.absolutePath)
        val resizedBitmap = resizeBitmap(bitmap)
        pendingFile = compressToFile(resizedBitmap)
        Glide.with(this)
            .load(resizedBitmap)
            .fitCenter()
            .apply(RequestOptions().placeholder(R.drawable.ic_default_product).error(R.drawable.ic_default_product))
            .into(binding.ivFotoProduct)
        // The delete icon is forced visible right after this call, whatever the call decided.
        updateDeleteIcon(binding.ivFotoProduct,binding.ivFotoProductDel,R.drawable.ic_default_product)
        imageChanged = true
        binding.ivFotoProductDel.visibility = View.VISIBLE
    }

    override fun onAttachmentCleared() {}

    override fun onAttachmentCanceled() {}

    companion object {
        /**
         * Sets homeListener on the new instance, which the pickers, showFragment calls and top
         * margin depend on.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): ProductAddFragment {
            val fragment = ProductAddFragment()
            fragment.homeListener = interfaceHomeMain
            return fragment
        }

        @JvmStatic
        fun onViewClick(fragment: ProductAddFragment, view: View) = fragment.onPickImage()
    }

    /**
     * Starts a crop on the file held in photoFile; without one, nothing happens.
     */
    override fun onCameraResult(data: Intent?) {
        super.onCameraResult(data)
        val file = photoFileTemp
        if(file != null) {
            val uri = file.toUri()
            startCrop(uri)
        }
    }

    /**
     * Starts a crop on the picked URI; a null intent or URI does nothing.
     */
    override fun onGalleryResult(data: Intent?) {
        super.onGalleryResult(data)
        data?.let {
            it.data?.let { uri ->
                startCrop(uri)
            }
        }
    }

    /**
     * Position -1 is RecyclerView's no-position value and is ignored. The row is removed by
     * equality, then all remaining rows are rebound so their positions stay correct. Taps are
     * blocked for 200 ms afterwards.
     */
    override fun onItemRemove(position: Int, data: SatuanModel) {
        if(position == -1) {
            return
        }
        if(isBusy) {
            return
        }
        isBusy = true
        try {
            satuanList.remove(data)
            adapterSatuan.notifyItemRemoved(position)
            adapterSatuan.notifyItemRangeChanged(0,satuanList.size)
        } catch (e:Exception) {
            val error = Error(AppInfo.getAdapterName() + " " + e.message + " in a file named: " + binding.root.javaClass.name + ", in line: " + e.stackTrace[0].lineNumber)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        postDelayed({ isBusy = false }, 200L)
    }

    /**
     * The toko and detail observers are added only when none exist yet, so running this again does
     * not add duplicates for them; the other LiveData have no such guard.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        if(!viewModel.tokoListLiveData.hasObservers())
        // Rebuilds tokoList from the server list. In edit mode the order follows selectedTokoIds,
        // and ids without a match are left out. In add mode only the toko matching the "idToko"
        // argument is kept and selected; with no arguments the id is empty and none is.
        viewModel.tokoListLiveData.observe(this) { productList ->
            hideLoadingDialog()
            val old = tokoList.size
            tokoList.clear()
            if(product != null) {
                for(idItem in selectedTokoIds) {
                    for(tokoItem in productList) {
                        if(tokoItem.idToko.toString() == idItem)
                            tokoList.add(tokoItem)
                    }
                }
            } else {
                val idToko = arguments?.let { "${it.getString("idToko")}" } ?: ""
                selectedTokoIds.clear()
                for(item in productList) {
                    if(idToko.isNotEmpty() && item.idToko.toString() == idToko) {
                        selectedTokoIds.add(item.idToko.toString())
                        tokoList.add(item)
                    }
                }
            }
            tokoAdapter.notifyItemRangeRemoved(0,old)
            tokoAdapter.notifyItemRangeInserted(0,tokoList.size)
        }

        if(!viewModel.productDetailLiveData.hasObservers())
        // Replaces Satuan rows, categories, chips and toko ids with the server copy, then loads
        // toko to resolve the ids and refills the form. A null response is treated as an empty
        // product.
        viewModel.productDetailLiveData.observe(this) { products ->
            hideLoadingDialog()
            val data = products ?: DataProductModel()
            satuanList.clear()
            satuanList.addAll(data.satuan ?: arrayListOf())
            adapterSatuan.notifyDataSetChanged()

            product = data
            val old = multiSelectItems.size
            multiSelectItems.clear()
            categories.clear()
            val items = data.kategori ?: arrayListOf()
            for(item in items) {
                categories.add(item)
                multiSelectItems.add(MultiSelectModel(item.idKategori,item.nmKategori))
            }
            // Every loaded category is flagged selected, and that flag is part of the JSON later
            // sent to the category picker.
            for(item in categories) {
                item.selected = true
            }
            selectedTokoIds.clear()
            val toko = data.toko ?: arrayListOf()
            for(v in toko) {
                selectedTokoIds.add(v.idToko.toString())
            }
            adapterMS.notifyItemRangeRemoved(0,old)
            adapterMS.notifyItemRangeInserted(0,multiSelectItems.size)

            // Started here so tokoList is built from the toko ids of the server copy, not the
            // argument copy.
            fetchTokoList(tkn)
            binding.switchActive.isChecked = !(product?.isActive == 0)
            binding.etNamaProduct.setText(product?.nmBarang.toString())
            binding.etDescriptionProduct.setText(product?.descBarang.toString())
            binding.etHargaProduct.setText(product?.harga.toString())
            Glide.with(this)
                .load(product?.gambar)
                .fitCenter()
                .apply(RequestOptions().placeholder(R.drawable.ic_default_product).error(R.drawable.ic_default_product))
                .into(binding.ivFotoProduct)
            binding.tvStatus.visibility = View.VISIBLE
            binding.switchActive.visibility = View.VISIBLE
            binding.tvActive.visibility = View.VISIBLE
            val glideUrl = product?.gambar ?: ""
            // Shows the delete icon only when the server copy has an image URL.
            if(glideUrl != "") {
                binding.ivFotoProductDel.visibility = View.VISIBLE
            }
        }

        // Replaces the option source and rebinds every row so each one sees the new options.
        viewModel.satuanListLiveData.observe(this) { satuan ->
            allSatuan.clear()
            allSatuan.addAll(satuan)
            adapterSatuan.notifyDataSetChanged()
        }

        // Picks the change message when a product was loaded, otherwise the add message. A
        // blocking dialog stops further input until the screen goes back 1750 ms later, after the
        // 1500 ms snackbar.
        viewModel.saveResultLiveData.observe(this) { response ->
            hideLoadingDialog()
            var msg = getString(R.string.msg_add_product_success)
            if (product != null) {
                msg = getString(R.string.msg_chg_product_success)
            }
            showSnackbar(binding.viewParent,msg, 1500, MessageUtil.successType())
            showBlockDialog()
            postDelayed({
                dismissBlockDialog()
                navigateBack()
            }, 1750L)
        }

        // Same timing as the save observer: snackbar, blocking dialog, then back navigation after
        // 1750 ms.
        viewModel.actionResultLiveData.observe(this) { response ->
            hideLoadingDialog()
            showSnackbar(binding.viewParent,getString(R.string.msg_del_product_success), 1500, MessageUtil.successType())
            showBlockDialog()
            postDelayed({
                dismissBlockDialog()
                navigateBack()
            }, 1750L)
        }

        // A null message shows an empty snackbar and still hides the loading dialog.
        viewModel.errorMessage.observe(this) { message ->
            hideLoadingDialog()
            showSnackbar(binding.viewParent,message ?: "")
        }
    }

    /**
     * Waits 50 ms, then sets the content's top margin from homeListener, or 0 without one; a cast
     * failure is recorded.
     */
    fun applyTopMargin() {
        postDelayed({
            try {
                val layoutParams = binding.layoutContent.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = homeListener?.getTopMargin() ?: 0
                binding.layoutContent.layoutParams = layoutParams
            } catch (e:Exception) {
                val error = Error(AppInfo.getAppName() + " " + e.message + " in a file named: " + this::class.java.name)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }, 50L)
    }

    /**
     * Offers every Satuan name except those used by other rows. With all names [kg, g, ons], rows
     * [kg, g] and the current row g, kg is removed and [g, ons] is returned.
     */
    override fun onItemSelect(position: Int, data: SatuanModel): ArrayList<String> {
        val allowedSatuan = arrayListOf<String>()
        for (item in allSatuan) {
            allowedSatuan.add(item.nmSatuan ?: "")
        }
        for(item in adapterSatuan.items) {
            if(data.nmSatuan != item.nmSatuan) {
                allowedSatuan.remove(item.nmSatuan.orEmpty())
            }
        }
        return allowedSatuan
    }

    /**
     * Reads row 0, so it needs at least one row to exist.
     */
    override fun getDefaultSatuan(): String {
        return adapterSatuan.items[0].nmSatuan.orEmpty()
    }

    /**
     * Returns the first Satuan in allSatuan with this name; with no match it builds one with an
     * empty id and the given name.
     */
    override fun findSatuan(data: String): SatuanModel {
        val list = arrayListOf<SatuanModel>()
        for(item in allSatuan) {
            if(item.nmSatuan == data)
                list.add(item)
        }
        for(item in list) {
            if(item.nmSatuan.orEmpty() == data)
                return item
        }
        return SatuanModel("", data)
    }

    /**
     * Runs after the confirmation dialog. "Delete" deletes the loaded product; anything else
     * validates again and saves with the current form values.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()
        if("Delete" == actionType) {
            deleteProduct(tkn, product?.idBarang.toString())
        } else {
            val isError = validate()
            if(isError)
                return
            saveProduct(
                tkn,
                idBarang,
                binding.etNamaProduct.text.toString(),
                binding.etDescriptionProduct.text.toString(),
                binding.etHargaProduct.text.toString().replace(",", ""),
                selectedTokoIds,
                isActiveValue,
                deleteImageFlag,
                selectedCategoryIds,
                pendingFile,
                imageChanged,
                satuanList
            )
        }

    }

    /**
     * Ignores the no-position value and taps during the busy window, rebinds every other row, then
     * blocks taps for 150 ms.
     */
    override fun onItemClick(position: Int, data: SatuanModel) {
        if(position == -1) {
            return
        }

        if(isBusy) {
            return
        }
        try{
            isBusy = true
        for(i in adapterSatuan.items.indices) {
            if(i == position) continue
            else {
                isBusy = true
                adapterSatuan.notifyItemChanged(i)
            }
        }
        } catch (e: Exception) {
            val error = Error(AppInfo.getAdapterName() + " " + e.message + " in a file named: " + binding.root.javaClass.name + ", in line: " + e.stackTrace[0].lineNumber)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
        postDelayed({ isBusy = false }, 150L)
    }

    /**
     * "toko" removes the same index from tokoList and selectedTokoIds; any other type removes a
     * category chip and its entry in categories. Category ids are left alone because saveClick
     * rebuilds them from the chips.
     */
    override fun onItemRemoved(type: String, position: Int) {
        if(type == "toko") {
            tokoList.removeAt(position)
            selectedTokoIds.removeAt(position)
            tokoAdapter.notifyItemRemoved(position)
        } else {
            multiSelectItems.removeAt(position)
            categories.removeAt(position)
            adapterMS.notifyItemRemoved(position)
        }
    }

    override fun onAttachmentError(position: Int) {}

    // The names this screen gives the base class's camera file, dialogs and compression.
    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }


    /**
     * Opens the image source dialog, whose camera or gallery result leads to startCrop.
     */
    private fun onPickImage() = showImageDialog()

    /**
     * Delegates to compressBitmap; the returned file becomes pendingFile in onImageResult.
     */
    private fun compressToFile(bitmap: Bitmap) = compressBitmap(bitmap)
}
