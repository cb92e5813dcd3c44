/*
 * Generic base screen that inflates a view binding through the supplied factory, styles the system
 * bars, fixes the orientation (landscape on large screens, portrait otherwise) and hands control
 * to subclasses through initViews, onReset and two result hooks. onCreate runs a fixed sequence:
 * style, transition, bind, orientation, dialog, initViews, then keyboard hide, so subclasses can
 * already use binding inside initViews. The two activity-result launchers send an OK result to
 * onPrimaryResult or onSecondaryResult and any other result to a snackbar. That snackbar also
 * vibrates when it uses the default message type.
 */
package app.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import message.MessageUtil
import vibration.VibrationEffects

/**
 * bindingFactory is called once per onCreate with this activity's layoutInflater, and its root
 * becomes the content view.
 */
abstract class BaseActivity<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity() {

    /**
     * The binding is assigned in onCreate before initViews, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    private lateinit var dialog: Dialog
    private var tablet: Boolean = false

    /**
     * This launcher is registered as a field initializer because result launchers must be
     * registered before the activity reaches STARTED. A result other than RESULT_OK shows the
     * cancellation snackbar on binding.root instead of calling the hook.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onPrimaryResult(result.data)
            } else {
                showSnackbar(binding.root, getString(R.string.error_requst_cancelled))
            }
        }

    /**
     * It follows the same contract as resultLauncher, but an OK result goes to onSecondaryResult,
     * so a subclass can tell two kinds of returned data apart.
     */
    private val refreshLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onSecondaryResult(result.data)
            } else {
                showSnackbar(binding.root, getString(R.string.error_requst_cancelled))
            }
        }

    /**
     * Both hooks are empty by default and receive the returned Intent, which can be null even on
     * RESULT_OK.
     */
    open fun onPrimaryResult(data: Intent?) {}
    open fun onSecondaryResult(data: Intent?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bar styling and the window background are applied before the content view is set.
        applyStatusBarStyle(this)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = bindingFactory(layoutInflater)
        setContentView(binding.root)

        tablet = isTablet(this)
        val orientation = resources.configuration.orientation

        // Tablets run in landscape, phones in portrait; the first screen also updates the configuration.
        if (!MultiDexApp.isScreenSet) {
            MultiDexApp.isScreenSet = true
            // Trace: a phone takes the inner else and is pinned to portrait, and a tablet already
            // in landscape takes the inner if. A tablet held in portrait falls to the outer else,
            // so every tablet ends in sensor landscape whichever branch runs.
            if (!tablet || orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (tablet) {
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
            // Later screens request the same orientation but do not write resources.configuration.
            if (tablet) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        dialog = Dialog(this, R.style.Theme_Dialog3).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        initViews()
        // This runs after initViews, so any focus set during view setup does not leave the soft
        // keyboard open.
        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onReset runs after the framework's own destroy work.
        onReset()
    }

    /**
     * Shows a snackbar; with the default type the device also vibrates.
     */
    fun showSnackbar(
        view: View,
        message: String,
        duration: Int = 3000,
        type: String = MessageUtil.defaultType()
    ) {
        val bar = MessageUtil.make(view, message, type)
        bar.setDuration(duration)
        bar.show()

        // Only the default message type vibrates. On API 31 (S) and up the default vibrator comes
        // from VibratorManager with a shared effect, and older releases use the legacy 250 ms
        // vibrate call.
        if (type == MessageUtil.defaultType()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vm = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val vibrator = vm.defaultVibrator
                vibrator.vibrate(VibrationEffects.defaultEffect())
            } else {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(250)
            }
        }
    }

    abstract fun initViews()
    abstract fun onReset()

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // When a configuration change arrives in landscape, the orientation is locked at its
            // current value so later rotation does not flip the screen. A portrait change leaves
            // the request as it was.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
        super.onConfigurationChanged(newConfig)
    }

    fun hideKeyboard() {
        val view = currentFocus
        // With no focused view there is no window token to hide the keyboard from, so the call
        // does nothing.
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * This compares the size bits of screenLayout: LARGE and XLARGE count as tablet, while SMALL
     * and NORMAL do not.
     */
    private fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    private fun applyStatusBarStyle(activity: Activity) {
        val window = activity.window
        val backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.gradient_status_bar)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status and navigation bar colours
        // set next to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(activity, R.color.status_nav)
        window.setBackgroundDrawable(backgroundDrawable)
    }
}
