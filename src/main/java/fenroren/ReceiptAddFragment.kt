/*
 * Edits a shop's receipt settings (a note, paper width, a link and three social handles) by
 * loading the stored values through the view model and sending them back as a multipart save
 * request. setToko supplies the shop and schedules the fetch; results and errors arrive as
 * LiveData observed in observeViewModel, which fills the form and hides the loading indicator. The
 * save button only opens a confirmation dialog, and onInfoActionDone sends the form. The saving
 * flag is raised when the preview activity opens and cleared shortly after it returns, so setToko
 * does not reload and overwrite the form in between.
 */
package fenroren

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Intent
import android.graphics.Bitmap
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductAddBinding as FragmentReceiptAddBinding
import com.pelsara.mogi.feature.data_toko.DataTokoViewModel
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.ReceiptSettingModel
import com.pelsara.mogi.model.datacom.BaseResponse
import app.converter.NameInputFilter
import helper.SnackbarHelper
import java.io.File
import listener.DetailTokoListener
import app.callback.HomeMainInterface
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.graph.PreferenceHelper
import message.MessageUtil
import io.reactivex.rxjava3.functions.Function

class ReceiptAddFragment : BaseBindingFragment<DataTokoViewModel, FragmentReceiptAddBinding>(ReceiptAddBindingInflater) {
    /**
     * Assigned only in createViewModel, so that must run before any method here reads it.
     */
    private lateinit var viewModel: DataTokoViewModel

    /**
     * Read from preferences in onBindingReady and again in setToko; onInfoActionDone passes
     * whatever value it holds at that moment.
     */
    private lateinit var token: String
    private var tokoId: String = ""
    private var initialized = false
    /**
     * True from the moment the preview opens until 500 ms after its result arrives; while true,
     * setToko skips the fetch.
     */
    private var saving = false
    private var toko = DataTokoModel()

    private var logoBitmap: Bitmap? = null
    /**
     * Paper width in millimetres; the default 44 matches the last spinner entry, index 4.
     */
    private var paperSize = 44
    private lateinit var sizeAdapter: ArrayAdapter<String>
    /**
     * The order of these labels must match both the position-to-width mapping in onItemSelected
     * and the width-to-index mapping in the receiptSetting observer.
     */
    private val sizeOptions = arrayListOf<String>()
    /**
     * Both listeners are set only through newInstance; if they are null, every call on them is
     * skipped by the safe-call operator.
     */
    private var detailListener: DetailTokoListener? = null
    private var homeListener: HomeMainInterface? = null

    override fun createViewModel(): DataTokoViewModel {
        viewModel = ViewModelProvider(this)[DataTokoViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()

        token = PreferenceHelper.getString(MultiDexApp, "token", "")

        sizeOptions.add("80mm")
        sizeOptions.add("58mm")
        sizeOptions.add("57mm")
        sizeOptions.add("48mm")
        sizeOptions.add("44mm")

        sizeAdapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_item, sizeOptions)
        sizeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.previewButton.setOnClickListener { openPreview(it) }

        // The note is capped at 1000 characters and the link and social fields at the max_email
        // integer resource, each also passing through NameInputFilter.
        binding.noteInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(1000))
        val max = resources.getInteger(R.integer.max_email)
        binding.linkInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(max))
        binding.fbInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(max))
        binding.igInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(max))
        binding.twitterInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(max))

        // Wraps the note instead of scrolling it sideways, showing at most three lines.
        binding.noteInput.setHorizontallyScrolling(false)
        binding.noteInput.maxLines = 3

        binding.saveButton.setOnClickListener { onSaveConfirm(it) }
        binding.spinner.adapter = sizeAdapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For example, choosing "57mm" at position 2 sets paperSize to 57; any position
                // after 3 gives 44.
                paperSize = when (position) {
                    0 -> 80
                    1 -> 58
                    2 -> 57
                    3 -> 48
                    else -> 44
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The fetch runs on the IO scheduler and is delivered on the main thread; an error is passed
     * to handleError and the stream then completes, so the observer receives no onError.
     */
    private fun loadReceiptSetting(token: String, idToko: String) {
        val subscriber = viewModel.fetchReceiptToko(token, idToko)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(DataTokoResponseMapper())
            .onErrorComplete { viewModel.handleError(it); true }
        disposables.add(subscriber.subscribeWith(viewModel.receiptObserver()))
    }

    private fun saveReceipt(
        token: String, idToko: String, size: String, title: String, description: String,
        fb: String, instagram: String, twitter: String, file: File?
    ) {
        val img: MultipartBody.Part? = if (file != null) {
            val requestImg = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("gambar", file.name, requestImg)
        } else null

        // The loading indicator shown here is hidden by the receiptSaveResult or errorMessage
        // observer.
        detailListener?.showLoading()
        val subscriber = viewModel.saveReceiptToko(
            token, idToko, size, title, description,
            fb, instagram, twitter, img
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ReceiptResponseMapper())
        disposables.add(subscriber.subscribeWith(viewModel.tokoResultObserver()))
    }

    /**
     * Takes a snapshot of the current form, the logo bitmap and the shop, and hands them to the
     * preview activity as Gson JSON extras.
     */
    private fun openPreview(v: View) {
        saving = true
        val data = ReceiptSettingModel(
            "${binding.noteInput.text}", logoBitmap, paperSize,
            "${binding.linkInput.text}", "${binding.fbInput.text}",
            "${binding.igInput.text}", "${binding.twitterInput.text}"
        )

        val intent = Intent(context, ReceiptPreviewActivity::class.java).apply {
            putExtra("setting", Gson().toJson(data))
            putExtra("toko", Gson().toJson(toko))
        }
        resultLauncher.launch(intent)
        // The menu is hidden while the preview is open.
        homeListener?.setMenuVisible(false)
    }

    fun setToko(toko: DataTokoModel) {
        this.toko = toko

        token = PreferenceHelper.getString(MultiDexApp, "token", "")
        this.tokoId = "${toko.idToko}"

        // Fetches only when no load is reported as running (or there is no listener), and neither
        // initialized nor saving is set; the fetch starts 250 ms later.
        if ((detailListener?.isLoading() != true) && !initialized && !saving) {
            token = MultiDexApp.getPrefs().getString("token", "").toString()
            this.postDelayed({ loadReceiptSetting(token, tokoId) }, 250)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.receiptSetting.observe(this) { setting ->
            detailListener?.hideLoading()
            // The form is filled 100 ms after the result arrives.
            this@ReceiptAddFragment.postDelayed({
                binding.noteInput.setText(setting.note)
                // For example, 58 maps to index 1, and any width not listed maps to index 4
                // (44mm); setSelection then fires onItemSelected, which sets paperSize to match.
                val idx = when (setting.ukuran) {
                    80 -> 0
                    58 -> 1
                    57 -> 2
                    48 -> 3
                    else -> 4
                }
                binding.spinner.setSelection(idx)
                binding.linkInput.setText(setting.link)
                binding.igInput.setText(setting.ig)
                binding.fbInput.setText(setting.fb)
                binding.twitterInput.setText(setting.twitter)
            }, 100)
        }

        viewModel.receiptSaveResult.observe(this) {
            detailListener?.hideLoading()
            showSnackbar(binding.viewParent, "Data Struk telah di perbarui.", 1500, MessageUtil.successColor())
        }

        viewModel.errorMessage.observe(this) {
            detailListener?.hideLoading()
            // A null message is shown as an empty string.
            MessageUtil.show(binding.viewParent, it ?: "", 3000)
        }
    }

    /**
     * Sends the current form values, with paperSize as text such as "58", plus pendingFile, which
     * may be null.
     */
    override fun onInfoActionDone() {
        if ("${toko.idToko}".isEmpty()) {
            tokoId = "${toko.idToko}"
        }

        saveReceipt(
            token, tokoId, "$paperSize",
            "${binding.noteInput.text}",
            "${binding.linkInput.text}",
            "${binding.fbInput.text}",
            "${binding.igInput.text}",
            "${binding.twitterInput.text}",
            pendingFile
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it) }

    /**
     * The result content is ignored; this only clears saving after 500 ms.
     */
    private fun onResult(result: ActivityResult) {
        this.postDelayed({ saving = false }, 500)
    }

    /**
     * In the tablet layout this closes the detail pane; otherwise it calls handleSessionTimeout.
     */
    private fun onCloseClick(v: View) {
        if (isTabletLayoutFlag()) {
            homeListener?.closeDetail()
        } else {
            handleSessionTimeout()
        }
    }

    /**
     * Hides the keyboard before showing the confirmation dialog.
     */
    private fun onSaveConfirm(v: View) {
        hideKeyboard()
        showInfoDialog("Simpan Struk", "Kamu yakin akan menyimpan data ini ?")
    }

    /**
     * Passed to the base constructor to inflate this fragment's binding.
     */
    object ReceiptAddBindingInflater : Function1<LayoutInflater, FragmentReceiptAddBinding> {
        override fun invoke(layoutInflater: LayoutInflater) = FragmentReceiptAddBinding.inflate(layoutInflater)
    }

    /**
     * Returns the save response unchanged.
     */
    class ReceiptResponseMapper : Function<BaseResponse<String>, BaseResponse<String>> {
        override fun apply(t: BaseResponse<String>): BaseResponse<String> {
            return t
        }
    }

    /**
     * Returns the fetch response unchanged.
     */
    class DataTokoResponseMapper : Function<BaseResponse<String>, BaseResponse<String>> {
        override fun apply(t: BaseResponse<String>): BaseResponse<String> {
            return t
        }
    }

    companion object {
        /**
         * The only place where both listeners are set.
         */
        fun newInstance(detailListener: DetailTokoListener, homeListener: HomeMainInterface) =
            ReceiptAddFragment().apply {
                this.detailListener = detailListener
                this.homeListener = homeListener
            }
    }
}
