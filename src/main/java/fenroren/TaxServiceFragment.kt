/*
 * Loads a store's tax and service percentages into two numeric fields, lets the user edit them,
 * and saves them after a confirmation dialog. Fetching starts in setToko through requestDetail,
 * and saving starts in onInfoActionDone through submitTaxService. Both run on an io thread, and
 * their outcomes reach the screen through the taxService, simpleSaveResult and errorMessage
 * observers set up in observeViewModel. Each field's TextWatcher caps the value at max_persen and
 * reformats the text, detaching itself while it rewrites. The requesting and ignoreTextChange
 * flags, shared across these paths, stop overlapping fetches and stop a refetch from overwriting
 * user edits.
 */
package fenroren

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment as BaseFragment
import listener.DetailTokoListener
import app.callback.HomeMainInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.EditProfileBinding2 as FragmentTaxServiceBinding
import com.pelsara.mogi.feature.data_toko.DataTokoViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.TaxServiceModel
import com.pelsara.mogi.utils.GsonControl
import helper.fileName
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import util.DecimalInputFilter
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import message.MessageUtil
import java.util.ArrayList

class TaxServiceFragment : BaseFragment<DataTokoViewModel, FragmentTaxServiceBinding>(FragmentTaxServiceBinding::inflate) {

    /**
     * Assigned in createViewModel, which must run before any fetch, save or observer setup.
     */
    private lateinit var viewModel: DataTokoViewModel
    private var detailListener: DetailTokoListener? = null
    /**
     * Set by requestDetail and cleared by each of the three observers, so a second fetch is
     * dropped until an answer or error arrives.
     */
    var requesting = false
    /**
     * Set by any edit in either field and cleared in onResume; while it is true, setToko skips the
     * reload.
     */
    var ignoreTextChange = false
    /**
     * Only assigned in setToko, so setToko must run before onInfoActionDone reads it.
     */
    private lateinit var tkn: String
    private var dataToko = DataTokoModel()
    /**
     * While true, every text change restores the field's normal background and hides a label.
     */
    var pendingChange = false
    private lateinit var errorBackground: Drawable
    private var taxService = TaxServiceModel()

    private var homeListener: HomeMainInterface? = null

    /**
     * Lets a single setup loop configure both fields.
     */
    private val inputFields: MutableList<EditText> = ArrayList()

    private fun requestDetail(token: String, idToko: String) {
        if (requesting) return
        requesting = true

        disposables.add(
            viewModel.fetchTaxDtl(token, idToko)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                it
            }
                .subscribeWith(viewModel.taxServiceObserver())
        )
    }

    /**
     * Blank fields are sent as "0": empty tax with service "10" sends ("0", "10").
     */
    private fun submitTaxService(token: String, idToko: String, diskon1: String, diskon2: String) {
        detailListener?.showProgress()

        val tax = if (diskon1.isEmpty()) "0" else diskon1
        val service = if (diskon2.isEmpty()) "0" else diskon2

        disposables.add(
            viewModel.saveTax(token, idToko, tax, service)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.simpleDelObserver())
        )
    }

    fun setToko(toko: DataTokoModel) {
        dataToko = toko
        // Reads the token from preferences, defaulting to an empty string.
        tkn = MultiDexApp.getPref("token", "")

        // No fetch runs when the listener already reports data or the user has typed since the
        // last resume. A null store id is sent as "".
        if (detailListener?.hasData() != true && !ignoreTextChange) {
            requestDetail(tkn, toko.idToko ?: "")
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()

        errorBackground = ResourcesCompat.getDrawable(resources, R.drawable.form_bg_error, null)!!
        // With no arguments, the literal string "null" reaches GsonControl.toDataToko.
        val json = arguments?.getString("data").toString()
        dataToko = GsonControl.toDataToko(json)

        binding.buttonPrimary.setOnClickListener {
            // In the tablet layout the home listener handles going back; otherwise
            // handleSessionTimeout runs.
            if (isTabletLayoutFlag()) homeListener?.onBackRequested() else handleSessionTimeout()
        }

        binding.buttonSecondary.setOnClickListener {
            hideKeyboard()
            // Only asks for confirmation; the save itself happens in onInfoActionDone.
            showInfoDialog("Ubah Pajak & Jasa", "Kamu yakin akan mengubah data ini ?")
        }

        // Add input fields to the list
        inputFields.add(binding.etTax)
        inputFields.add(binding.etService)

        binding.etService.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.etService.clearFocus()
            }

            // Returning false leaves the default editor-action handling in place after focus is
            // cleared.
            false
        }

        // Setup text change listeners for all input fields
        inputFields.forEach {
            // Both listed fields get a limit of 6, so the 0 branch is not reached with the current
            // list.
            val maxLength = if (it == binding.etTax || it == binding.etService) 6 else 0
            it.filters = arrayOf(DecimalInputFilter(), InputFilter.LengthFilter(maxLength))
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Any change, including text set by the taxService observer, marks the fields
                    // as edited.
                    ignoreTextChange = true

                    // Text is rewritten to "" with the watcher detached, then the watcher is
                    // re-attached at the end.
                    if (it.text.toString().isEmpty()) {
                        it.removeTextChangedListener(this)
                        it.setText("")
                        it.setSelection(0)
                    } else {
                        try {
                            // Because the watcher is still attached, setText re-enters
                            // onTextChanged with the capped value, and that inner pass does the
                            // formatting. The return then only moves the cursor to the end.
                            if (it.text.toString()
                                    .toDouble() > resources.getInteger(R.integer.max_persen)
                            ) {
                                it.setText(
                                    resources.getInteger(R.integer.max_persen).toString()
                                )
                                it.setSelection(it.length())
                                return
                            }
                        } catch (ex: Exception) {
                            val prm = AppInfo.header() + " " + ex.message + " in a file named: " + javaClass.name
                            FirebaseCrashlytics.getInstance().recordException(Error(prm))
                        }

                        // Cursor and length are captured before reformatting so the cursor can be
                        // shifted afterwards.
                        val idx = it.selectionStart
                        val curlen = it.length()

                        // Detached so that setting the formatted text doesn't trigger this handler
                        // again.
                        it.removeTextChangedListener(this)
                        it.setText(DateNumberFormatter.formatDecimal(it.text.toString()))
                        val diff = curlen - it.length()

                        // keep the cursor next to the same digit after reformatting
                        val idx2 = when (diff) {
                            1 -> idx - 1
                            -1 -> idx + 1
                            else -> idx
                        }

                        // The adjusted index can fall outside the new text; the cursor then goes
                        // to 0 and the exception is logged.
                        try {
                            it.setSelection(idx2)
                        } catch (ex: Exception) {
                            it.setSelection(0)
                            val prm =
                                AppInfo.header() + " " + ex.message + " in a file named: " + binding.root.fileName() + ", in line: " + ex.stackTrace[0].lineNumber
                            FirebaseCrashlytics.getInstance().recordException(Error(prm))
                        }
                    }
                    it.addTextChangedListener(this)
                }

                override fun afterTextChanged(s: Editable) {
                    if (pendingChange) resetFieldStyle(it)
                }
            })
        }

    }

    /**
     * The service field resets itself and hides labelFirst. Any other field resets etTax and hides
     * labelSecond.
     */
    private fun resetFieldStyle(text: EditText) {
        when (text) {
            binding.etService -> {
                binding.etService.setBackgroundResource(R.drawable.form_bg)
                binding.labelFirst.visibility = View.GONE
            }
            else -> {
                binding.etTax.setBackgroundResource(R.drawable.form_bg)
                binding.labelSecond.visibility = View.GONE
            }
        }
    }

    companion object FACTORY {
        /**
         * The only place shown that sets both listeners. Without them, calls for progress, data
         * checks and going back are skipped.
         */
        fun create(interfaceFenroRen: DetailTokoListener, interfaceHomeMain: HomeMainInterface): TaxServiceFragment {
            val fragment = TaxServiceFragment()
            fragment.detailListener = interfaceFenroRen
            fragment.homeListener = interfaceHomeMain
            return fragment
        }

        /** The service field's editor action: Done clears its focus; false keeps the default handling. */
        @JvmStatic
        fun onEditorAction(fragment: TaxServiceFragment, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) fragment.binding.etService.clearFocus()
            return false
        }

        @JvmStatic
        fun onConfirmClick(fragment: TaxServiceFragment, view: View) {
            fragment.hideKeyboard()
            fragment.showInfoDialog("Ubah Pajak & Jasa", "Kamu yakin akan mengubah data ini ?")
        }
    }

    override fun onInfoActionDone() {
        hideKeyboard()
        // Sends the current field text, with the token saved by setToko and the store id, or ""
        // when it is null.
        submitTaxService(
            tkn,
            dataToko.idToko ?: "",
            binding.etTax.text.toString(),
            binding.etService.text.toString()
        )
    }

    override fun onResume() {
        super.onResume()
        // Lets the next setToko call fetch again.
        ignoreTextChange = false
    }

    override fun createViewModel(): DataTokoViewModel {
        // Scoped to this fragment, so the instance lasts as long as the fragment's ViewModel
        // store.
        viewModel = ViewModelProvider(this).get(DataTokoViewModel::class.java)
        return viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.taxService.observe(this) {
            taxService = it
            requesting = false
            // Setting the text fires both watchers, which reformat the values and set
            // ignoreTextChange.
            binding.etTax.setText(taxService.tax.toString())
            binding.etService.setText(taxService.service.toString())
        }

        // The result value isn't read; any emission counts as success and shows a snackbar for
        // 1500 ms.
        viewModel.simpleSaveResult.observe(this) { result ->
            detailListener?.hideProgress()
            requesting = false
            showSnackbar(
                binding.viewData,
                getString(R.string.msg_chg_data_success),
                1500,
                MessageUtil.success()
            )
        }

        viewModel.errorMessage.observe(this) { msg ->
            detailListener?.hideProgress()
            requesting = false
            // A null message is shown as empty text for 3000 ms.
            MessageUtil.showError(
                binding.viewData,
                msg ?: "",
                3000
            )
        }
    }
}
