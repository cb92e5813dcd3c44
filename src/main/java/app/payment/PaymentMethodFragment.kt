/*
 * Lists a store's payment methods in four three-column grids, one per method type, and lets the
 * user open, add or delete them, with an image pick-and-crop path alongside. Each onResume
 * re-reads the token and the selected store, then fetches the list through the view model; the
 * list observer sorts the results by type into four in-place lists and notifies their adapters.
 * Deleting goes in two steps: onDeleteClick records the id and the action, and onInfoActionDone
 * runs the request after the dialog is confirmed. The isLoading flag is set by refetchMethods and
 * cleared by every result observer. Gallery or camera images pass through ImagePicker into
 * onImageResult, which compresses them and then either crops or displays them.
 */
package app.payment

import com.bumptech.glide.Glide
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.canhub.cropper.CropImageContract
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.list.PaymentMethodAdapter2 as MethodePembayaranAdapter
import app.base.BaseBindingFragment
import app.binding.FabListBinding
import message.MessageUtil
import app.callback.HomeMainInterface
import app.callback.PaymentMethodListener
import app.picker.AttachmentListener
import app.picker.ImagePicker
import zenderio.ZendeRioFragment2 as SelectTokoFragment
import app.payment.AddPaymentMethodFragment as AddEditMethodFragment
import app.graph.PreferenceHelper
import app.converter.AppInfo
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.setting_toko.list_methode_pembayaran.ListMethodePembayaranViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.MethodePembayaranModel
import com.pelsara.mogi.utils.GsonControl
import java.io.File
import com.bumptech.glide.request.RequestOptions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions

/**
 * Implements the item callbacks from the four adapters and the picker callbacks from ImagePicker,
 * and draws on the base class for loading, dialogs, snackbars, the picked-photo file and the
 * disposables.
 */
class PaymentMethodFragment :
    BaseBindingFragment<ListMethodePembayaranViewModel, FabListBinding>(FabListBinding::inflate),
    PaymentMethodListener,
    AttachmentListener {
    /**
     * Assigned in initViewModel; every fetch, save, delete and observer call reads it, so those
     * run only after the base class has called initViewModel.
     */
    private lateinit var viewModel: ListMethodePembayaranViewModel
    /**
     * Set only in onResume; the swipe, delete and confirm paths read it, and reading it before the
     * first onResume throws because the property is lateinit.
     */
    private lateinit var tkn: String
    /**
     * Assigned in initView, in onResume and in the store-selection result listener, each time from
     * GsonControl, so the header and the fetch use the latest saved selection.
     */
    private lateinit var selectDataToko: DataTokoModel
    /**
     * Read from the arguments in initView; when true the add button is hidden and the flag is
     * passed to every adapter.
     */
    private var isReadMode = false
    private var interfaceHomeMain: HomeMainInterface? = null
    /**
     * Guards refetchMethods against overlapping requests; each list, save, delete and error
     * observer clears it.
     */
    private var isLoading = false
    /**
     * Only onDeleteClick sets it, to "delete"; any other value makes onInfoActionDone submit the
     * form instead.
     */
    private var action = ""
    /**
     * Holds the id for the delete or the save; a non-empty value switches the save snackbar to the
     * change message.
     */
    private var selectedMethodId: String = ""
    /**
     * Set on each item click and cleared 250 ms later by a main-thread Handler.
     */
    private var isClickLocked = false

    /**
     * Each list is handed to its adapter when the adapter is built, and the list observer clears
     * and refills it in place instead of replacing it.
     */
    private var listType1 = ArrayList<MethodePembayaranModel>()
    private var listType2 = ArrayList<MethodePembayaranModel>()
    private var listType3 = ArrayList<MethodePembayaranModel>()
    private var listType4 = ArrayList<MethodePembayaranModel>()

    /**
     * Stay null unless initView had both interfaceHomeMain and a context; every notify call goes
     * through ?., so a missing adapter is skipped.
     */
    private var adapterType1: MethodePembayaranAdapter? = null
    private var adapterType2: MethodePembayaranAdapter? = null
    private var adapterType3: MethodePembayaranAdapter? = null
    private var adapterType4: MethodePembayaranAdapter? = null

    // hands the cropped image back to the picker, which then calls onPhotoCaptured
    private val imagePickerLauncher = registerForActivityResult(CropImageContract()) { result: CropImageView.CropResult ->
        if (result.isSuccessful) {
            // A failed crop or a null result uri is ignored, so nothing reaches the picker.
            result.uriContent?.let {
                imagePicker.handleUri(it, Build.VERSION.SDK_INT)
            }
        }
    }

    /**
     * The form values that onInfoActionDone passes to submitMethodForm when the action is not a
     * delete.
     */
    private var methodName: String = ""
    private var methodStatus: String = ""
    private var accountNumber: String = ""
    private var accountName: String = ""
    private var bankCode: String = ""

    companion object {
        /**
         * Stores the navigation interface in a field, not in the arguments; every later navigation
         * call goes through ?., so without it nothing navigates.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): PaymentMethodFragment {
            val fragment = PaymentMethodFragment()
            fragment.interfaceHomeMain = interfaceHomeMain
            return fragment
        }
    }

    override fun initViewModel(): ListMethodePembayaranViewModel {
        // Scoped to this fragment, so the list, save, delete and error LiveData observed in
        // setupObservers come from this one instance.
        viewModel = ViewModelProvider(this)[ListMethodePembayaranViewModel::class.java]
        return viewModel
    }

    /**
     * Runs each time the screen returns, for example after the add or edit screen closes, so the
     * list and header reflect any change made there.
     */
    override fun onResume() {
        super.onResume()
        adjustLayoutMargins()
        tkn = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        selectDataToko = GsonControl.getSelectedToko()
        showSelectedToko(selectDataToko)
        // Deferred 100 ms, then it fetches the list of the store that is selected at that moment.
        postDelayedWithLog({
            refetchMethods(tkn, selectDataToko.idToko.orEmpty())
        }, 100L)
    }

    private fun deletePaymentMethod(token: String, idPayToko: String) {
        // Runs the request on the io scheduler, delivers on the main thread, and the subscription
        // is added to the base's disposables.
        val observable = viewModel.deleteMethodePembayaran(token, idPayToko)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        compositeDisposable.add(observable.subscribeWith(viewModel.getDeleteObserver()))
    }

    private fun refetchMethods(token: String, idToko: String) {
        // Does nothing while a fetch is in flight or offline; for example a swipe during a load is
        // ignored, and isLoading stays true until an observer clears it.
        if (!isLoading && isConnected()) {
            isLoading = true
            showLoading()
            val observable = viewModel.getListMethodePembayaran(token, idToko)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
            compositeDisposable.add(observable.subscribeWith(viewModel.getListObserver()))
        }
    }

    private fun submitMethodForm(
        token: String,
        idToko: String,
        idPayToko: String,
        methodName: String,
        accountNumber: String,
        accountName: String,
        bankCode: String,
        methodStatus: String,
        file: File?
    ) {
        // Sends the photo as the multipart field "gambar" with its own file name; with no file the
        // part is null and the request goes out without an image.
        val part = if (file != null) {
            val body = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("gambar", file.name, body)
        } else {
            null
        }
        val observable = viewModel.saveMethodePembayaran(
            token, idToko, idPayToko, methodName, accountNumber,
            accountName, bankCode, methodStatus, part
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        compositeDisposable.add(observable.subscribeWith(viewModel.getSaveObserver()))
    }

    override fun initView() {
        super.initView()

        // The tablet layout hides the toolbar and the store selector; the phone layout gives the
        // data view a white background.
        if (isTabletLayoutFlag) {
            binding.toolbar.layoutToolbar.visibility = View.INVISIBLE
            binding.layoutSelectToko.visibility = View.GONE
        } else {
            binding.viewData.setBackgroundColor(Color.WHITE)
        }


        // The result bundle is ignored; the new selection is read again from GsonControl and drawn
        // in the header.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            selectDataToko = GsonControl.getSelectedToko()
            showSelectedToko(selectDataToko)
        }


        adjustLayoutMargins()
        // Created only when a context exists; the gallery result and the crop launcher both call
        // this picker.
        context?.let {
            imagePicker = ImagePicker(it, this, activity)
        }

        binding.toolbar.toolbarTitle.apply {
            text = getString(R.string.title_screen_methode_pembayaran)
            // The title and the back icon share the same handler.
            setOnClickListener { _ ->
                handleSessionTimeout()
            }
        }

        binding.toolbar.ivBack.setOnClickListener {
            handleSessionTimeout()
        }

        arguments?.let {
            isReadMode = it.getBoolean("isReadMode", false)
        }

        if (isReadMode) {
            binding.btnAdd.visibility = View.GONE
        }

        // All four adapters share this fragment as their item listener and the same read-mode
        // flag.
        interfaceHomeMain?.let { interfaceMain ->
            context?.let {
                adapterType1 = MethodePembayaranAdapter(it, listType1, isReadMode, this, interfaceMain)
                adapterType3 = MethodePembayaranAdapter(it, listType3, isReadMode, this, interfaceMain)
                adapterType2 = MethodePembayaranAdapter(it, listType2, isReadMode, this, interfaceMain)
                adapterType4 = MethodePembayaranAdapter(it, listType4, isReadMode, this, interfaceMain)
            }
        }

        binding.rvDataType1.adapter = adapterType1
        context?.let {
            // Every grid uses three columns; the fourth list is shown in rvDataEdc.
            binding.rvDataType1.layoutManager = GridLayoutManager(it, 3)
            binding.rvDataType2.adapter = adapterType2
            binding.rvDataType2.layoutManager = GridLayoutManager(it, 3)
            binding.rvDataType3.adapter = adapterType3
            binding.rvDataType3.layoutManager = GridLayoutManager(it, 3)
            binding.rvDataEdc.adapter = adapterType4
            binding.rvDataEdc.layoutManager = GridLayoutManager(it, 3)
        }
        binding.swipeRefresh.setOnRefreshListener {
            refetchMethods(tkn, selectDataToko.idToko.orEmpty())
            // The spinner is stopped at once; the base loading indicator from showLoading shows
            // progress instead.
            binding.swipeRefresh.isRefreshing = false
        }

        binding.btnAdd.setOnClickListener {
            interfaceHomeMain?.let { interfaceMain ->
                interfaceMain.addFragment(AddEditMethodFragment.newInstance(interfaceMain))
            }
        }

        // Draws the header during setup so it shows before the delayed fetch in onResume.
        selectDataToko = GsonControl.getSelectedToko()
        showSelectedToko(selectDataToko)

        binding.layoutSelectToko.setOnClickListener {
            interfaceHomeMain?.let { interfaceMain ->
                interfaceMain.showFragment(SelectTokoFragment.newInstance(interfaceMain, false), false)
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()

        viewModel.getListData()
            .observe(this) { listData ->
                isLoading = false
                binding.swipeRefresh.isRefreshing = false
                hideLoading()

                // The empty state is first hidden, then shown 50 ms later only when the response
                // holds no items at all, whatever their types.
                postDelayed2({
                    binding.emptyState.layoutEmpty.visibility = View.GONE
                    binding.viewEmpty.visibility = View.GONE

                    if (listData.size == 0) {
                        binding.emptyState.tvEmpty.text = getString(R.string.warn_empty_data)
                        binding.emptyState.layoutEmpty.visibility = View.VISIBLE
                        binding.viewEmpty.visibility = View.VISIBLE
                    }
                }, 50L)

                // The old sizes are kept before clearing, so the notify calls below can tell how
                // many rows each grid lost.
                val sizeOld1 = listType1.size
                val sizeOld3 = listType3.size
                val sizeOld2 = listType2.size
                val sizeOld4 = listType4.size

                listType1.clear()
                listType3.clear()
                listType2.clear()
                listType4.clear()

                // each payment method type has its own grid
                listData.forEach {
                    // Items whose tipe is not 1 to 4 are dropped and appear in no grid.
                    when (it.tipe) {
                        1 -> listType1.add(it)
                        2 -> listType2.add(it)
                        3 -> listType3.add(it)
                        4 -> listType4.add(it)
                    }
                }

                // Example: grid 1 had 5 items and now has 3, so rows 3 and 4 are reported removed
                // (start 3, count 2) and rows 0 to 2 are reported changed below.
                adapterType1?.notifyItemRangeRemoved(listType1.size, sizeOld1 - listType1.size)
                adapterType3?.notifyItemRangeRemoved(listType3.size, sizeOld3 - listType3.size)
                adapterType2?.notifyItemRangeRemoved(listType2.size, sizeOld2 - listType2.size)
                adapterType4?.notifyItemRangeRemoved(listType4.size, sizeOld4 - listType4.size)

                adapterType1?.notifyItemRangeChanged(0, listType1.size)
                adapterType3?.notifyItemRangeChanged(0, listType3.size)
                adapterType2?.notifyItemRangeChanged(0, listType2.size)
                adapterType4?.notifyItemRangeChanged(0, listType4.size)
            }


        viewModel.getSaveResult()
            .observe(this) {
                hideLoading()
                isLoading = false
                var messageAction = getString(R.string.msg_add_methode_success)

                // A non-empty selectedMethodId picks the change message, otherwise the add
                // message.
                if (selectedMethodId.length > 0) {
                    messageAction = getString(R.string.msg_chg_methode_success)
                }

                showSnackbar(
                    binding.viewData,
                    messageAction,
                    1500,
                    MessageUtil.typeSuccess()
                )
                // On a tablet it navigates back through the interface; on a phone it calls
                // handleSessionTimeout, the same handler the back icon uses.
                if(isTabletLayoutFlag){
                    interfaceHomeMain?.navigateBack()
                }else{
                    handleSessionTimeout()
                }
            }

        viewModel.getDeleteResult()
            .observe(this) {
                hideLoading()
                isLoading = false

                showSnackbar(
                    binding.viewData, getString(R.string.msg_del_methode_success), 1500,
                    MessageUtil.typeSuccess()
                )
                // On a tablet the host reloads its content; on a phone the list is fetched again
                // after 100 ms.
                if(isTabletLayoutFlag){
                    interfaceHomeMain?.reloadContent()
                }else{
                    postDelayedWithLog({
                        refetchMethods(tkn, selectDataToko.idToko.orEmpty())
                    }, 100L)
                }
            }

        viewModel.getErrorMessage()
            .observe(this) {
                hideLoading()
                isLoading = false

                // A null message is shown as empty text for 3000 ms.
                MessageUtil.show(binding.viewData,
                    it ?: "",
                    3000
                )
            }
    }

    /**
     * Only records which method to delete and shows a confirmation dialog; the request is sent
     * from onInfoActionDone after the user confirms.
     */
    override fun onDeleteClick(position: Int, idPayToko: String) {

        selectedMethodId = idPayToko
        action = "delete"
        showInfoDialog(
            "Hapus Metode Pembayaran",
            "Kamu yakin akan menghapus metode pembayaran ini ?"
        )
    }

    override fun onItemClick(position: Int, data: MethodePembayaranModel) {

        // allow only one click per 250 milliseconds to prevent repeated clicks
        if (isClickLocked) return
        isClickLocked = true

        Handler(Looper.getMainLooper()).postDelayed({
            isClickLocked = false
        }, 250)

        interfaceHomeMain?.let { interfaceMain ->
            val fragment = AddEditMethodFragment.newInstance(interfaceMain)
            val bundle = Bundle()
            // The tapped item is serialized to JSON under "data"; the add button opens the same
            // fragment without arguments.
            val json = Gson().toJson(data)
            bundle.putString("data", json)
            fragment.arguments = bundle
            interfaceMain.addFragment(fragment)
        }
    }

    fun adjustLayoutMargins() {
        // Runs after 50 ms. The header's top margin becomes the toolbar height, or 0 without the
        // interface. The last grid's bottom margin and bottom padding become the add button's
        // height plus its margins plus the bottom nav height; for example 56 + 16 + 8 + 60 = 140.
        postDelayed2({
            try {
                val layoutParams = binding.layoutHeader.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = interfaceHomeMain?.getToolbarHeight() ?: 0
                binding.layoutHeader.layoutParams = layoutParams


                val bottomNavParams = binding.btnAdd.layoutParams as ConstraintLayout.LayoutParams

                interfaceHomeMain?.let { interfaceMain ->
                    val itemHeight = interfaceMain.getBottomNavHeight()

                    val paramsHomeCompose = binding.rvDataEdc.layoutParams as ConstraintLayout.LayoutParams
                    paramsHomeCompose.bottomMargin =
                        bottomNavParams.height + itemHeight + bottomNavParams.bottomMargin + bottomNavParams.topMargin

                    binding.rvDataEdc.setPadding(
                        binding.rvDataEdc.paddingLeft,
                        binding.rvDataEdc.paddingTop,
                        binding.rvDataEdc.paddingRight,
                        itemHeight + bottomNavParams.height + bottomNavParams.bottomMargin + bottomNavParams.topMargin
                    )
                }
            } catch (ex: Exception) {
                // Any layout failure is wrapped with the class name and sent to Crashlytics, and
                // the margins keep their previous values.
                val ex2 = Error(
                    "${AppInfo.errorPrefix()} ${ex.message} in a file named: ${this.javaClass.name}"
                )
                FirebaseCrashlytics.getInstance().recordException(ex2)
            }
        }, 50L)
    }

    override fun onInfoActionDone() {
        super.onInfoActionDone()
        // Deletes when the pending action is "delete"; any other action submits the form with
        // selectedMethodId and the current photoFile.
        if (action == "delete")
            deletePaymentMethod(tkn, selectedMethodId)
        else submitMethodForm(
            tkn,
            selectDataToko.idToko.orEmpty(),
            selectedMethodId, methodName, accountNumber,
            accountName, bankCode, methodStatus, photoFile
        )
    }

    override fun onAttachmentCanceled() {

    }

    override fun onCameraResult(intent: Intent?) {
        super.onCameraResult(intent)
        // Crops the photo the camera wrote to the temp file.
        photoFileTemp?.let {
            startCrop(it.toUri())
        }
    }

    override fun onGalleryResult(intent: Intent?) {
        super.onGalleryResult(intent)
        // Marks the next onImageResult as coming from the gallery, so it crops instead of
        // displaying.
        isGalleryPick = true
        imagePicker.handleUri(intent?.data, Build.VERSION.SDK_INT)
    }

    private var isGalleryPick = false

    private var imageView: ImageView? = null
    private var previewImageView: ImageView? = null
    private fun startCrop(uri: Uri) {
        // Crop settings: an oval 1:1 frame with guidelines, PNG output, and the output size taken
        // from integer resources.
        val options = CropImageOptions(
            cropShape = CropImageView.CropShape.OVAL,
            guidelines = CropImageView.Guidelines.ON,
            fixAspectRatio = true,
            aspectRatioX = 1,
            aspectRatioY = 1,
            outputCompressFormat = Bitmap.CompressFormat.PNG,
            outputRequestWidth = resources.getInteger(R.integer.output_width),
            outputRequestHeight = resources.getInteger(R.integer.output_height)
        )
        imagePickerLauncher.launch(CropImageContractOptions(uri, options))
    }

    override fun onImageResult(
        filePath: String?,
        firstOption: Boolean,
        secondOption: Boolean,
        thirdOption: Boolean,
        tempPath: String?
    ) {
        // photoFileTemp reads and writes photoFile, so the decoded path is replaced on the next
        // line by the resized, compressed file.
        photoFileTemp = if (filePath != null) File(filePath) else null
        val extractedUri = BitmapFactory.decodeFile(photoFileTemp?.absolutePath)
        val resizeBitmap = resizeBitmap(extractedUri)
        photoFile = compressBitmap(resizeBitmap)

        // A gallery pick is cropped from the compressed file; the flag is reset first, so the next
        // onImageResult takes the display branch.
        if(isGalleryPick) {
            isGalleryPick = false
            photoFile?.let {
                val uri = it.toUri()
                startCrop(uri)
            }
        }else {
            // The display branch loads the resized bitmap center-cropped, with the default QR
            // drawable as placeholder and error image.
            Glide.with(this)
                .load(resizeBitmap)
                .centerCrop()
                .apply(RequestOptions.placeholderOf(R.drawable.ic_default_qr).error(R.drawable.ic_default_qr))
                .into(imageView!!)
            updateDeleteIcon(imageView!!, previewImageView!!, R.drawable.ic_default_qr)
            if(previewImageView != null)
                previewImageView?.visibility = View.VISIBLE
        }
    }

    override fun onAttachmentError(position: Int) {

    }

    override fun onAttachmentCleared() {

    }

    fun showSelectedToko(selectedDataToko: DataTokoModel) {
        // The header shows the store name and its image, circle-cropped, with a round default
        // store drawable as placeholder and error image.
        binding.tvNamaToko.text = selectedDataToko.nmToko
        val app = MultiDexApp.getInstance()
        // Uses the application context with Glide, so the load is tied to the app rather than to
        // this fragment's lifecycle.
        Glide.with(app)
            .load(selectedDataToko.gambar)
            .circleCrop()
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_default_toko_round)
                    .error(R.drawable.ic_default_toko_round)
            )
            .into(binding.ivToko)
    }

    /* The base's disposables and picked-photo file under the names this screen uses */

    private var photoFileTemp: File?
        get() = photoFile
        set(value) { photoFile = value }
}
