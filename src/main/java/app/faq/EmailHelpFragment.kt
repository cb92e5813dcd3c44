/*
 * Shows a help-message form for one FAQ category and sends the typed text with that category's id.
 * The category comes from the fragment arguments as JSON under "dataQuestion". The send button
 * checks that the field is not empty, then sendQuestion runs the view model's request off the main
 * thread. observeViewModel reacts to the responseMessage and errorMessage LiveData. Every close
 * path calls homeListener.closeDetail on a tablet layout and handleSessionTimeout otherwise;
 * homeListener is set only by newInstance, so a fragment built another way has a null listener and
 * its calls do nothing.
 */
package app.faq

import app.binding.ToolbarDetailBinding
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.converter.AppInfo
import com.google.gson.Gson
import com.pelsara.mogi.R
import app.binding.ActivityEmailHelpBinding
import com.pelsara.mogi.model.FaqQuestionModel
import com.pelsara.mogi.model.datacom.BaseResponse
import app.callback.HomeMainInterface
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helper.SnackbarHelper

class EmailHelpFragment : BaseBindingFragment<FaqViewModel, ActivityEmailHelpBinding>(
    ActivityEmailHelpBinding::inflate) {
    /**
     * Set only in createViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FaqViewModel
    private var title = ""
    /**
     * Starts as an empty model and is replaced from the arguments; a null idKat is sent as 0.
     */
    private var question = FaqQuestionModel()
    private var homeListener: HomeMainInterface? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingReady() {
        super.onBindingReady()

        // Also run from onResume, so the divider margin is refreshed each time the screen returns.
        scheduleLayoutUpdate()

        val bundle = this.arguments


        // The toolbar gets this fixed text at the line that sets toolbarTitle; the later
        // reassignment from nmKat only feeds titleText, so the toolbar keeps this value.
        title = "Pesan Bantuan"
        if (isTabletLayoutFlag()){
            // INVISIBLE hides the action icon but keeps its space in the toolbar layout.
            binding.toolbarDetail.ivAction.visibility = View.INVISIBLE
            binding.viewParent.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.toolbarDetail.ivAction.visibility = View.VISIBLE
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }
        binding.toolbarDetail.toolbarTitle.text = title
        // The title, the back icon and btnSecondary all share the same tablet-or-phone close
        // branch.
        binding.toolbarDetail.toolbarTitle.setOnClickListener {
            if (isTabletLayoutFlag()) {
                homeListener?.closeDetail()
            } else {
                handleSessionTimeout()
            }
        }

        binding.toolbarDetail.ivBack.setOnClickListener {
            if (isTabletLayoutFlag()) {
                homeListener?.closeDetail()
            } else {
                handleSessionTimeout()
            }
        }

        if (bundle != null) {
            question =
                Gson().fromJson(bundle.getString("dataQuestion"), FaqQuestionModel::class.java)
            title = question.nmKat.toString()
            binding.titleText.text = title
        }


        binding.btnSecondary.setOnClickListener {
            if (isTabletLayoutFlag()) {
                homeListener?.closeDetail()
            } else {
                handleSessionTimeout()
            }
        }

        binding.edtField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any edit clears the error state set by the send button: the normal background
                // returns and the subtitle hides.
                binding.edtField.setBackgroundResource(R.drawable.form_bg)
                binding.subtitleText.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        binding.btnPrimary.setOnClickListener {
            // What textLength counts is defined by SnackbarHelper; only a result of exactly 0 is
            // rejected.
            val valid = SnackbarHelper.textLength(binding.edtField) != 0
            if (valid) {
                // This local shadows the field, so the category id must be read through
                // this.question.
                val question = binding.edtField.text.toString()
                sendQuestion(question, this.question.idKat ?: 0)
            } else {
                binding.edtField.setBackgroundResource(R.drawable.form_bg_error)
                binding.subtitleText.text = "Pesan tidak boleh kosong"
                binding.subtitleText.visibility = View.VISIBLE
            }
        }
    }

    override fun createViewModel(): FaqViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment, not to its activity.
        viewModel = ViewModelProvider(this).get(FaqViewModel::class.java)
        return viewModel
    }

    fun scheduleLayoutUpdate() {
        // Posts updateTopMargin to the main looper 50 ms later instead of running it at once.
        Handler(Looper.getMainLooper()).postDelayed(
            { updateTopMargin() },
            50L
        )
    }

    private fun updateTopMargin() {
        try {
            // Any exception here, including a failed cast of the divider's params, is reported to
            // Crashlytics instead of crashing.
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            // With no listener the margin becomes 0.
            val heightInPx = homeListener?.getHeaderHeight() ?: 0
            params.topMargin = heightInPx
            binding.divider.layoutParams = params
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Error(AppInfo.summary() + " " + e.message + " in a file named: " + EmailHelpFragment::class.java.name))
        }
    }

    override fun onResume() {
        super.onResume()
        scheduleLayoutUpdate()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any emission counts as success, whatever its value: the snackbar shows for 1500 ms and
        // the screen closes at 1750 ms, so 250 ms after the snackbar ends.
        viewModel.responseMessage.observe(this) {
            showSnackbar(binding.viewParent, "Terima kasih, sudah menyampaikan pesan kamu.",  1500, MessageUtil.SUCCESS)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({


                if (isTabletLayoutFlag()){
                    homeListener?.closeDetail()
                } else {
                    handleSessionTimeout()
                }
            }, 1750)
        }

        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // A null message gives a snackbar with empty text.
            showSnackbar(binding.viewParent, it ?: "")
        }
    }

    @SuppressLint("CheckResult")
    private fun sendQuestion(message: String, id: Int) {
        // The request is subscribed on the io scheduler and delivered on the main thread.
        // subscribeWith returns the observer it was given, so responseObserver itself goes into
        // disposables. The apply block returns the Observable unchanged.
        viewModel.sendHelpMail(message, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseMapper)
            .apply { disposables.add(viewModel.responseObserver().run { subscribeWith(this) }) }
    }

    /**
     * An identity mapping: the map stage hands each response through unchanged.
     */
    private object ResponseMapper
        : Function<BaseResponse<String>, BaseResponse<String>> {
        override fun apply(t: BaseResponse<String>): BaseResponse<String> {
            return t
        }
    }

    companion object {
        /**
         * This is the only place homeListener is assigned.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): EmailHelpFragment {
            val fragment = EmailHelpFragment()
            fragment.homeListener = interfaceHomeMain
            return fragment
        }
    }
}

/* The names this screen gives the layout's views */
private val ActivityEmailHelpBinding.toolbarDetail get() = toolbar
/**
 * Because viewParent is the binding root, the background colour and the snackbar anchor apply to
 * the whole layout.
 */
private val ActivityEmailHelpBinding.viewParent get() = root
private val ToolbarDetailBinding.ivAction get() = toolbarAction
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
