/*
 * Provides a base screen for fragments that inflates a view binding, obtains a view model and then
 * calls a fixed sequence of setup and observer hooks that subclasses override. showLoadingDialog
 * starts a 30-second countdown. When it expires, it disposes every Rx subscription in disposables,
 * closes the loader and posts an error to the view model; dismissing the loader or stopping the
 * fragment cancels it. View-model events drive an info dialog, a session-expired path that calls
 * logout, and handleSignOut, which clears stored credentials and restarts at a login screen after
 * a 1750 ms delay. Camera and gallery picking go through permission launchers into onCameraResult
 * and onGalleryResult, with resizeBitmap and compressBitmap reworking the photo held in photoFile.
 * Delays run as Rx timers added to disposables, so clearing that composite cancels pending work.
 */
package app.base

import app.converter.AppInfo
import app.converter.RootViewHelper
import app.picker.ImagePicker
import message.MessageUtil
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.util.ArraySet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.model.datacom.BaseResponse
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * bindingFactory is called once per onCreateView with the fragment's own layoutInflater, not the
 * inflater passed to onCreateView, and its result replaces binding each time the view is created.
 */
abstract class BaseBindingFragment<VM : BaseAuthViewModel, B : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> B
) : Fragment(){

    /**
     * Set by the subclass or through the picker aliases at the bottom; being lateinit, any read
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var pickiT: ImagePicker

    /**
     * Set to 30000 when the countdown starts, updated to the time left on each one-second tick,
     * and zeroed on finish or when the view model reports an error.
     */
    var remainingMillis: Long = 0
    /**
     * Non-null exactly while a countdown runs: startCountdownSafely returns early when it is set,
     * and cancelCountdown and onFinish reset it to null.
     */
    var timer: CountDownTimer? = null
    /**
     * Guards handleSessionTimeout so that calls inside its 250 ms reset window press back only
     * once.
     */
    private var processing = false

    /**
     * The getter gets a different JVM name because the getBinding() function below would otherwise
     * clash with the property's generated getter; isTabletLayoutFlag, compositeDisposable and
     * picker use the same device.
     */
    @get:JvmName("bindingValue") lateinit var binding: B
    /**
     * Created on the first onCreateView and kept, so a recreated view reuses the same instance; it
     * is null before that, which the ?. calls below tolerate.
     */
    private var viewModel: VM? = null

    /**
     * Each dialog field holds the latest instance of its kind; show methods overwrite it, and the
     * dismiss paths null out loadingDialog, imageDialog and blockDialog but leave
     * transactionDialog and infoDialog set.
     */
    private var loadingDialog: Dialog? = null
    private var imageDialog: Dialog? = null
    private var transactionDialog: Dialog? = null
    private var infoDialog: Dialog? = null
    private var blockDialog: Dialog? = null
    /**
     * Computed from the screen-size bucket in onCreateView; readable from outside, written only by
     * this class.
     */
    var isTablet: Boolean = false
        private set
    /**
     * Target of the camera capture, assigned in launchCamera before the camera starts;
     * fixImageOrientation reads its EXIF data and compressBitmap overwrites it with JPEG bytes.
     */
    var photoFile: File? = null
    var pendingFile: File? = null
    private var photoPath: String? = null
    @JvmField var disposables = CompositeDisposable()

    /**
     * Called from onCreateView only while viewModel is null, so at most once per fragment
     * instance; the default defers to initViewModel.
     */
    open fun createViewModel(): VM = initViewModel()

    /** The name some screens give createViewModel; a screen overrides one of the two. */
    open fun initViewModel(): VM = throw IllegalStateException("${javaClass.name} overrides neither createViewModel nor initViewModel")

    /* Activity result launchers/handlers */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reaches the hook; because EXTRA_OUTPUT was set at launch, the image
            // is in the file at photoFile and data may carry no image.
            onCameraResult(result.data)
        } else {
            // Any other result code, such as backing out of the camera app, shows the cancellation
            // snackbar over the binding root.
            showSnackbar(binding.root, getString(R.string.error_requst_cancelled))
        }
    }
    /**
     * All four launchers are registered in property initializers, which run during construction;
     * registerForActivityResult called after the fragment reaches the created state throws
     * IllegalStateException.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // For ACTION_PICK the chosen image's content URI arrives as the intent's data.
            onGalleryResult(result.data)
        } else {
            showSnackbar(binding.root, getString(R.string.error_requst_cancelled))
        }
    }
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            result.forEach {
                // Only the CAMERA grant matters here; a denied READ_EXTERNAL_STORAGE still lets
                // the camera open, and launchCamera checks the permission again before capturing.
                if(it.key == Manifest.permission.CAMERA && it.value) {
                    launchCamera()
                }
            }
        }
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            for(entry in result){
                // A denial leaves the screen as it was; only a granted READ_EXTERNAL_STORAGE
                // reopens launchGallery.
                if(entry.key == Manifest.permission.READ_EXTERNAL_STORAGE && entry.value) launchGallery()
            }
        }

    /**
     * Tests the lateinit binding without reading it; the lifecycle methods rely on this because
     * binding stays unset until onCreateView runs.
     */
    fun hasBinding(): Boolean = ::binding.isInitialized

    /**
     * onInfoActionDone is also the OK action of the dialog shown for unauthorizedMessage, so
     * overriding it affects both dialogs.
     */
    open fun onInfoConfirmed() {}
    open fun onInfoActionDone() {}

    /**
     * Called only from the OK button of showTransactionDialog, after that dialog is dismissed.
     */
    open fun onTransactionVerified() {}

    /* Binding ready hook */
    open fun onBindingReady() {}

    /* The names screens give the binding-ready and observe hooks: called with them */
    open fun setUpViews() {}
    /**
     * Every one of these defaults is empty and onCreateView calls all of them, so a subclass may
     * override any name, and overriding two runs both.
     */
    open fun setupViews() {}
    open fun initView() {}
    open fun initViews() {}
    open fun setupObservers() {}
    open fun setUpObservers() {}
    open fun observeData() {}
    open fun initObservers() {}

    /**
     * Called from the launcher callbacks only on RESULT_OK; the intent may be null.
     */
    open fun onCameraResult(data: Intent?) {}
    open fun onGalleryResult(data: Intent?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the binding and hooks so that setup and observer hooks can use the view
        // model; an exception from createViewModel propagates out of onCreateView.
        viewModel = viewModel ?: createViewModel()
        // Evaluated on every view creation, so a configuration change that recreates the view
        // refreshes the flag.
        isTablet = checkTabletLayout(requireContext())
        binding = bindingFactory(layoutInflater)
        if(!hasBinding()) return null
        hideKeyboard()
        // Hook order is fixed: onBindingReady, the four view hooks, observeViewModel, then the
        // four observer hooks, so observers attach after views are set up.
        onBindingReady()
        setUpViews()
        setupViews()
        initView()
        initViews()
        // Base observers register before subclass observers; a subclass overriding
        // observeViewModel without calling super drops the unauthorized and session-expired
        // handling.
        observeViewModel()
        setupObservers()
        setUpObservers()
        observeData()
        initObservers()
        // A tap on the root that no child consumes hides the keyboard.
        binding.root.setOnClickListener {
            hideKeyboard()
        }
        return binding.root
    }

    /**
     * Starts a single 30-second countdown on the UI thread that ticks every second; while one
     * runs, later calls do nothing.
     */
    fun startCountdownSafely() {
        if (timer != null) return  // already running

        // Without an activity the block is skipped and no countdown starts.
        activity?.runOnUiThread {
            remainingMillis = 30000L
            timer = object : CountDownTimer(30000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                }

                override fun onFinish() {
                    // Clearing timer first lets a later startCountdownSafely start afresh.
                    timer = null
                    remainingMillis = 0L
                    // Cancels every pending request and delayed task; a disposed composite
                    // disposes anything added later at once, hence the new instance on the next
                    // line.
                    disposables.dispose()
                    disposables = CompositeDisposable()
                    dismissLoadingDialog()
                    // Posts a fixed error text to errorMessage inside the view model's scope,
                    // which the observer in observeViewModel then receives.
                    viewModel?.let { vm ->
                        vm.viewModelScope.launch {
                            remainingMillis = 0
                            viewModel?.errorMessage?.postValue(
                                "Terjadi kesalahan pada sistem."
                            )
                        }
                    }
                }
            }

            timer?.start()
        }
    }

    /**
     * Without a host context it logs and returns the application context of MultiDexApp, so
     * context-based dialogs and services are built on that context instead of being skipped.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null){
            Log.e("what","this is null")
            return MultiDexApp.getInstance().applicationContext
        }
        return super.getContext()

    }

    open fun observeViewModel() {
        // Observed with the fragment as owner rather than the view lifecycle; it only zeroes
        // remainingMillis and leaves any running countdown alone.
        viewModel?.errorMessage?.observe(this) {
            if (remainingMillis > 0) {
                remainingMillis = 0L
            }
        }
        // Cancels the countdown and shows a non-cancelable info dialog with only OK visible, using
        // the title_update and msg_update strings; OK dismisses it and calls onInfoActionDone.
        viewModel?.unauthorizedMessage?.observe(viewLifecycleOwner) {
            cancelCountdown()
            infoDialog = Dialog(requireContext(), R.style.Theme_Dialog)
            infoDialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setContentView(R.layout.dialog_info)
                val title  = findViewById<TextView>(R.id.tvTitle)
                val message  = findViewById<TextView>(R.id.tvMessage)
                val cancel = findViewById<ImageView>(R.id.ivClose)
                val back  = findViewById<Button>(R.id.btBack)
                val ok  = findViewById<Button>(R.id.btOk)
                back?.visibility = View.GONE
                cancel?.visibility = View.GONE
                title?.text = getString(R.string.title_update)
                message?.text = getString(R.string.msg_update)
                ok?.setOnClickListener {
                    infoDialog?.dismiss()
                    onInfoActionDone()
                }
            }
            infoDialog?.show()
        }
        // Loader off and countdown cancelled, a 1500 ms error snackbar, a blocking dialog, then
        // logout after 1750 ms, which is after the snackbar's duration.
        viewModel?.upgradeMessage?.observe(viewLifecycleOwner) {
            dismissLoadingDialog()
            cancelCountdown()
            showSnackbar(
                requireView(),
                getString(R.string.warn_session_expired),
                1500,
                MessageUtil.errorType()
            )
            showBlockDialog()
            postDelayed({
                observeLogout()
            },1750)
        }
    }

    /**
     * Runs function on the main thread after l milliseconds, timed by an Rx timer on the io
     * scheduler. The subscription joins disposables, so clearing or disposing that composite in
     * onDestroyView, onDetach or countdown expiry cancels the task before it runs; errors are
     * swallowed. Example: postDelayed(r, 1750) followed by leaving the view within a second means
     * r never runs.
     */
    fun postDelayed(
        function: Runnable,
        l: Long
    ){
        try {
            val completable: Completable =
                Completable.timer(l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            val observer = completable.subscribe({ function.run() }, { _: Throwable -> })
            disposables.add(observer)
        }catch (e: IllegalStateException){
            // Only IllegalStateException thrown while subscribing is caught; it is reported with
            // the view error tag, the class name of the root view's context and the first stack
            // frame's line.
            FirebaseCrashlytics.getInstance().recordException(
                Error(
                    AppInfo.viewErrorTag()
                        .plus(" ").plus(e.message).plus(
                            " in a file named:  ${binding.root.context.javaClass.name}"
                        ).plus(", in line: ${e.stackTrace.first().lineNumber}")
                )
            )
        }
    }

    /**
     * Identical in behaviour to postDelayed, including the shared disposables and the error
     * report.
     */
    fun postDelayedTask(
        function: Runnable,
        l: Long
    ){
        try {
            val completable: Completable =
                Completable.timer(l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            val observer = completable.subscribe({ function.run() }, { _: Throwable -> })
            disposables.add(observer)
        }catch (e: IllegalStateException){
            FirebaseCrashlytics.getInstance().recordException(
                Error(
                    AppInfo.viewErrorTag()
                        .plus(" ").plus(e.message).plus(
                            " in a file named:  ${binding.root.context.javaClass.name}"
                        ).plus(", in line: ${e.stackTrace.first().lineNumber}")
                )
            )
        }
    }

    /**
     * Does nothing when there is no view model or logout() returns null. Both a response and an
     * error end in handleSignOut, so local sign-out happens whatever the server answers; a
     * completion with no value does nothing.
     */
    fun observeLogout() {
        viewModel?.let {
            it.logout()?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread())
                ?.map { response -> response }
                ?.subscribeWith(LogoutResponseSubscriber())?.let { d -> disposables.add(d) }
        }
    }

    /**
     * Compares the image view's current drawable with a newly fetched drawable for id using
     * Drawable equality. When they differ the delete icon shows; when equal, id is loaded again
     * through Glide with the activity's base context and the icon is hidden, and a Glide failure
     * is reported while the icon still hides.
     */
    fun updateDeleteIcon(targetIv: ImageView, deleteIv: ImageView, id: Int){
        deleteIv.visibility = if (targetIv.drawable != ContextCompat.getDrawable(requireContext(), id)) {
            View.VISIBLE
        } else {
            try {
                val baseContext = requireActivity().baseContext
                Glide.with(baseContext).load(id).into(targetIv)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(
                    Error(
                        AppInfo.viewErrorTag()
                            .plus(" ").plus(e.message).plus(
                                " in a file named:  ${binding.root.context.javaClass.name}"
                            ).plus(", in line: ${e.stackTrace.first().lineNumber}")
                    )
                )
            }
            View.GONE
        }
    }

    /**
     * An earlier image dialog is closed only when it is showing and the activity is not finishing;
     * a new dialog is built on every call.
     */
    fun showImageDialog() {
        if(activity?.isFinishing != true){
            if (imageDialog != null && imageDialog!!.isShowing) {
                imageDialog?.dismiss()
                imageDialog = null
            }
        }
        imageDialog = Dialog(requireContext(), R.style.Theme_Dialog)
        imageDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_open_image)
            val cancel = findViewById<ImageView>(R.id.ivClose)
            // leftView leads to the camera and rightView to the gallery; each dismisses the dialog
            // before launching, and either may first show a permission request.
            val cameraView = findViewById<View>(R.id.leftView)
            val galleryView = findViewById<View>(R.id.rightView)
            cancel?.setOnClickListener {
                imageDialog?.dismiss()
            }
            cameraView?.setOnClickListener {
                imageDialog?.dismiss()
                launchCamera()
            }
            galleryView?.setOnClickListener {
                imageDialog?.dismiss()
                launchGallery()
            }
        }
        imageDialog?.show()
    }

    /**
     * Every call builds a fresh dialog and overwrites infoDialog, which the unauthorized observer
     * also uses, so only the latest dialog is reachable through the field.
     */
    fun showInfoDialog(title: String, message: String) {
        infoDialog = Dialog(requireContext(), R.style.Theme_Dialog)
        infoDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_info)
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            val tvMessage = findViewById<TextView>(R.id.tvMessage)
            val ivClose = findViewById<ImageView>(R.id.ivClose)
            val btnBack = findViewById<Button>(R.id.btBack)
            val btnOk = findViewById<Button>(R.id.btOk)
            tvTitle?.text = title
            tvMessage?.text = message
            ivClose?.setOnClickListener {
                infoDialog?.dismiss()
                onInfoConfirmed()
            }
            btnBack?.setOnClickListener {
                infoDialog?.dismiss()
                onInfoConfirmed()
            }
            btnOk?.setOnClickListener {
                infoDialog?.dismiss()
                onInfoActionDone()
            }
        }
        infoDialog?.show()
    }

    /**
     * Each argument is optional: an empty name or noRek hides that text view, and an empty qr
     * skips the image load so the layout's own image stays.
     */
    fun showTransactionDialog(name: String, noRek: String, qr: String) {
        transactionDialog = Dialog(requireContext(), R.style.Theme_Dialog)
        transactionDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_trx_verif)
            val tvNoRek = findViewById<TextView>(R.id.tvNoRek)
            val tvName = findViewById<TextView>(R.id.tvName)
            val ivQr = findViewById<ImageView>(R.id.ivQr)
            val ivClose = findViewById<ImageView>(R.id.ivClose)
            val btnBack = findViewById<Button>(R.id.btBack)
            val btnOk = findViewById<Button>(R.id.btOk)
            if (name.isEmpty()) tvName?.visibility = View.GONE
            if (noRek.isEmpty()) tvNoRek?.visibility = View.GONE
            tvNoRek?.text = noRek
            tvName?.text = name
            if (qr.isNotEmpty()) {
                // Loaded with the application context, so the request is not tied to this
                // fragment's lifecycle; the illustration drawable shows while loading and on
                // failure, and the detached ImageView fallback only keeps into() from receiving
                // null.
                val app = MultiDexApp.getInstance()
                Glide.with(app).load(qr)
                    .apply(
                        RequestOptions().placeholder(R.drawable.ic_ilustrate_trx)
                            .error(R.drawable.ic_ilustrate_trx)
                    )
                    .into(ivQr ?: ImageView(MultiDexApp.getInstance()))
            }
            ivClose?.setOnClickListener {
                transactionDialog?.dismiss()
            }
            btnBack?.setOnClickListener {
                transactionDialog?.dismiss()
            }
            btnOk?.setOnClickListener {
                transactionDialog?.dismiss()
                onTransactionVerified()
            }
        }
        transactionDialog?.show()
    }

    /**
     * Also cancels the countdown, even when the dialog was not showing or the activity is
     * finishing.
     */
    fun dismissTransactionCloseClick() {
        if(activity?.isFinishing != true){
            if (transactionDialog != null && transactionDialog!!.isShowing) transactionDialog?.dismiss()
        }
        cancelCountdown()
    }

    /**
     * Two stages: without CAMERA it requests CAMERA and READ_EXTERNAL_STORAGE and the permission
     * callback re-enters here on a grant; with CAMERA it creates the target file and starts the
     * capture intent.
     */
    private fun launchCamera() {
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            val permission = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                cameraPermissionLauncher.launch(permission)
            } else {
                cameraPermissionLauncher.launch(permission)
            }
        }else{
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // resolveActivity returns null when no app handles image capture, which ends in the
            // generic error toast.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                try {
                    // Create a file to store the image
                    val file = createImageFile()
                    // Set before launching because the result arrives in a later callback, and the
                    // resize and compress helpers read this field.
                    photoFile = file
                    if (file != null) {
                        // The authority must match a FileProvider declared in the manifest, and
                        // the file must lie in one of its configured paths, or getUriForFile
                        // throws IllegalArgumentException, which the catch below reports.
                        val photoURI = FileProvider.getUriForFile(
                            requireContext(),
                            "com.pelsara.mogi.base.fileprovider",
                            file
                        )
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION,
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        // With EXTRA_OUTPUT set, the camera app writes the full image to the URI
                        // for photoFile.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        cameraLauncher.launch(intent)
                    }

                }catch (e: Exception){
                    // Failures creating the file or URI are reported and shown as a long toast
                    // carrying the exception message.
                    FirebaseCrashlytics.getInstance().recordException(
                        Error(
                            AppInfo.fileErrorTag()
                                .plus(" ").plus(e.message).plus(
                                    " in a file named:  ${binding.root.context.javaClass.name}"
                                ).plus(", in line: ${e.stackTrace.first().lineNumber}")
                        )
                    )
                    Toast.makeText(requireContext(), e.message.toString(), Toast.LENGTH_LONG).show()
                }


            }else{
                Toast.makeText(requireContext(), "error", Toast.LENGTH_LONG).show()

            }
        }
    }

    private fun launchGallery() {
        // The request happens only when READ_EXTERNAL_STORAGE is missing and the SDK is at most S
        // (31); from 32 up the picker opens directly. Example: SDK 33 without the grant goes
        // straight to ACTION_PICK.
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S){
            val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
            storagePermissionLauncher.launch(permission)
        }else{
            // ACTION_PICK on the external images collection returns the chosen image to
            // galleryLauncher.
            val intent = Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            galleryLauncher.launch(intent)
        }

    }

    /**
     * The name is the fixed prefix, a yyyyMMdd_HHmmss stamp in the id-ID locale and an underscore;
     * createTempFile inserts unique characters before .jpg, so two captures in the same second get
     * distinct files. If getExternalFilesDir returns null, createTempFile falls back to the
     * default temporary directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("id", "ID")).format(Date())
        val imageFileName = "JPEG_SamplePhoto_${timeStamp}_"
        val storageDir: File? = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
        ).apply {
            photoPath = absolutePath
        }
    }

    /**
     * Dismisses and nulls the dialog only when it is showing and the activity is not finishing; a
     * hidden dialog stays in the field.
     */
    fun dismissBlockDialog(){
        if(activity?.isFinishing != true){
            if (blockDialog?.isShowing == true) {
                blockDialog?.dismiss()
                blockDialog = null
            }
        }
    }

    /**
     * Any existing block dialog is dismissed first, showing or not, so at most one is referenced.
     * Back presses and outside taps cannot close it, so it stays until dismissBlockDialog, which
     * onResume and handleSignOut call.
     */
    fun showBlockDialog(){
        if (blockDialog != null) {
            blockDialog?.dismiss()
            blockDialog = null
        }
        blockDialog = context?.let { Dialog(it, R.style.Theme_Dialog3) }
        blockDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_block)
        }
        blockDialog?.show()
    }

    /**
     * Caps the width at 1080 pixels and scales the height by the same factor, then applies the
     * EXIF rotation of photoFile. Example: 2160×1440 gives a factor of 0.5 and so 1080×720, while
     * a 1000-wide image keeps its size. Scaling uses no filtering.
     */
    fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val maxSize = 1080
        val widthLimit: Double = if(bitmap.width > maxSize){
            (maxSize.toDouble() / bitmap.width)
        }else 1.0
        val resizedBitmap = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * widthLimit).toInt(), (bitmap.height * widthLimit).toInt(), false)
        return fixImageOrientation(resizedBitmap)
    }

    /**
     * Orientation comes from the file at photoFile, not from the bitmap, so the rotation fits only
     * bitmaps decoded from that file. The 90, 180 and 270 tags rotate by that angle; normal,
     * undefined and every flip or transpose value rotate by 0.
     */
    private fun fixImageOrientation(bitmap: Bitmap): Bitmap {
        val path = photoFile?.absolutePath ?: ""
        val exif = ExifInterface(path)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotateBitmap(bitmap, 90f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotateBitmap(bitmap, 180f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotateBitmap(bitmap, 270f)
            }
            ExifInterface.ORIENTATION_NORMAL -> {
                rotateBitmap(bitmap, 0f)
            }
            else -> rotateBitmap(bitmap, 0f)
        }
    }

    /**
     * createBitmap shifts the rotated bounds back to the origin, so turning 1080×720 by 90 degrees
     * yields 720×1080; filtering is on for the transform.
     */
    private fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes bitmap as JPEG into photoFile and returns that same file. Above 5120 bytes it uses
     * quality 80 and reports write failures; otherwise it uses quality 100 with no catch, so an
     * exception there reaches the caller. Example: 1080×720 at 4 bytes per pixel is 3,110,400
     * bytes and takes quality 80, while 32×32 is 4096 bytes and takes 100.
     */
    fun compressBitmap(bitmap: Bitmap): File? {

        return if(bitmap.byteCount > 5120){
            try {
                val out: OutputStream = FileOutputStream(photoFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
                out.close()
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(
                    Error(
                        AppInfo.fileErrorTag()
                            .plus(" ").plus(e.message).plus(
                                " in a file named:  ${binding.root.context.javaClass.name}"
                            ).plus(", in line: ${e.stackTrace.first().lineNumber}")
                    )
                )
            }
            photoFile
        }else{
            val out: OutputStream = FileOutputStream(photoFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.close()
            photoFile
        }
    }

    /**
     * Masks the size bits of screenLayout and accepts the large and xlarge buckets, whose
     * constants are numerically above small and normal.
     */
    private fun checkTabletLayout(context: Context): Boolean{
        return (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Needs an activity with a focused view; with none, nothing happens.
     */
    fun hideKeyboard() {
        activity?.let { currentActivity ->
            currentActivity.currentFocus?.let { view ->
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * A loader already showing is dismissed first, which also cancels the countdown, so the new
     * loader gets a fresh 30 seconds; if no loader is showing but a countdown runs, that countdown
     * continues.
     */
    fun showLoadingDialog() {
        // Jika dialog sudah ditampilkan, periksa apakah dialog masih terlihat
        if (loadingDialog != null && loadingDialog?.isShowing == true) {
            // Tutup dialog jika sudah ditampilkan
            dismissLoadingDialog()
        }

        // Built from context, which the getContext override supplies with the application context
        // when there is no host.
        loadingDialog = context?.let { Dialog(it, R.style.Theme_Dialog) }
        loadingDialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_loading)

            // Mengatur gambar loading dengan Glide
            findViewById<ImageView>(R.id.ivLoading)?.let { imageView ->
                val app = MultiDexApp.getInstance()
                Glide.with(app)
                    .load(R.drawable.loading_mogi)
                    .into(imageView)
            }

        }

        // Showing can throw when the window is gone; the report uses the lifecycle tag, and the
        // countdown is then not started.
        try {
            loadingDialog?.show()
            startCountdownSafely()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Error(
                    AppInfo.lifecycleErrorTag()
                        .plus(" ").plus(e.message).plus(
                            " in a file named:  ${binding.root.context.javaClass.name}"
                        ).plus(", in line: ${e.stackTrace.first().lineNumber}")
                )
            )
        }
    }

    /**
     * The countdown is cancelled in every case, even when the dialog was left alone because the
     * activity is finishing.
     */
    fun dismissLoadingDialog() {
        if(activity?.isFinishing != true){
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }
        cancelCountdown()

    }

    /**
     * Clearing the field lets the next loader start a new countdown.
     */
    fun cancelCountdown() {
        timer?.cancel()
        timer = null
    }

    /**
     * Shows a message through MessageUtil with a 3000 ms default. Error-type messages also vibrate
     * for 250 ms, through VibratorManager from SDK 31 (S) and the older Vibrator service below it.
     * A failed message is reported, and the vibration still runs.
     */
    fun showSnackbar(view: View, message: String, duration: Int = 3000, type: String = MessageUtil.errorType()) {
        try {
            MessageUtil.make(view,message,type)
                .apply {
                    setDuration(duration)
                    show()
                }
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(
                Error(
                    AppInfo.viewErrorTag()
                        .plus(" ").plus(e.message).plus(
                            " in a file named:  ${binding.root.context.javaClass.name}"
                        ).plus(", in line: ${e.stackTrace.first().lineNumber}")
                )
            )
        }
        if(type == MessageUtil.errorType()){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                val vibratorManager =
                    activity?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val vibrator = vibratorManager.defaultVibrator
                vibrator.vibrate(VibrationEffect.createOneShot(250L, VibrationEffect.DEFAULT_AMPLITUDE))
            }else{
                @Suppress("DEPRECATION")
                val v = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                v.vibrate(250)
            }
        }
    }

    /**
     * Sets the hosting window to resize for the soft keyboard; the mode stays on the activity's
     * window after this fragment leaves.
     */
    fun adjustSoftInputResize() {
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    /**
     * Leaving the foreground hides the loader and, through dismissLoadingDialog, stops its
     * countdown.
     */
    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }

    /**
     * Returning to the foreground drops any block dialog, including one from the session-expired
     * or sign-out path.
     */
    override fun onResume() {
        super.onResume()
        dismissBlockDialog()
    }

    // No instance state is saved.
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Cancels any countdown still running when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        cancelCountdown()
    }

    /**
     * A fresh composite for each attachment, so a composite disposed by an expired countdown or
     * cleared on detach is not carried into the new attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        disposables = CompositeDisposable()
    }

    /**
     * clear cancels pending requests and delayed tasks tied to the old view but keeps the
     * composite usable for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (hasBinding()) {
                disposables.clear()
                binding.root.clearFocus()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Error(
                    AppInfo.lifecycleErrorTag()
                        .plus(" ").plus(e.message)
                        .plus(" in a file named: ${binding.root.context.javaClass.name}")
                        .plus(", in line: ${e.stackTrace.first().lineNumber}")
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // RootViewHelper receives the activity and the last root view; release runs only if a
        // binding was ever created.
        if (hasBinding()) RootViewHelper(requireActivity(), binding.root).release()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears again on detach, so nothing added after onDestroyView outlives the attachment.
        disposables.clear()
    }

    /**
     * Receives the logout result from observeLogout on the main thread.
     */
    private inner class LogoutResponseSubscriber : DisposableObserver<BaseResponse<String>>(){
        override fun onNext(data: BaseResponse<String>) {
            handleSignOut()
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            handleSignOut()
        }
    }

    /**
     * Right away it blocks input and shows a 1500 ms success message. After 1750 ms it blanks the
     * token, dataL and selectDataToko preferences, empties PREF_COOKIES and opens the login
     * activity that fits the screen size. The delayed part sits in disposables, so clearing them
     * first, for example in onDestroyView, skips it.
     */
    fun handleSignOut(){
        showBlockDialog()
        showSnackbar(
            requireView(),
            getString(R.string.msg_sign_out_success),
            1500,
            MessageUtil.successType()
        )
        postDelayed({
            dismissBlockDialog()

            MultiDexApp.getPreferences().edit().apply {
                putString("token","")
                putString("dataL","")
                putString("selectDataToko","")
                apply()
            }
            MultiDexApp.getPreferences().edit {
                putStringSet(
                    "PREF_COOKIES",
                    ArraySet()
                ).apply()
            }

            // Recomputes the tablet check from the root's context instead of reading isTablet.
            val intent: Intent = if (checkTabletLayout(binding.root.context)) {
                Intent(binding.root.context, TabLoginActivity::class.java)
            } else {
                Intent(binding.root.context, LoginActivity::class.java)
            }
            // The task is cleared and the current activity is finished, so back navigation
            // cannot return to the signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            binding.root.context.startActivity(intent)
            (binding.root.context as Activity).finish()
        },1750)
    }

    /**
     * Debounces back presses: the first call presses back and hides the keyboard, and each call
     * schedules a reset 250 ms later. Example: calls at 0, 100 and 300 ms press back at 0 and
     * again at 300, because the reset from the first call clears the flag at 250.
     */
    fun handleSessionTimeout() {
        if (!processing) {
            processing = true
            requireActivity().onBackPressedDispatcher.onBackPressed()
            hideKeyboard()
        }

        postDelayed({ processing = false }, 250)
    }

    /* Helpers screens call under their own names */
    fun getBinding(): B = binding

    @get:JvmName("tabletLayoutFlagValue") val isTabletLayoutFlag: Boolean get() = isTablet
    fun isTabletLayoutFlag(): Boolean = isTablet
    fun isTabletLayout(): Boolean = isTablet

    /**
     * Each of these forwards to postDelayed unchanged and shares its timing, disposal and error
     * reporting.
     */
    fun postDelayed2(function: Runnable, l: Long) = postDelayed(function, l)
    fun postDelayedWithLog(function: Runnable, l: Long) = postDelayed(function, l)
    fun runDelayed(function: Runnable, l: Long) = postDelayed(function, l)
    fun runWithDelay(function: Runnable, l: Long) = postDelayed(function, l)
    fun runOnUiDelayed(function: Runnable, l: Long) = postDelayed(function, l)

    /**
     * Return the current composite, which onAttach and countdown expiry replace.
     */
    fun getDisposables(): CompositeDisposable = disposables
    fun getCompositeDisposable(): CompositeDisposable = disposables
    @get:JvmName("compositeDisposableValue") val compositeDisposable: CompositeDisposable get() = disposables

    /**
     * showLoading starts the countdown like showLoadingDialog, and the three hide aliases all
     * cancel it.
     */
    fun showLoading() = showLoadingDialog()
    fun hideLoading() = dismissLoadingDialog()
    fun hideLoadingDialog() = dismissLoadingDialog()
    fun hideBlockDialog() = dismissBlockDialog()

    /**
     * Uses the default message type, so it does not vibrate.
     */
    fun showSnackbarDefault(view: View, message: String) = showSnackbar(view, message, 3000, MessageUtil.defaultType())

    /** A confirmation in the info dialog: OK calls onInfoActionDone, close and back onInfoConfirmed. */
    fun showConfirmDialog(title: String, message: String) = showInfoDialog(title, message)
    fun messagePrimary(title: String, message: String) = showInfoDialog(title, message)

    /**
     * Reads the flag in MultiDexApp at each call; nothing in this class updates it.
     */
    fun isConnected(): Boolean = MultiDexApp.isInternetAvailable

    /** Shown inside a tablet's side panel rather than on its own. */
    fun isEmbedded(): Boolean = isTablet

    /**
     * Goes through the activity's back dispatcher, so registered back callbacks run before the
     * default back action.
     */
    fun navigateBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /* The names screens give the image picker */
    @get:JvmName("pickerValue") @set:JvmName("pickerValue")
    var picker: ImagePicker
        get() = pickiT
        set(value) { pickiT = value }
    /**
     * Every picker alias reads and writes pickiT, so the lateinit rule applies to all of them.
     */
    var imagePicker: ImagePicker
        get() = pickiT
        set(value) { pickiT = value }
    var attachmentHelper: ImagePicker
        get() = pickiT
        set(value) { pickiT = value }
    fun getPicker(): ImagePicker = pickiT
    fun setPicker(picker: ImagePicker) { pickiT = picker }
}
