/*
 * Base activity that ties a view binding to a view model and handles shared screen chores:
 * orientation, dialogs, snackbars with vibration, camera and gallery picking, a loading timeout
 * and sign-out. In onCreate the binding comes from the factory, orientation is chosen, the view
 * model is created, compositeDisposable and the block dialog are built, and then observeViewModel
 * and setupViews run in that order. This order means subclasses can use binding, the view model
 * and compositeDisposable inside setupViews. Showing the loading dialog starts a 30-second
 * countdown whose remainingMillis gates the errorMessage observer. Image picking goes from the
 * image dialog through permission and result launchers to the onCameraResult and onGalleryResult
 * hooks, and photoFile is shared with compression and EXIF rotation.
 */
package app.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.util.ArraySet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.model.ScreenAspectRatioModel
import com.pelsara.mogi.model.datacom.BaseResponse
import app.converter.AppInfo
import app.picker.ImagePicker
import app.converter.RootViewHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import message.MessageUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * bindingFactory turns the layout inflater into the screen's binding, for example a binding
 * class's inflate function; onCreate calls it once per instance.
 */
abstract class BaseActivity2<VM : BaseAuthViewModel, B : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity() {

    /**
     * The JVM-static helper lets a static caller reach the private onInfoOkClick, which dismisses
     * infoDialog and runs onDialogDismissAction.
     */
    companion object {
        /* The static form of the info dialog's cancel click */
        @JvmStatic
        fun bindInfoCancelClick(activity: BaseActivity2<*, *>, view: View) = activity.onInfoOkClick(view)
    }

    /**
     * Created in onCreate and replaced when the countdown finishes; runDelayed and observeRequest
     * add their subscriptions here, so reading it before onCreate throws.
     */
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Set by openCamera to a fresh file that the camera app writes the full photo into;
     * compressBitmapToFile overwrites it and rotateBitmapByExif reads its EXIF data.
     */
    var photoFile: File? = null
    /**
     * The getter is renamed on the JVM so it does not clash with the isTablet() function below;
     * only onCreate sets the value.
     */
    @get:JvmName("tabletFlag") var isTablet = false
        private set
    fun isTablet() = isTablet
    /**
     * Non-null only while a countdown runs; startCountDown checks for null so that only one timer
     * exists at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    lateinit var binding: B
    /**
     * Holds the absolute path of the latest file made by createImageFile.
     */
    private var photoPath: String? = null
    private var loadingDialog: Dialog? = null
    var infoDialog: Dialog? = null
    private var imageDialog: Dialog? = null
    /**
     * Built once in onCreate and reused by every showBlockDialog call, unlike the other dialogs,
     * which are rebuilt each time.
     */
    private var blockDialog: Dialog? = null
    var tempFile: File? = null
    /**
     * Filled once by createViewModel in onCreate; every observer and logout call goes through it.
     */
    private var viewModel: VM? = null

    /**
     * A lateinit value that is only set through setPicker, so reading it earlier throws.
     */
    lateinit var pickiT: ImagePicker

    /**
     * Property initializers run at construction, so all four launchers are registered before the
     * activity starts, which the result API requires. A cancelled camera capture shows the
     * cancellation snackbar on binding.root.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                onCameraResult(result.data)
            } else {
                showSnackbar(
                    binding.root,
                    getString(R.string.error_requst_cancelled)
                )
            }
        }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                onGalleryResult(result.data)
            } else {
                showSnackbar(
                    binding.root,
                    getString(R.string.error_requst_cancelled)
                )
            }
        }

    /**
     * A denied permission does nothing here; openCamera runs again only when the CAMERA entry is
     * granted.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach { entry ->
                if (entry.key == Manifest.permission.CAMERA && entry.value) {
                    openCamera()
                }
            }
        }

    /**
     * Only the READ_EXTERNAL_STORAGE result matters; the WRITE entry in the same request is
     * ignored.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach { entry ->
                if (entry.key == Manifest.permission.READ_EXTERNAL_STORAGE && entry.value) {
                    openGallery()
                }
            }
        }

    /**
     * Runs last in onCreate, after the view model, disposables and observers exist.
     */
    abstract fun setupViews()
    /**
     * Called at most once per activity instance, because onCreate calls it only while viewModel is
     * null.
     */
    abstract fun createViewModel(): VM

    /**
     * Setting the field to null lets a later startCountDown build a new timer. remainingMillis
     * keeps its last tick value.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Runs function on the main thread after millis milliseconds. The subscription goes into
     * whatever compositeDisposable is current, so the countdown's dispose on finish cancels
     * pending tasks, and any error is dropped by IgnoreError.
     */
    @SuppressLint("CheckResult")
    fun runDelayed(function: Runnable, millis: Long) {
        val disposables = compositeDisposable
        // Timer subscribed on the io scheduler and observed on the main thread
        val timer = Completable.timer(millis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
        val delayed: Completable = timer.observeOn(AndroidSchedulers.mainThread())
        val observer = delayed.subscribe({ runRunnable(function) }, IgnoreError)
        disposables.add(observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style and transition are applied before the binding is inflated.
        applyStatusBarStyle(this)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = bindingFactory(layoutInflater)

        if (!isBindingInitialized()) return

        setContentView(binding.root)
        // Tablet means a screen size bucket of large or bigger (see checkTabletLayout).
        isTablet = checkTabletLayout(this)
        val currentOrientation = resources.configuration.orientation

        // MultiDexApp.isScreenSet is set by the first activity to run this code. Traced through
        // every branch, phones always get portrait and tablets sensor landscape; only the first
        // run also rewrites the configuration's orientation field.
        if (!MultiDexApp.isScreenSet) {
            MultiDexApp.isScreenSet = true
            if(!isTablet || currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
                if(isTablet) {
                    resources.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    resources.configuration.orientation = Configuration.ORIENTATION_PORTRAIT
                }
            } else {
                resources.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        } else {
            if(!isTablet) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }

        // The view model is created only once, so observers below are attached to the same
        // instance.
        if (viewModel == null) {
            viewModel = createViewModel()
        }
        // This has to exist before observeViewModel and setupViews, which may add subscriptions
        // through runDelayed or observeRequest.
        compositeDisposable = CompositeDisposable()
        blockDialog = Dialog(this, R.style.Theme_Dialog3).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        observeViewModel()
        hideKeyboard()
        setupViews()
    }

    fun isBindingInitialized(): Boolean = ::binding.isInitialized

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the status and
     * navigation bar colours set below.
     */
    private fun applyStatusBarStyle(activity: Activity) {
        val window: Window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(activity, R.color.status_nav)
    }

    /**
     * Hands the root view to RootViewHelper.release before the platform teardown. Any exception is
     * recorded to Crashlytics with its message, class name and first stack-frame line, and
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            if (isBindingInitialized()) {
                RootViewHelper(
                    this,
                    binding.root
                ).release()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Error("${AppInfo.destroyErrorTag()} ${e.message} in a file named: ${binding.root.context.javaClass.name}, in line: ${e.stackTrace[0].lineNumber}")
            )
        }
        super.onDestroy()
    }

    /**
     * duration is in milliseconds, and the default is 3000. For error snackbars the device also
     * vibrates, even if building the snackbar failed, because that step sits outside the try.
     */
    fun showSnackbar(view: View, message: String, duration: Int = 3000, type: String = MessageUtil.TYPE_ERROR) {
        try {
            val snackbar = MessageUtil.createSnackbar(view, message, type)
            snackbar.setDuration(duration)
            snackbar.show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Error("${AppInfo.viewErrorTag()} ${e.message} in a file named:  ${binding.root.context.javaClass.name}, in line: ${e.stackTrace[0].lineNumber}")
            )
        }

        if (type == MessageUtil.TYPE_ERROR) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val vibrator = vibratorManager.defaultVibrator
                // Waveform timings alternate off and on starting with off: 100 ms wait, 200 ms
                // buzz, 100 ms wait, 200 ms buzz. -1 means no repeat.
                vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(100, 200, 100, 200), -1))
            } else {
                @Suppress("DEPRECATION") val v =
                    getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Older devices get a single 250 ms buzz through the deprecated API.
                v.vibrate(250)
            }
        }
    }

    /**
     * A visible loading dialog is dismissed and a new one is built each call. startCountDown does
     * nothing while a timer runs, so repeated calls keep the first 30-second deadline.
     */
    fun showLoadingDialog() {
        val isDialogVisible = loadingDialog?.isShowing == true
        if (!isFinishing && isDialogVisible) {
            dismissLoadingDialog()
        }

        loadingDialog = Dialog(this, R.style.Theme_Dialog)
        loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog?.setCancelable(false)
        loadingDialog?.setContentView(R.layout.dialog_loading)
        val ivLoading = loadingDialog?.findViewById<ImageView>(R.id.ivLoading)

        // On a destroyed activity the dialog is built but neither shown nor timed.
        if (!isDestroyed) {

            ivLoading?.let {
                Glide.with(this).load(R.drawable.loading_mogi).into(it)
            }

            loadingDialog?.show()
            startCountDown()
        }
    }

    fun hideLoadingDialog() = dismissLoadingDialog()

    /**
     * The countdown is cancelled even when no dialog is showing. loadingDialog is cleared only
     * when it was visible.
     */
    fun dismissLoadingDialog() {
        try {
            if (!isFinishing && loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
            cancelCountDown()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Error("${AppInfo.viewErrorTag()} ${e.message} in a file named: ${javaClass.name}")
            )
        }
    }

    /**
     * The dialog cannot be cancelled, so it blocks input until dismissBlockDialog runs.
     */
    fun showBlockDialog() {
        blockDialog?.setCancelable(false)
        blockDialog?.setContentView(R.layout.dialog_block)
        blockDialog?.show()
    }

    /**
     * In this dialog, leftView opens the camera flow and rightView opens the gallery flow; every
     * button dismisses the dialog first.
     */
    fun showImageDialog() {
        imageDialog = Dialog(this, R.style.Theme_Dialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        imageDialog?.let {
            it.setCancelable(false)
            it.setContentView(R.layout.dialog_open_image)
            val ivClose = it.findViewById<View>(R.id.ivClose)
            val layoutPhone = it.findViewById<View>(R.id.leftView)
            val layoutCamera = it.findViewById<View>(R.id.rightView)
            ivClose?.setOnClickListener(::onImageCloseClick)
            layoutPhone?.setOnClickListener(::onImageCameraClick)
            layoutCamera?.setOnClickListener(::onGalleryPickClick)
        }
        imageDialog?.show()
    }

    fun dismissBlockDialog() {
        if (!isFinishing) {
            if (blockDialog != null && blockDialog?.isShowing == true) {
                blockDialog?.dismiss()
            }
        }
    }

    /**
     * Replaces any visible info dialog. Close runs onDialogDismissAltAction, while back and OK
     * both run onDialogDismissAction.
     */
    fun showInfoDialog(title: String, message: String) {
        if (infoDialog != null && infoDialog?.isShowing == true && !isFinishing) {
            infoDialog?.dismiss()
        }

        infoDialog = Dialog(this, R.style.Theme_Dialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        infoDialog?.let {
            it.setCancelable(false)
            it.setContentView(R.layout.dialog_info)
            val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
            val tvMessage = it.findViewById<TextView>(R.id.tvMessage)
            val ivClose = it.findViewById<View>(R.id.ivClose)
            val btBack = it.findViewById<View>(R.id.btBack)
            val btOk = it.findViewById<Button>(R.id.btOk)

            tvTitle?.text = title
            tvMessage?.text = message
            ivClose?.setOnClickListener(::onInfoCloseClick)
            btBack?.setOnClickListener(::onInfoBackClick)
            btOk?.setOnClickListener(::onInfoOkClick)
        }

        infoDialog?.show()
    }

    /**
     * Builds the same layout as showInfoDialog but hides close and back, so OK, which runs
     * onDialogDismissAction, is the only way out of this non-cancelable dialog.
     */
    fun showErrorDialog(title: String, message: String) {
        if (infoDialog != null && infoDialog?.isShowing == true && !isFinishing) {
            infoDialog?.dismiss()
        }

        infoDialog = Dialog(this, R.style.Theme_Dialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        infoDialog?.let {
            it.setCancelable(false)
            it.setContentView(R.layout.dialog_info)
            val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
            val tvMessage = it.findViewById<TextView>(R.id.tvMessage)
            val ivClose = it.findViewById<View>(R.id.ivClose)
            val btBack = it.findViewById<View>(R.id.btBack)
            val btOk = it.findViewById<Button>(R.id.btOk)

            tvTitle?.text = title
            tvMessage?.text = message
            ivClose?.visibility = View.GONE
            btBack?.visibility = View.GONE
            ivClose?.setOnClickListener(::onInfoCloseClick)
            btBack?.setOnClickListener(::onInfoBackClick)
            btOk?.setOnClickListener(::onInfoDismissClick)
        }

        infoDialog?.show()
    }

    /**
     * Blocks the screen and shows a 1.5 s success snackbar. After 1750 ms it clears the token,
     * stored data and cookie set, then opens the phone or tablet login screen.
     */
    fun signOutAndRedirect() {
        showBlockDialog()
        showSnackbar(
            binding.root,
            getString(R.string.msg_sign_out_success),
            1500,
            MessageUtil.TYPE_SUCCESS
        )

        runDelayed({
            dismissBlockDialog()
            MultiDexApp.prefs.edit().apply {
                putString("token", "")
                putString("dataL", "")
                putString("selectDataToko", "")
                apply()
            }
            MultiDexApp.prefs.edit().apply {
                putStringSet("PREF_COOKIES", ArraySet<String>()).apply()
                apply()
            }

            // Picks the tablet login screen with the same size test that sets isTablet.
            val intent: Intent = if (checkTabletLayout(binding.root.context)) {
                Intent(binding.root.context, TabLoginActivity::class.java)
            } else {
                Intent(binding.root.context, LoginActivity::class.java)
            }
            // The task is cleared, so back from the login screen cannot return to signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            binding.root.context.startActivity(intent)
            (binding.root.context as Activity).finish()
        }, 1750)
    }

    /**
     * Subclass hook for back, OK and the error dialog's OK; onDialogDismissAltAction serves close
     * and the confirm dialog's OK.
     */
    open fun onDialogDismissAction() {}
    open fun onDialogDismissAltAction() {}

    /** A question with OK as its only way out; OK confirms through onDialogDismissAltAction. */
    fun showConfirmDialog(title: String, message: String) {
        showErrorDialog(title, message)
        // Replaces the OK listener set by showErrorDialog, so OK runs the alt hook instead of
        // onDialogDismissAction.
        infoDialog?.findViewById<View>(R.id.btOk)?.setOnClickListener {
            infoDialog?.dismiss()
            onDialogDismissAltAction()
        }
    }

    /**
     * Attaches three LiveData observers tied to this activity's lifecycle; subclasses that
     * override this should call super to keep them.
     */
    open fun observeViewModel() {
        viewModel?.let {
            it.errorMessage?.observe(this) {
                // Reacts only while remainingMillis is above zero. Only the countdown's onFinish
                // resets it to 0, so after cancelCountDown the last tick value still passes this
                // check.
                if (remainingMillis > 0L) {
                    runOnUiThread {
                        // A throwaway View is passed because onInfoBackClick ignores its argument;
                        // it closes infoDialog and runs onDialogDismissAction.
                        onInfoBackClick(View(this))
                    }
                }
            }
        }

        viewModel?.let {
            // Force update: replaces infoDialog with an update notice that cannot be cancelled by
            // back or outside touches, and its OK only dismisses and runs onDialogDismissAction.
            it.forceUpdate?.observe(this) {
                infoDialog = Dialog(this, R.style.Theme_Dialog)
                infoDialog?.let { it ->
                    it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                    it.setContentView(R.layout.dialog_info)
                    val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
                    val tvMessage = it.findViewById<TextView>(R.id.tvMessage)
                    val ivClose = it.findViewById<ImageView>(R.id.ivClose)
                    val btBack = it.findViewById<Button>(R.id.btBack)
                    val btOk = it.findViewById<Button>(R.id.btOk)

                    btBack?.visibility = View.GONE
                    ivClose?.visibility = View.GONE
                    tvTitle?.text = getString(R.string.title_update)
                    tvMessage?.text = getString(R.string.msg_update)
                    btOk?.setOnClickListener { v: View -> onInfoOkClick(v) }
                }
                infoDialog?.show()
            }
        }

        viewModel?.let {
            // On session expiry the countdown and loading dialog stop and the screen is blocked.
            // After 1750 ms signOutAndRedirect waits another 1750 ms, so login opens about 3.5 s
            // after the signal.
            it.sessionExpired?.observe(this) {
                cancelCountDown()
                dismissLoadingDialog()
                showSnackbar(
                    binding.root,
                    getString(R.string.warn_session_expired),
                    1500,
                    MessageUtil.TYPE_ERROR
                )
                showBlockDialog()
                runDelayed({
                    signOutAndRedirect()
                }, 1750)
            }
        }
    }

    /**
     * Both a logout response and a logout error sign the user out. A stream that completes without
     * emitting does nothing, and the subscription is added to compositeDisposable so disposing it
     * cancels the call.
     */
    @SuppressLint("CheckResult")
    fun observeRequest() {
        // Subscribed on the io scheduler and observed on the main thread
        viewModel?.logout()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.map(BaseResponseMapper)
            ?.subscribeWith(object : DisposableObserver<BaseResponse<*>>() {
                override fun onNext(data: BaseResponse<*>) {
                    signOutAndRedirect()
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    signOutAndRedirect()
                }
            })?.let { compositeDisposable.add(it) }
    }

    /**
     * When targetIv still shows the targetImage resource (same constantState), it is reloaded
     * through Glide and deleteIv is hidden; any other picture leaves deleteIv visible.
     */
    fun loadTargetImage(
        targetIv: ImageView, deleteIv: ImageView, targetImage: Int
    ) {
        deleteIv.visibility =
            if (targetIv.drawable?.constantState == ContextCompat.getDrawable(this, targetImage)?.constantState) {
                Glide.with(this).load(targetImage).into(targetIv)
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onPause() {
        super.onPause()
        MultiDexApp().activityPaused()
        // A finishing activity gets the same fade transition used when it opened.
        if (isFinishing) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onResume() {
        super.onResume()
        MultiDexApp().activityResumed()
    }

    /**
     * A touch outside every EditText hides the keyboard, while a touch inside one keeps it open.
     * In both cases the event still goes on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.roundToInt()
        val y = ev.y.roundToInt()
        val rootView = window?.decorView?.rootView
        if (rootView is ViewGroup) {
            val childCount = rootView.childCount
            for (i in 0 until childCount) {
                val child = rootView.getChildAt(i)
                if (isTouchInsideEditText(x, y, child)) {
                    return super.dispatchTouchEvent(ev)
                }
            }
        }
        hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Searches child views depth first for an EditText containing the point. The comparisons are
     * strict, so a touch on the exact edge pixel counts as outside.
     */
    private fun isTouchInsideEditText(x: Int, y: Int, view: View): Boolean {
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                if (isTouchInsideEditText(x, y, child)) {
                    return true
                }
            }
        } else if (view is EditText) {
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            if (x > rect.left && x < rect.right && y > rect.top && y < rect.bottom) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun openCamera() {
        // Without permission the request is launched, and the permission callback calls openCamera
        // again once CAMERA is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            cameraPermissionLauncher.launch(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) arrayOf(Manifest.permission.CAMERA) else permissions
            )
        } else {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // resolveActivity returns null when no installed app handles image capture, which
            // leads to the toast in the else branch.
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                try {
                    // createImageFile may throw IOException; the catch records it to Crashlytics
                    // and shows its message as a toast.
                    photoFile = createImageFile()
                    photoFile?.let {
                        // A FileProvider URI passed as EXTRA_OUTPUT makes the camera write the
                        // full-size image into photoFile instead of returning only a thumbnail.
                        val photoURI = FileProvider.getUriForFile(
                            this, "com.pelsara.mogi.base.fileprovider", it
                        )
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        cameraLauncher.launch(takePictureIntent)
                    }
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        Error("${AppInfo.imageErrorTag()} ${ex.message} in a file named:  ${binding.root.context.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}")
                    )
                    Toast.makeText(baseContext, ex.message.toString(), Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(
                    baseContext, getString(R.string.msg_error_pick_picture), Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    open fun onCameraResult(data: Intent?) {}

    private fun openGallery() {
        val permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        // Permission is requested only on Android 12 (S) and below; for example, on API 33 without
        // permission the picker opens straight away.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            storagePermissionLauncher.launch(permissions)
        } else {
            val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            galleryLauncher.launch(pickPhoto)
        }
    }

    open fun onGalleryResult(intent: Intent?) {}

    private fun runRunnable(runnable: Runnable) {
        runnable.run()
    }

    /**
     * Writes the bitmap as JPEG into photoFile (the caller must have set it) and returns that
     * file. byteCount is the pixel memory in bytes; for example, a 1000×1000 ARGB_8888 image is
     * 4,000,000 bytes, above 5120, so it goes through quality 80.
     */
    fun compressBitmapToFile(bitmap: Bitmap): File? {
        val maxSizeKb = 5120
        val quality = 80
        val bitmapSize = bitmap.byteCount
        return if (bitmapSize > maxSizeKb) {
            try {
                val outputStream: OutputStream = FileOutputStream(photoFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                outputStream.flush()
                outputStream.close()
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    Error("${AppInfo.imageErrorTag()} ${ex.message} in a file named:  ${binding.root.context.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}")
                )
            }
            photoFile
        } else {
            val outputStream: OutputStream = FileOutputStream(photoFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            photoFile
        }
    }

    /**
     * Creates a file in the app's own Pictures folder, named like
     * JPEG_SamplePhoto_<yyyyMMdd_HHmmss>_<random>.jpg. createTempFile adds the random part, so
     * names stay unique within the same second.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("id", "ID")).format(Date())
        val prefix = "JPEG_".plus("SamplePhoto").plus("_").plus(timeStamp).plus("_")

        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(prefix, ".jpg", storageDir).apply {
            photoPath = absolutePath
        }
    }

    /**
     * Runs for 30 000 ms with a tick every 1000 ms. Each tick stores the time left in
     * remainingMillis.
     */
    fun startCountDown() {
        if (countDownTimer == null) {
            val timerMillis = (30 * 1000L)
            remainingMillis = timerMillis
            countDownTimer = object : CountDownTimer(timerMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                }

                override fun onFinish() {
                    countDownTimer = null
                    remainingMillis = 0L
                    // A disposed CompositeDisposable disposes anything added later, so a fresh one
                    // is needed for runDelayed and observeRequest after the in-flight work is
                    // cancelled.
                    compositeDisposable.dispose()
                    compositeDisposable = CompositeDisposable()
                    dismissLoadingDialog()
                    viewModel?.run {
                        viewModelScope.launch {
                            // Posts a fixed error message to errorMessage, where
                            // observeViewModel's observer checks remainingMillis, which has just
                            // been set to 0.
                            viewModel?.errorMessage?.postValue("Terjadi kesalahan pada sistem.")
                        }
                    }
                }
            }.start()
        }
    }

    /**
     * Milliseconds left on the loading countdown: 30 000 at start, then updated each tick and set
     * to 0 when the countdown finishes.
     */
    var remainingMillis = 0L

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform's own status_bar_height dimension and returns 0 when the resource
        // does not exist.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Euclid's algorithm; for example, gcd(1080, 2400) goes through gcd(240, 1080), gcd(120, 240)
     * and gcd(0, 120), giving 120.
     */
    private fun gcd(a: Int, b: Int): Int {
        return if (a == 0) b else gcd(b % a, a)
    }

    /**
     * The first step computes gcd(arr[0], arr[0]) = arr[0], and the loop stops early at 1. An
     * empty array throws on arr[0].
     */
    private fun gcdOfArray(arr: IntArray): Int {
        var result = arr[0]
        for (i in arr) {
            result = gcd(result, i)
            if (result == 1) {
                return 1
            }
        }
        return result
    }

    // Width:height ratio of the screen (status bar included), scaled to a width of 9 when wider than 9 px
    fun getScreenAspectRatio(): ScreenAspectRatioModel {
        val statusBarHeight = getStatusBarHeight()
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels + statusBarHeight
        val divisor = gcdOfArray(intArrayOf(width, height))
        // For example, width 1080 and height 2400 give divisor 120 and a ratio of 9:20. The
        // scaling below keeps 9.0:20.0, because unit = 1080/9 = 120.
        var ratioWidth = (width / divisor).toDouble()
        var ratioHeight = (height / divisor).toDouble()
        if (width > 9) {
            // unit uses integer division, so width 1000 gives unit 111 and a ratio width of about
            // 9.009 rather than exactly 9.
            val unit = (width / 9).toDouble()
            ratioWidth = width / unit
            ratioHeight = height / unit
        }
        return ScreenAspectRatioModel(ratioWidth, ratioHeight)
    }

    // Screen width relative to the base layout width, at most 1
    fun getScreenScale(): Double {
        // For example, a 720 px phone gives 720/1080 ≈ 0.667, and a 1920 px phone is capped at
        // 1.0.
        val baseWidth = if (isTablet) 1600 else 1080
        val scale = Resources.getSystem().displayMetrics.widthPixels.toDouble() / baseWidth
        if (scale >= 1.0) {
            return 1.0
        }
        return scale
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        // A null target returns false at once; otherwise the whole text must match Android's
        // EMAIL_ADDRESS pattern.
        return Patterns.EMAIL_ADDRESS.matcher(target ?: return false).matches()
    }

    fun scaleBitmap(bitmap: Bitmap): Bitmap {
        // Shrinks both sides to 87%, truncating: 4000×3000 becomes 3480×2610. It is then rotated
        // using photoFile's EXIF data, so this assumes the bitmap came from that photo.
        val scaleFactor = 0.87
        val newWidth = (bitmap.width * scaleFactor).toInt()
        val newHeight = (bitmap.height * scaleFactor).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
        return rotateBitmapByExif(scaledBitmap)
    }

    // Rotates by the EXIF orientation of the photo file: 3 = 180, 6 = 90, 8 = 270 degrees
    private fun rotateBitmapByExif(bitmap: Bitmap): Bitmap {
        val exif = ExifInterface(photoFile?.absolutePath ?: "")
        // A missing orientation tag reads as the default 0, which falls to the else branch and
        // applies no rotation.
        return when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
            6 -> rotateBitmap(bitmap, 90f)
            3 -> rotateBitmap(bitmap, 180f)
            8 -> rotateBitmap(bitmap, 270f)
            1 -> rotateBitmap(bitmap, 0f)
            else -> {
                rotateBitmap(bitmap, 0f)
            }
        }
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // The new bitmap uses filtering; 90° and 270° turns swap width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun checkTabletLayout(context: Context): Boolean {
        // Size buckets large and xlarge pass the test, while small and normal do not.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Close runs the alt hook; the back, OK and dismiss handlers below all run
     * onDialogDismissAction.
     */
    private fun onInfoCloseClick(view: View) {
        infoDialog?.dismiss()
        onDialogDismissAltAction()
    }

    private fun onInfoBackClick(view: View) {
        infoDialog?.dismiss()
        onDialogDismissAction()
    }

    private fun onInfoOkClick(view: View) {
        infoDialog?.dismiss()
        onDialogDismissAction()
    }

    private fun onInfoDismissClick(view: View) {
        infoDialog?.dismiss()
        onDialogDismissAction()
    }

    private fun onImageCloseClick(view: View) {
        imageDialog?.dismiss()
    }

    /**
     * The image dialog is dismissed before the camera or gallery flow begins, which may show a
     * permission prompt.
     */
    private fun onImageCameraClick(view: View) {
        imageDialog?.dismiss()
        openCamera()
    }

    private fun onGalleryPickClick(view: View) {
        imageDialog?.dismiss()
        openGallery()
    }

    /* The names screens give the image picker */
    fun photoPicker(): ImagePicker = pickiT
    /**
     * Must be called before photoPicker, which reads the lateinit pickiT.
     */
    fun setPicker(picker: ImagePicker) { pickiT = picker }
}
