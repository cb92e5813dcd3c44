/*
 * Lets a cashier pick how a transaction is paid, checks the entry, asks for confirmation and sends
 * the payment. onBindingReady reads the total, the receipt JSON and the store id from the
 * arguments, wires the views, and after a short delay starts two loads through the view model.
 * observeViewModel fills the cash, wallet, bank and EDC lists and selects the first cash method.
 * Every card tap, cash keystroke and bank pick goes through updateSelection, which makes one model
 * the shared selectedData. onPayClick then validates it and fills trxReceipt, the confirm dialog
 * leads to onTransactionVerified and submitPayment, and the success message opens the receipt
 * preview.
 */
package app.payment

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BankEdcAdapter
import app.base.BaseBindingFragment
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.dpToPx
import app.graph.PreferenceHelper
import helper.SnackbarHelper
import app.callback.HomeMainInterface
import app.callback.PaymentMethodInterface
import message.MessageUtil
import app.ui.list.PaymentMethodAdapter3
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ShopListBinding as ActivityGroupMethodePembayaranBinding
import com.pelsara.mogi.feature.setting_toko.list_methode_pembayaran.ListMethodePembayaranViewModel
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity
import com.pelsara.mogi.model.BankEdcModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataProductTrxModel
import com.pelsara.mogi.model.MethodePembayaranDataModel
import com.pelsara.mogi.model.TrxReceiptModel
import java.math.BigDecimal
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * The three PaymentMethodAdapter3 instances get this fragment as their PaymentMethodInterface, so
 * a tap on any method card reaches updateSelection below.
 */
class MethodePembayaranFragment :
    BaseBindingFragment<ListMethodePembayaranViewModel, ActivityGroupMethodePembayaranBinding>(
        ActivityGroupMethodePembayaranBinding::inflate
    ), PaymentMethodInterface {

    /**
     * Change due, computed as cash given minus the total by the cash watcher. onPayClick sets it
     * to zero for any non-cash method before it is written into the receipt as a string.
     */
    var kembalian = BigDecimal.ZERO

    private var idTrx: String = ""
    private var idToko: String = ""
    /**
     * Filled from preferences at the end of onBindingReady. The delayed loads, pull-to-refresh and
     * onTransactionVerified all read it later, after that assignment.
     */
    private lateinit var tkn: String

    /**
     * 0 means no choice yet, 1 means Debit and 2 means Kredit, following the spinner order set in
     * onBindingReady.
     */
    private var debitKredit: Int = 0
    /**
     * Cash amount parsed from phoneEdit with commas stripped; for example "200,000" becomes
     * 200000. It is copied into a cash model (tipe 1) by updateSelection.
     */
    private var uangDiberikan: BigDecimal = BigDecimal.ZERO
    /**
     * Mirrors nameEdit, the card number field, and is copied into a tipe 4 model by
     * updateSelection.
     */
    private var nomorKartu: String = ""

    private lateinit var viewModel: ListMethodePembayaranViewModel

    private lateinit var adapterEdc: PaymentMethodAdapter3
    private lateinit var adapterWallet: PaymentMethodAdapter3
    private lateinit var adapterBank: PaymentMethodAdapter3

    /**
     * Starts as an empty model, so a pay tap before any selection fails the idPayToko check in
     * onPayClick.
     */
    private var selectedData: MethodePembayaranDataModel = MethodePembayaranDataModel()

    /**
     * These three lists are passed by reference to the adapters built in onBindingReady, so clear,
     * addAll and notifyDataSetChanged in the observer are enough to update the grids.
     */
    private val edcList = arrayListOf<MethodePembayaranDataModel>()
    private val bankList = arrayListOf<MethodePembayaranDataModel>()
    /**
     * Has no adapter; its first entry is treated as the cash method throughout, and first() throws
     * on an empty list, which is why those calls are wrapped in try/catch.
     */
    private val tunaiList = arrayListOf<MethodePembayaranDataModel>()
    private val walletList = arrayListOf<MethodePembayaranDataModel>()
    /**
     * Backs the bank spinner (shopSpinner) and is replaced whenever the view model's edcBankList
     * emits.
     */
    private val edcBankList = arrayListOf<BankEdcModel>()

    private var listener: HomeMainInterface? = null
    private lateinit var adapterEdcSpinner: BankEdcAdapter
    /**
     * Null when the fragment has no arguments; every later use goes through ?. so the receipt
     * fields are then skipped.
     */
    private var trxReceipt: TrxReceiptModel? = null
    /**
     * Set to true only once the method list has arrived. Until then onPayClick ignores taps
     * without any message.
     */
    private var ready = false

    companion object {
        /**
         * The listener is set only here, on the instance, and every use of it is null-safe.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): MethodePembayaranFragment {
            val fragment = MethodePembayaranFragment()
            fragment.listener = interfaceHomeMain
            return fragment
        }

        /** The pay button's tap; uang holds the total as a BigDecimal. */
        @JvmStatic
        fun onPayListener(fragment: MethodePembayaranFragment, uang: Ref.ObjectRef<*>, view: View) =
            fragment.onPayClick(uang.element as BigDecimal)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        adjustTopMargin()
        adjustSoftInputResize()

        // Stays zero when there are no arguments. The pay button and the cash watcher capture this
        // local value as the total.
        var uang: BigDecimal = BigDecimal.ZERO

        if (arguments != null) {
            // The "uang" argument has to be a plain decimal string such as "150000" for the
            // BigDecimal constructor to parse it.
            uang = BigDecimal(requireArguments().getString("uang").toString())
            trxReceipt = Gson().fromJson(requireArguments().getString("dataTrxReceiptModel").toString(), TrxReceiptModel::class.java)
            idTrx = trxReceipt?.idTrx.toString()
            idToko = requireArguments().getString("idToko").toString()
        }

        binding.toolbar.toolbarTitle.text = getString(R.string.title_screen_methode_pembayaran)
        binding.toolbar.toolbarTitle.setOnClickListener { onBackClick(it) }
        binding.toolbar.ivBack.setOnClickListener { onBackClick(it) }
        binding.titleText.text =
            getString(R.string.placeholder_price, DateNumberFormatter.formatNumber(uang.toString()))

        // Each adapter wraps one of the shared lists and calls back into this fragment when an
        // item is tapped.
        adapterEdc = PaymentMethodAdapter3(requireContext(), edcList, this)
        adapterWallet = PaymentMethodAdapter3(requireContext(), walletList, this)
        adapterBank = PaymentMethodAdapter3(requireContext(), bankList, this)

        // Posted so the scroll view has been measured before initRecyclerViews divides its width
        // into grid columns.
        binding.scrollView.post { initRecyclerViews() }
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        binding.saveButton.setOnClickListener { onPayClick(uang) }
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Written into whichever model is selected at that moment, not only into card
                // models.
                nomorKartu = binding.nameEdit.text.toString()
                selectedData.nomorKartu = nomorKartu
            }
        })
        // phoneEdit holds the cash amount: it is reformatted with thousands separators on each
        // change, clamped, and turned into change due.
        binding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    // When cash is not the current method, this keystroke only switches the
                    // selection to cash and returns. The amount is formatted and parsed on the
                    // next change.
                    binding.nameEdit.clearFocus()
                    val tunaiSelected = try {
                        tunaiList.first().selected ?: false
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(
                            Error(AppInfo.packageName() + " " + e.message + " in a file named:  " + SnackbarHelper.getViewName(
                                binding.root
                            ) + ", in line: " + e.stackTrace[0].lineNumber)
                        )
                        false
                    }
                    if (!tunaiSelected) {
                        try {
                            adapterWallet.items.forEach { item -> item.selected = false }
                            adapterBank.items.forEach { item -> item.selected = false }
                            adapterEdc.items.forEach { item -> item.selected = false }

                            // With an empty cash list, first() throws here; the error is logged
                            // and the code falls through to the formatting below.
                            updateSelection(0, 0, tunaiList.first(), BigDecimal.ZERO)
                            return
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(
                                Error(AppInfo.packageName() + " " + e.message + " in a file named:  " + SnackbarHelper.getViewName(
                                    binding.root
                                ) + ", in line: " + e.stackTrace[0].lineNumber)
                            )
                        }
                    }

                    // The cursor and length are captured before the reformat so the cursor can be
                    // moved by the number of separators added or removed.
                    var cursorPosition = binding.phoneEdit.selectionStart
                    val editLength: Int = binding.phoneEdit.length()

                    var limit = s.toString()
                    val angka = s.toString().replace(",", "").toBigDecimal()
                    // Amounts above one trillion are clamped. For example, typing
                    // 2,000,000,000,000 is replaced by "1000000000000", which is then formatted.
                    if (angka > BigDecimal.valueOf(1_000_000_000_000)) limit = "1000000000000"

                    // Reformat with the watcher detached so setText does not trigger it again
                    binding.phoneEdit.removeTextChangedListener(this)
                    binding.phoneEdit.setText(DateNumberFormatter.formatNumber(limit))
                    binding.phoneEdit.addTextChangedListener(this)

                    // For example, typing "1000" over "100" gives editLength 4 and cursor 4. The
                    // formatted "1,000" has length 5, so the difference is -1 and the cursor moves
                    // to 5, the end.
                    val currentEditLength: Int = binding.phoneEdit.length()

                    // Keep the cursor in place when a separator was added or removed
                    when (editLength - currentEditLength) {
                        -1 -> cursorPosition++
                        1 -> cursorPosition--
                    }
                    // setSelection throws when the adjusted cursor lies past the new text, so the
                    // cursor falls back to the start.
                    try {
                        binding.phoneEdit.setSelection(cursorPosition)
                    } catch (_: Exception) {
                        binding.phoneEdit.setSelection(0)
                    }

                    // When the field is empty, the change and the given amount are reset to zero
                    // and cash is selected again, with no delayed parse.
                    if (binding.phoneEdit.text.toString().isEmpty()) {
                        binding.emptyText.text = "Kembalian: IDR " + BigDecimal.ZERO
                        uangDiberikan = BigDecimal.ZERO

                        try {
                            selectedData.uangDiberikan = BigDecimal.ZERO
                            updateSelection(0, 0, tunaiList.first(), BigDecimal.ZERO)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(
                                Error(AppInfo.packageName() + " " + e.message + " in a file named:  " + SnackbarHelper.getViewName(
                                    binding.root
                                ) + ", in line: " + e.stackTrace[0].lineNumber)
                            )
                        }

                        return
                    }

                    // Each keystroke schedules its own parse 500 ms later. Each run reads the
                    // field as it is at that moment, so the last run reflects the final text.
                    postDelayed2({
                        uangDiberikan = try {
                            binding.phoneEdit.text.toString().replace(",", "")
                                .toBigDecimal()
                        } catch (e: Exception) {
                            BigDecimal.ZERO
                        }
                        // For example, a total of 150000 with 200000 given shows 50000. With
                        // 100000 given it shows -50000, which onPayClick later rejects.
                        kembalian = uangDiberikan.subtract(uang)

                        binding.emptyText.text =
                            "Kembalian: IDR " + DateNumberFormatter.formatNumber(kembalian.toString())
                        try {
                            selectedData.uangDiberikan = uangDiberikan
                            // The name is compared in lowercase, so cash is reselected only when
                            // some other method is current. That reselection copies uangDiberikan
                            // into the cash model.
                            if (selectedData.nmPayment?.lowercase() != "tunai") {
                                updateSelection(0, 0, tunaiList.first(), kembalian)
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(
                                Error(AppInfo.packageName() + " " + e.message + " in a file named:  " + SnackbarHelper.getViewName(
                                    binding.root
                                ) + ", in line: " + e.stackTrace[0].lineNumber)
                            )
                        }
                    }, 500)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The order matters: position 0 maps to debitkredit 1 and position 1 maps to debitkredit 2
        // in the listener below.
        val datasortSpinner = java.util.ArrayList<String>()
        datasortSpinner.add("Debit")
        datasortSpinner.add("Kredit")

        var dataAdapter = ArrayAdapter(
            binding.root.context, R.layout.simple_spinner_item,
            datasortSpinner
        )

        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.sortSpinner.adapter = dataAdapter
        binding.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Spinner order is Debit then Kredit, stored as 1 and 2 as the transaction's
                // debitkredit reads them; the chosen method takes the choice at once.
                debitKredit = if (position == 0) 1 else 2
                selectedData.debitkredit = debitKredit
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The spinner starts empty and is filled when the view model's edcBankList emits.
        adapterEdcSpinner = BankEdcAdapter(binding.root.context, edcBankList)
        binding.shopSpinner.adapter = adapterEdcSpinner
        binding.shopSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                try {
                    // The position indexes edcBankList. An out-of-range index, for example when
                    // the list was just cleared, throws; the error is caught and logged.
                    selectedData.bankkartu = edcBankList[position].idBank
                    // Reapplies updateSelection to the same model so that, for a tipe 4 method,
                    // the card number and debit/kredit choice are copied in again.
                    updateSelection(position, selectedData.tipe ?: 0, selectedData, BigDecimal.ZERO)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        Error(AppInfo.packageName() + " " + e.message + " in a file named: " + SnackbarHelper.getViewName(
                            binding.root
                        ) + ", in line: " + e.stackTrace[0].lineNumber)
                    )
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Falls back to an empty token when none is stored.
        tkn = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        // After 250 ms the bottom bar is shown and both loads start. reloadBanks opens the loading
        // dialog, which the method-list observer closes later.
        postDelayedWithLog({
            binding.bottomLayout.visibility = View.VISIBLE
            reloadBanks(tkn, idToko)
            reloadWallets(tkn)
        }, 250)
    }

    /**
     * The body reads only data. It marks data as the single selected item, disables the card
     * inputs unless data is tipe 4, shows its label in countText, and redraws the three grids.
     */
    override fun updateSelection(
        tipe: Int,
        tipe2: Int,
        data: MethodePembayaranDataModel,
        kembalian: BigDecimal
    ) {
        selectedData = data
        var value = data.nmPayment
        val nomor = data.nama ?: ""
        // For example, nmPayment "Transfer", nama "A" and nomor "123" give the label "Transfer -
        // (A 123)". An empty nama leaves only nmPayment.
        if (nomor.isNotEmpty()) value += " - (${data.nama} ${data.nomor})"
        // The card inputs are disabled by default; the tipe 4 branch below enables them again.
        binding.shopSpinner.isEnabled = false
        binding.sortSpinner.isEnabled = false
        binding.contentLayout.isEnabled = false
        binding.nameEdit.isEnabled = false
        binding.countText.text = value

        // Every selected flag is cleared before data is set, so at most one item shows as selected
        // across cash, wallet, EDC and bank.
        tunaiList.forEach { item -> item.selected = false }
        adapterWallet.items.forEach { item -> item.selected = false }
        adapterEdc.items.forEach { item -> item.selected = false }
        adapterBank.items.forEach { item -> item.selected = false }
        data.selected = true

        // Only tipe 1 takes the typed cash amount, and tipe 4 takes the card number and
        // debit/credit choice.
        if (data.tipe == 1) data.uangDiberikan = uangDiberikan

        if (data.tipe == 4) {
            data.nomorKartu = nomorKartu
            data.debitkredit = debitKredit
            // idBank always comes from the first bank in the list, not from the spinner position;
            // the spinner handler stores its own pick in bankkartu.
            if (edcBankList.size > 0) {
                data.idBank = edcBankList[0].idBank.toString()
            }

            binding.contentLayout.isEnabled = true
            binding.nameEdit.isEnabled = true
            binding.shopSpinner.isEnabled = true
            binding.sortSpinner.isEnabled = true
        }

        // Redraws every item so the changed selected flags show on screen.
        adapterBank.refreshItems(adapterBank.itemCount)
        adapterEdc.refreshItems(adapterEdc.itemCount)
        adapterWallet.refreshItems(adapterWallet.itemCount)
    }

    /**
     * Runs after 50 ms so the listener can report its top margin, falling back to 0 without a
     * listener. On tablet layouts it also gives the bottom view 24 dp of bottom padding.
     */
    fun adjustTopMargin() {
        postDelayed2({
            (binding.divider.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = listener?.getTopMargin() ?: 0
                binding.divider.layoutParams = this
            }

            if (isTabletLayout()) binding.bottomView.setPadding(
                binding.bottomView.paddingLeft,
                binding.bottomView.paddingTop,
                binding.bottomView.paddingRight,
                24.dpToPx()
            )
        }, 50)
    }

    /**
     * On tablets the listener returns home; otherwise handleSessionTimeout from the base fragment
     * runs.
     */
    private fun onBackClick(view: View) {
        if (isTabletLayout())
            listener?.backToHome()
        else
            handleSessionTimeout()
    }

    /**
     * The checks run in order: a method is chosen, cash covers the total, and for card methods a
     * card number of at least 16 characters is present. Only then are the receipt fields filled
     * and the confirm dialog shown.
     */
    private fun onPayClick(uang: BigDecimal) {
        if (ready) {
            if (selectedData.idPayToko.orEmpty().isEmpty()) {
                showSnackbar(binding.viewData, "Belum pilih methode pembayaran")
                return
            }

            if (selectedData.tipe == 1) {
                // A missing amount counts as zero. For example, a total of 150000 with 100000
                // given gives compareTo -1 and is rejected, while 150000 exactly passes with zero
                // change.
                if ((selectedData.uangDiberikan ?: BigDecimal.ZERO).compareTo(uang) < 0) {
                    showSnackbar(binding.viewData, "Uang yang diberikan kurang.")
                    return
                }
            } else
                kembalian = BigDecimal.ZERO

            if (selectedData.tipe == 4) {
                if (binding.nameEdit.text.toString().isEmpty()) {
                    showSnackbar(binding.viewData, "Belum mengisi nomor kartu.")
                    return
                }

                selectedData.nomorKartu = binding.nameEdit.text.toString()
                // Only the length is checked, so "1234" is rejected and any 16 characters pass.
                if (selectedData.nomorKartu.toString().length < 16) {
                    showSnackbar(binding.viewData, "Nomor kartu harus terdiri dari 16 digit angka")
                    return
                }
            } else {
                // Methods other than card methods have their card fields cleared, so submitPayment
                // sends debitkredit 0 and an empty card number.
                selectedData.debitkredit = 0
                selectedData.isDebit = false
                selectedData.nomorKartu = ""
            }

            // The label is nmPayment alone for "Tunai" or any name containing "EDC". Otherwise it
            // is "nama - nmPayment", for example "A - Transfer".
            var metode = selectedData.nama + " - " + selectedData.nmPayment
            if (selectedData.nmPayment != "Tunai") {
                if (selectedData.nmPayment.orEmpty().contains("EDC"))
                    metode = selectedData.nmPayment ?: ""
            } else metode = selectedData.nmPayment ?: ""

            // For cash the amount paid is what the customer handed over; for every other method it
            // equals the receipt total.
            if (selectedData.nmPayment == "Tunai")
                trxReceipt?.bayar = selectedData.uangDiberikan ?: BigDecimal.ZERO
            else
                trxReceipt?.let { it.bayar = it.total ?: BigDecimal.ZERO }

            trxReceipt?.bankKartu = selectedData.bankkartu

            // For non-cash methods this is "0", because kembalian was reset above.
            trxReceipt?.kembalian = kembalian.toString()
            // Confirming this dialog leads to onTransactionVerified, which submits the payment.
            showTransactionDialog(
                metode, selectedData.nomor.toString(),
                selectedData.gambar.toString()
            )
        }
    }

    private fun initRecyclerViews() {
        // Each grid column is 200 px of the measured width; for example, a width of 1080 gives 5
        // columns.
        val column: Int = (binding.scrollView.width) / 200

        binding.orderList.adapter = adapterWallet
        binding.orderList.layoutManager = GridLayoutManager(requireContext(), column)

        binding.productList.adapter = adapterBank
        binding.productList.layoutManager = GridLayoutManager(requireContext(), column)

        binding.categoryList.adapter = adapterEdc
        binding.categoryList.layoutManager = GridLayoutManager(requireContext(), column)
    }

    /**
     * The refresh spinner is stopped right away. The method-list observer also stops it when new
     * data arrives.
     */
    private fun refreshData() {
        reloadBanks(tkn, idToko)
        reloadWallets(tkn)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Fetches the EDC bank list for the bank spinner; the result arrives through the view model's
     * edcBankList LiveData.
     */
    private fun reloadWallets(token: String) {
        disposables.add(
            viewModel.getEdcBank(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.successGetEdcBank())
        )
    }

    /**
     * Fetches all payment methods for the store; the result arrives through methodePembayaranTipe
     * in observeViewModel.
     */
    private fun reloadBanks(
        token: String,
        idToko: String
    ) {
        // Closed either by the delayed call in the method-list observer or by the errorMessage
        // observer.
        showLoadingDialog()
        disposables.add(
            viewModel.getMethodeTrx(token, idToko)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.successGetDataMethodeTrx())
        )
    }

    private fun submitPayment(
        token: String,
        idToko: String,
        idPayToko: String,
        subtotal: String,
        tax: String,
        promo: String,
        service: String,
        total: String,
        bayar: String,
        kembalian: String,
        idMember: String,
        idTrx: String,
        idPromoTrx: String,
        taxValue: Int,
        serviceValue: Int,
        nomorKartu: String,
        barang: ArrayList<DataProductModel>
    ) {
        showLoadingDialog()
        // Each product is copied into a DataProductTrxModel, with null quantities and prices
        // replaced by 0.
        val temp = arrayListOf<DataProductTrxModel>()
        barang.forEach {
            DataProductTrxModel(
                it.note.toString().trim()
            ).apply {
                idBarang = it.idBarang
                jml = it.jml ?: 0
                hargaPrev = it.hargaPrev ?: BigDecimal.ZERO
                harga = it.harga ?: BigDecimal.ZERO
                note = it.note
                nmSatuan = it.nmSatuan
                jmlSatuan = it.jmlSatuan
                multiplier = it.multiplier
            }.run {
                temp.add(this)
            }
        }

        // debitkredit and bankkartu come from selectedData, not from the parameters. The server
        // reply goes to messageObserver, which drives the message LiveData observed below.
        disposables.add(
            viewModel.payTrx(
                token,
                idToko,
                idPayToko,
                subtotal,
                tax,
                promo,
                service,
                total,
                bayar,
                kembalian,
                idMember,
                idTrx,
                idPromoTrx,
                taxValue,
                serviceValue,
                selectedData.debitkredit.toString(),
                selectedData.bankkartu.toString(),
                nomorKartu,
                temp
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.messageObserver())
        )
    }

    /**
     * Runs after the confirm dialog is accepted. Every amount is read from trxReceipt as
     * onPayClick left it, so onPayClick has to run first.
     */
    override fun onTransactionVerified() {
        super.onTransactionVerified()
        dismissTransactionCloseClick()
        submitPayment(
            tkn,
            idToko,
            selectedData.idPayToko.toString(),
            trxReceipt?.subtotal.toString(),
            trxReceipt?.tax.toString(),
            trxReceipt?.promo.toString(),
            trxReceipt?.service.toString(),
            trxReceipt?.total.toString(),
            trxReceipt?.bayar.toString(),
            trxReceipt?.kembalian.toString(),
            trxReceipt?.idMember ?: "",
            idTrx,
            trxReceipt?.idPromoTrx ?: "",
            (trxReceipt?.tax ?: 0).toInt(),
            (trxReceipt?.service ?: 0).toInt(),
            selectedData.nomorKartu.orEmpty(),
            trxReceipt?.barang ?: arrayListOf()
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission clears all four lists before refilling them, so a refresh does not
        // duplicate entries. Cash is filled at once, then wallet, bank and EDC follow at 250, 500
        // and 750 ms, and the loader closes at 1250 ms.
        viewModel.methodePembayaranTipe.observe(this) { toDataList1 ->
            binding.refreshLayout.isRefreshing = false

            tunaiList.clear()
            bankList.clear()
            edcList.clear()
            walletList.clear()

            tunaiList.addAll(toDataList1.tunai.orEmpty())
            Handler(Looper.getMainLooper()).postDelayed({
                walletList.addAll(toDataList1.wallet.orEmpty())
                binding.orderList.visibility = View.VISIBLE
                adapterWallet.notifyDataSetChanged()
            }, 250)

            Handler(Looper.getMainLooper()).postDelayed({
                bankList.addAll(toDataList1.bank.orEmpty())
                binding.productList.visibility = View.VISIBLE
                adapterBank.notifyDataSetChanged()
            }, 500)

            postDelayed2({
                edcList.addAll(toDataList1.edc.orEmpty())
                binding.categoryList.visibility = View.VISIBLE
                // The EDC grid arrives after the default cash selection, so the card inputs are
                // disabled again here.
                binding.shopSpinner.isEnabled = false
                binding.sortSpinner.isEnabled = false
                binding.nameEdit.isEnabled = false
                adapterEdc.notifyDataSetChanged()
            }, 750)

            postDelayed2({ dismissLoadingDialog() }, 1250)

            // Only a cash method with isSet equal to 1 accepts a typed amount; otherwise the field
            // is disabled and greyed out.
            if (tunaiList.isNotEmpty()) {
                if (tunaiList.first().isSet == 1) {
                    binding.addressLayout.isEnabled = true
                    binding.phoneEdit.isEnabled = true
                    binding.phoneEdit.isFocusable = true
                    binding.addressLayout.isEnabled = true
                } else {
                    binding.addressLayout.isEnabled = false
                    binding.phoneEdit.isEnabled = false
                    binding.phoneEdit.isFocusable = false
                    binding.addressLayout.isEnabled = false
                    binding.addressLayout.setBackgroundColor(requireContext().getColor(R.color.edittext_disabled))
                }

                // Cash becomes the default selection. This runs before the delayed wallet, bank
                // and EDC fills, so those lists are still empty at this point.
                updateSelection(0, 0, tunaiList.first(), BigDecimal.ZERO)
            }
            // Set even when no cash method was returned, which lets onPayClick proceed from now
            // on.
            ready = true
        }

        // On success the snackbar shows and a blocking dialog covers the screen. After 1750 ms the
        // receipt preview opens for idTrx and idToko, and the listener navigates to the sales
        // screen.
        viewModel.message.observe(this) {
            dismissLoadingDialog()
            showSnackbar(binding.viewData, "Transaksi berhasil dibayarkan.", 1500, MessageUtil.successType())
            showBlockDialog()
            postDelayed2({
                dismissBlockDialog()
                startActivity(
                    Intent(
                        requireContext(),
                        ReceiptPreviewActivity::class.java
                    ).apply {
                        putExtra("idTrx", idTrx)
                        putExtra("idToko", idToko)
                    }
                )
                listener?.navigateTo("com.pelsara.mogi.feature.penjualan.PenjualanParentFragment")
            }, 1750)
        }

        // The spinner's list is replaced 350 ms after each emission, and the spinner is then
        // notified.
        viewModel.edcBankList.observe(this) {
            postDelayed2({
                edcBankList.clear()
                edcBankList.addAll(it)
                adapterEdcSpinner.notifyDataSetChanged()
            }, 350)
        }

        // Closes the loader opened by reloadBanks or submitPayment and shows the error for 3
        // seconds, or an empty message when the error is null.
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            MessageUtil.show(binding.viewData, it ?: "", 3000)
        }
    }

    /**
     * The top margin is recomputed on every resume, because the listener's margin may have
     * changed.
     */
    override fun onResume() {
        super.onResume()
        adjustTopMargin()
    }

    /**
     * This fills the lateinit viewModel that the loads and observers read, so it has to run before
     * any of them.
     */
    override fun createViewModel(): ListMethodePembayaranViewModel {
        viewModel = ViewModelProvider(this).get(ListMethodePembayaranViewModel::class.java)
        return viewModel
    }
}
