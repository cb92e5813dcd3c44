/*
 * Shows a form for adding, changing or deleting one unit (SatuanModel), either embedded, as
 * isEmbedded reports, or standalone. onBindingReady wires the toolbar, buttons and name field and
 * reads the unit to edit from the "data" argument as JSON; without it the form adds a new unit.
 * Saves and deletes run as RxJava calls on SatuanViewModel, and changes and deletes are first
 * confirmed in an info dialog, with the shared action field telling onInfoActionDone which one to
 * run. observeViewModel answers the view model's save, delete and error LiveData by closing the
 * loading dialog, showing a message and calling handleSessionTimeout. hasError links validateName
 * to the text watcher, which clears the error look on the next edit.
 */
package calrozo

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import app.base.BaseBindingFragment
import app.binding.AbstractSupplierFormBinding
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.data.MiscUtils
import app.graph.PreferenceHelper
import app.callback.HomeMainInterface
import app.callback.ImageResultListener
import message.MessageUtil
import helper.SnackbarHelper
import app.util.HashUtils

import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.setting_toko.product.satuan.SatuanViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.MultiSelectModel
import com.pelsara.mogi.model.SatuanModel
import com.pelsara.mogi.model.datacom.SimpleResponseModel

class CalroZoFragment : BaseBindingFragment<SatuanViewModel, AbstractSupplierFormBinding>(BindingInflater), ImageResultListener {

    private lateinit var viewModel: SatuanViewModel
    private var satuan: SatuanModel? = null
    private var hasError: Boolean = false
    private var homeListener: HomeMainInterface? = null
    override fun onBindingReady() {
        super.onBindingReady()
        var control: View
        // Embedded forms hide the toolbar action and colour formLayout; standalone forms colour
        // viewParent and resize for the keyboard.
        if (isEmbedded()) {
            binding.toolbar.toolbarAction.visibility = View.INVISIBLE
            control = binding.formLayout
        } else {
            setupStandaloneView()
            control = binding.viewParent
        }
        control.setBackgroundColor(Color.WHITE)


        scheduleTopMarginUpdate()

        val arg = arguments

        val header = binding.toolbar.toolbarTitle
        header.setText(getString(R.string.action_add_kategori))
        val back = binding.toolbar.ivBack
        header.setOnClickListener { handleSessionTimeout() }
        back.setOnClickListener { handleSessionTimeout() }
        binding.cancelButton.setOnClickListener { handleSessionTimeout() }
        editTexts.add(binding.etNamaSatuan)
        // Only etNamaSatuan is in the list, so it gets NameInputFilter plus a length cap of
        // max_name_length.
        editTexts.forEach {
            var param: Int = 0
            if (it == binding.etNamaSatuan) {
                param = resources.getInteger(R.integer.max_name_length)
            }
            it.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(param))
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Resets the error look only after validateName has flagged an error, so
                    // ordinary typing does nothing.
                    if (hasError) {
                        resetBackground(it)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }
        token = PreferenceHelper.getString(MultiDexApp, "token", "")
        // A missing bundle gives an empty string and a missing "data" key gives "null"; Gson reads
        // both as null, so satuan stays null and the form acts as an add form.
        val stData = if (arg != null) "${arg.getString("data")}" else ""
        satuan = Gson().fromJson(stData, SatuanModel::class.java) as SatuanModel?
        // An existing unit is changed only after confirmation, a new one is saved right away
        binding.saveButton.setOnClickListener {
            for (item in selectedItems) {
                selectedIds.add(item.id.toString())
            }
            // validateName returns true on an error, so an empty name stops here before any
            // request.
            if (validateName()) {
                return@setOnClickListener
            }
            // Example: editing a unit with idSatuan 7 stores "7", sets action "Update" and waits
            // for the dialog; a new unit is sent right away with idSatuan still at its initial "".
            if (satuan?.idSatuan != null) {
                idSatuan = satuan?.idSatuan.toString()
                action = "Update"
                showInfoDialog("Ubah Satuan", "Kamu yakin akan mengubah data satuan ini ?")
            } else {
                submitSatuan(token, idSatuan, binding.etNamaSatuan.text.toString())
            }
        }
        // payButton is the delete control; it only sets action, and the delete runs once the
        // dialog is confirmed.
        binding.payButton.setOnClickListener {
            action = "Delete"
            showInfoDialog("Hapus Satuan", "Kamu yakin akan menghapus data satuan ini ?")
        }
        // In edit mode the title, name field and save label are switched to the change texts.
        if (satuan != null) {
            header.setText(getString(R.string.action_change_category))
            binding.etNamaSatuan.setText(satuan?.nmSatuan.toString())
            binding.saveButton.setText(getString(R.string.action_change))
        }
    }


    private var selectedIds = ArrayList<String>()
    private var selectedNames: ArrayList<String> = ArrayList()
    private var selectedItems: ArrayList<MultiSelectModel> = ArrayList()
    override fun onItemRemoved(type: String, position: Int) {
        selectedItems.removeAt(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only an embedded form pops the back stack when its view is destroyed; a standalone one
        // returns here.
        if (!isEmbedded()) {
            return
        }

        try {
            val count = activity?.supportFragmentManager?.fragments?.size ?: 0
            if (count > 0) {
                activity?.supportFragmentManager?.popBackStack()
            }
        } catch (e: Exception) {
            // Builds a message from the error tag, the exception message, the binding's file name
            // and the top stack frame's line number, and records it to Crashlytics instead of
            // rethrowing.
            val fileName = SnackbarHelper.fileNameOf(binding.root)
            val lineNumber = (e as Throwable).getStackTrace()[0].getLineNumber()
            val errStr = AppInfo.errorTag()
            val exStr = MiscUtils.appendStringAndInt(StringBuilder(HashUtils.concat(errStr, " ", e.message, " in a file named: ", fileName)), ", in line: ", lineNumber)
            FirebaseCrashlytics.getInstance().recordException(Error(exStr))
        }
    }

    private var token: String = ""
    private var action = ""

    private fun submitSatuan(token: String, idSatuan: String,name:String) {
        showLoadingDialog()
        // Runs the request on the io scheduler and delivers on the main thread; the subscription
        // is kept in disposables, and observeViewModel handles saveResult and errorMessage.
        viewModel.saveSatuan(token,idSatuan,name).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseIdentity)
            .subscribeWith(viewModel.saveObserver())
            .also {
                disposables.add(it as Disposable)
            }
    }

    private var idSatuan = ""

    /**
     * Runs after the dialog is confirmed: the delete prompt deletes the unit, the change prompt
     * saves it. An empty name still blocks the save.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()
        if (action == "Delete") {
            showLoadingDialog()
            // The delete uses the id of the unit read from the arguments, not idSatuan.
            disposables.add(viewModel.deleteSatuan(token, satuan?.idSatuan.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(viewModel.deleteObserver()))
            return
        }
        // The name is checked again before saving.
        val errorName = validateName()
        if (errorName) {
            return
        }

        submitSatuan(token,idSatuan,binding.etNamaSatuan.text.toString())
    }

    private var dataToko: DataTokoModel = DataTokoModel()

    override fun observeViewModel() {
        super.observeViewModel()
        val liveEvent1 = viewModel.saveResult
        liveEvent1.observe(this, LiveDataObserver<SimpleResponseModel?> {
            dismissLoadingDialog()
            // The message says "changed" when a unit was passed in, otherwise "added".
            var message = getString(R.string.msg_add_satuan_success)
            if (satuan != null) {
                message = getString(R.string.msg_chg_satuan_success)
            }
            showSnackbar(binding.viewParent, message, 1500, MessageUtil.SUCCESS)
            showBlockDialog()
            // The 1750 ms delay outlasts the 1500 ms snackbar, so the message is shown in full
            // while the block dialog stops input, then handleSessionTimeout is called.
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                hideBlockDialog()
                handleSessionTimeout()
            }, 1750)
        })
        viewModel.deleteResult.observe(this) {
            dismissLoadingDialog()
            handleSessionTimeout()
        }
        val liveEvent2 = viewModel.errorMessage
        liveEvent2.observe(this, LiveDataObserver<String?> {
            dismissLoadingDialog()
            // A null error message is shown as an empty snackbar.
            showSnackbar(binding.viewParent, it ?: "")
        })

    }

    private val editTexts: MutableList<EditText> = ArrayList()
    private fun validateName(): Boolean {
        // Cleared first, so a name filled since the last check no longer counts as an error.
        hasError = false
        if (SnackbarHelper.textLength(binding.etNamaSatuan) == 0) {
            binding.etNamaSatuan.setBackgroundResource(R.drawable.form_bg_error)
            // subTotalText is reused as the error label for the name field.
            binding.subTotalText.text = getString(R.string.warn_empty_name_satuan)
            binding.subTotalText.visibility = View.VISIBLE
            hasError = true
        }
        return hasError
    }

    private fun resetBackground(target: EditText) {
        // Any other EditText is left unchanged.
        when (target) {
            binding.etNamaSatuan -> {
                binding.etNamaSatuan.setBackgroundResource(R.drawable.form_bg)
                binding.subTotalText.visibility = View.GONE
            }
        }
    }

    override fun createViewModel(): SatuanViewModel {
        // Keeps the instance in viewModel, which the save, delete and observe code reads.
        viewModel = ViewModelProvider(this).get(SatuanViewModel::class.java)
        return viewModel
    }

    // Offsets the divider by the top margin reported by the home screen
    private fun applyTopMargin() {
        val dividerParams = binding.dividerView.layoutParams as ConstraintLayout.LayoutParams
        // With no home listener the margin is 0.
        dividerParams.topMargin = homeListener?.getTopMargin() ?: 0
        binding.dividerView.layoutParams = dividerParams
    }
    fun scheduleTopMarginUpdate() {
        val handler = android.os.Handler(Looper.getMainLooper())
        // Applied 50 ms later on the main looper rather than during onBindingReady.
        handler.postDelayed({
            applyTopMargin()
        }, 50)
    }

    companion object Factory {
        /**
         * Fragments made without this factory have no home listener, so the divider margin stays
         * 0.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): CalroZoFragment {
            val fragment = CalroZoFragment()
            fragment.setHomeListener(interfaceHomeMain)
            return fragment
        }
    }

    private fun setHomeListener(listener: HomeMainInterface) {
        homeListener = listener
    }

    /** The form fills the screen on its own: the window resizes for the keyboard. */
    private fun setupStandaloneView() {
        adjustSoftInputResize()
    }

    /** The back arrow, as ClickDispatcher hands it on. */
    fun onBackClickListener(v: View) = handleSessionTimeout()
}
