/*
 * Shows the detail of one sales transaction. onBindingReady reads the transaction as JSON from the
 * "data" argument and sets the screen title by status. It then asks KasirViewModel for either the
 * paid detail (status "2") or the cancelled detail, fetched on an IO thread. The results arrive
 * through the LiveData observers in observeViewModel. These replace the shared product list, fill
 * the member, promo, payment and card views, and call updateTotals to recompute tax and service
 * and write every amount label. isRequested blocks overlapping loads and is cleared by the result
 * and error observers.
 */
package com.pelsara.mogi.feature.penjualan

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.bumptech.glide.request.RequestOptions
import androidx.core.text.HtmlCompat
import app.ui.list.PaymentMethodAdapter
import app.ui.list.ProductSalesAdapter as ProductSaleAdapter
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment as BaseFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptPreviewActivity
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataPromoTrxModel
import com.pelsara.mogi.model.DataTrxModel
import com.pelsara.mogi.model.MemberModel
import com.pelsara.mogi.model.MethodePembayaranModel
import com.pelsara.mogi.model.TaxServiceModel
import app.binding.OrderDetailBinding as ActivityPenjualanDetailBinding
import app.graph.PreferenceHelper
import helper.SnackbarHelper
import java.math.BigDecimal
import java.math.RoundingMode
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.callback.MethodeInterface
import message.MessageUtil
import app.converter.AppInfo
import app.converter.DensityUtils
import app.converter.DateNumberFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Acts as the item listener for the product adapter and as the method listener for the payment
 * method adapter, so row events come back to this fragment.
 */
class PenjualanDetailFragment :
    BaseFragment<KasirViewModel, ActivityPenjualanDetailBinding>(ActivityPenjualanDetailBinding::inflate),
    ItemListener<DataProductModel>,
    MethodeInterface{

    companion object {
        /**
         * Stores the host callback, which adjustInsets uses for the top inset and
         * openReceiptPreview uses to hide navigation. With no host, the inset falls back to 0.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): PenjualanDetailFragment =
            PenjualanDetailFragment().apply {
                interfaceHome = interfaceHomeMain
            }
    }

    /**
     * Built in onBindingReady over the same products list instance, so every change to that list
     * must be followed by a notify call on this adapter.
     */
    private lateinit var adapter: ProductSaleAdapter

    /**
     * Assigned in createViewModel and used by both load methods and all observers.
     */
    private lateinit var viewModel : KasirViewModel
    /**
     * Starts empty and is filled by the paymentMethods observer; onMethodSelected changes the
     * selection flags of its items.
     */
    private lateinit var methodeAdapter: PaymentMethodAdapter
    /**
     * Set before a fetch, and while it is true both load methods do nothing. The payTrx,
     * cancelledTrx and errorMessage observers clear it.
     */
    private var isRequested: Boolean = false
    private var interfaceHome : HomeMainInterface? = null

    /**
     * Rows currently shown. The observers clear and refill it from dataTrx.barang, and
     * onItemSelected removes rows whose quantity reaches zero.
     */
    private val products : ArrayList<DataProductModel> = ArrayList()
    /**
     * Taken from the fetched detail, or an empty model when the response has none, so later checks
     * read its fields without null handling.
     */
    private var promoTrx : DataPromoTrxModel = DataPromoTrxModel()
    private var member : MemberModel = MemberModel()
    /**
     * Parsed first from the fragment argument to get the ids and status, then replaced by the
     * fetched detail in the observers.
     */
    private var dataTrx : DataTrxModel = DataTrxModel()
    /**
     * Updated by the taxService observer. updateTotals reads its percentages from dataTrx, not
     * from this model.
     */
    private var taxService: TaxServiceModel = TaxServiceModel()
    /**
     * Read from preferences in onBindingReady and passed as the first argument of both fetch
     * calls.
     */
    private var token : String = ""

    /**
     * Sum of quantity × price over products, rebuilt from zero by updateTotals. It is the base for
     * tax and service.
     */
    private var total: BigDecimal = BigDecimal.ZERO

    private var tax: BigDecimal = BigDecimal.ZERO
    private var service: BigDecimal = BigDecimal.ZERO


    /**
     * Does nothing when a request is already running or the binding is gone. Otherwise it shows
     * the loading dialog, fetches on the IO scheduler and delivers on the main thread to the view
     * model's paid-detail observer. The subscription is kept in the fragment's disposables.
     */
    private fun loadPaidTrx(r: String, functionId: String, idToko: String){
        if (!isRequested && hasBinding()) {
            isRequested = true
            showLoadingDialog()
            getDisposables().add(
                viewModel.fetchPaidTrx(r, functionId, idToko)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it }
                    .subscribeWith(viewModel.payTrxDetailObserver())
            )
        }
    }

    /**
     * Works like loadPaidTrx, but fetches the cancelled-transaction detail and subscribes the
     * cancelled-detail observer.
     */
    private fun loadCancelledTrx(r: String, functionId: String, idToko: String){
        if (!isRequested && hasBinding()) {
            isRequested = true
            showLoadingDialog()
            getDisposables().add(
                viewModel.fetchCanceledTrxDtl(r, functionId, idToko)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it }
                    .subscribeWith(viewModel.cancelledTrxDetailObserver())
            )
        }
    }

    /**
     * Recomputes total, tax and service from products and the dataTrx percentages, then writes the
     * labels. Only the tax and service labels use the computed values; subtotal, total, promo,
     * paid amount and change are shown as dataTrx holds them. Example: rows of 2 × 15000 and 1 ×
     * 5000 give a total of 35000.
     */
    private fun updateTotals() {

        // Needed because several observers and onItemSelected call this method repeatedly; without
        // the reset the sums would pile up across calls.
        total = BigDecimal.ZERO

        // Hitung subtotal produk
        for (produk in products) {
            // A null price or quantity counts as zero, so that row adds nothing to the total.
            val harga = produk.harga ?: BigDecimal.ZERO
            val jml = produk.jmlSatuan ?: 0
            // The Int quantity is widened to Long before the multiply; for example 3 × 12500 gives
            // 37500.
            val totalHarga = BigDecimal.valueOf(jml.toLong()).multiply(harga)
            total = total.add(totalHarga)
        }


        // The tax is total × percentTax / 100. percentTax goes through Double and then String, so
        // 10 becomes "10.0" with scale 1. The division by 100 is exact, and the result is then
        // floored to 2 decimals. For example, 333 × 10.5 = 3496.5, divided by 100 gives 34.965,
        // floored to 34.96.
        tax = total.multiply(BigDecimal((dataTrx.percentTax?.toDouble() ?: 0.0).toString()))
            .divide(BigDecimal.valueOf(100))
            .setScale(2, RoundingMode.FLOOR)

        // Same formula as the tax, using percentService. With a total of 35000 and 5: 35000 × 5.0
        // = 175000.0, divided by 100 gives 1750.0, which is scaled to 1750.00.
        service = total.multiply(BigDecimal((dataTrx.percentService?.toDouble() ?: 0.0).toString()))
            .divide(BigDecimal.valueOf(100))
            .setScale(2, RoundingMode.FLOOR)

        // The subtotal label shows the server's subtotal field, not the total summed above.
        binding.stateText.text = getString(R.string.placeholder_price, DateNumberFormatter.formatNumber(dataTrx.subtotal.toString())) // SubTotal
        binding.codeText.text = getString(R.string.placeholder_price, DateNumberFormatter.formatNumber(tax.toString())) // Tax
        binding.serviceText.text = getString(R.string.placeholder_price, DateNumberFormatter.formatNumber(service.toString())) // Service
        binding.footerText.text = getString(R.string.placeholder_price, DateNumberFormatter.formatNumber(dataTrx.total.toString())) // Total
        binding.nameText.text = getString(R.string.placeholder_minus_price, DateNumberFormatter.formatNumber(dataTrx.promo.toString())) // Promo
        binding.subtitleText.text = getString(R.string.placeholder_price, DateNumberFormatter.formatNumber(dataTrx.bayar.toString())) // Total Payment
        binding.totalText.text = getString(R.string.placeholder_price, DateNumberFormatter.formatNumber(dataTrx.kembalian.toString())) // Kembalian
        // The two percentage labels are wrapped so that a formatting exception is sent to
        // Crashlytics instead of ending the screen; the amount labels above are already set by
        // then.
        try {
            binding.typeText.text = getString(R.string.placeholder_string_string, "Tax", "(" + DateNumberFormatter.formatDecimalPlain(dataTrx.percentTax.toString()) + "%)")
            binding.countText.text = getString(R.string.placeholder_string_string, "Service", "(" + DateNumberFormatter.formatDecimalPlain(dataTrx.percentService.toString()) + "%)")
        } catch (e: Exception) {
            // The report text holds the error prefix, the exception message, a file name taken
            // from the root view and the line of the first stack frame.
            val pesanError = "${AppInfo.getErrorPrefix()} ${e.message} in a file named: ${SnackbarHelper.getFileName(binding.root)}, in line: ${e.stackTrace.toList()[0].lineNumber}"
            FirebaseCrashlytics.getInstance().recordException(Error(pesanError))
        }
    }

    /**
     * The adapter and layout manager are attached before the fetch starts, so the observers'
     * notify calls always reach a list that is already in place. dataTrx is parsed before its ids
     * and status are read.
     */
    override fun onBindingReady() {
        super.onBindingReady()
        // Runs about 50 ms later, after the host can report its inset.
        adjustInsets()
        val bundle = arguments

        binding.toolbarDetail.toolbarTitle.text = getString(R.string.title_screen_detail_penjualan)
        binding.toolbarDetail.toolbarTitle.setOnClickListener {onToolbarBackClicked(it)}
        binding.toolbarDetail.ivBack.setOnClickListener {onBackIconClicked(it)} // Navigasi Icon Back Icon / arrow

        // The receipt button starts hidden, and its click handler is still attached below.
        binding.cancelButton.visibility = View.GONE

        // The save button serves as refund. It is hidden in the cancelled branch and shown again
        // by the paid observer.
        binding.saveButton.setOnClickListener { onRefundClicked(it) }
        binding.cancelButton.setOnClickListener { onPrintReceiptClicked(it) }


        adapter = ProductSaleAdapter(requireContext(), products, this, false)
        binding.itemsList.adapter = adapter
        // Tablets get a two-column grid. GridLayoutManager extends LinearLayoutManager, so both
        // branches fit the declared type. Returning false from requestChildRectangleOnScreen stops
        // the list from scrolling by itself to bring a focused child into view.
        val linearLayoutManager : LinearLayoutManager = if (isTabletLayoutFlag()) object : GridLayoutManager(requireContext(), 2) {
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
                return false
            }
        } else object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
                return false
            }
        }
        binding.itemsList.layoutManager = linearLayoutManager

        // The method adapter starts with no items; the paymentMethods observer fills it later.
        methodeAdapter = PaymentMethodAdapter(requireContext(), arrayListOf(), this)
        methodeAdapter.total = BigDecimal(121200)
        methodeAdapter.setSelectedIndex(0)

        // The transaction comes in as JSON under the "data" argument key.
        val data: String = if (bundle != null) bundle.getString("data").toString() else ""
        dataTrx = Gson().fromJson(data, DataTrxModel::class.java)
        // The session token is read with an empty-string default.
        token = PreferenceHelper.getString(MultiDexApp, "token", "")

        val idToko = dataTrx.idToko
        val idTrx = dataTrx.idTrx

        binding.discountText.text = idTrx // Id Trx
        binding.storeText.text = dataTrx.nmToko // Nama Toko
        // The status is compared as a string, so both a numeric 2 and the text "2" pick the paid
        // branch. Any other value, null included, loads the cancelled detail and hides refund.
        if (dataTrx.status.toString() == "2") {
            binding.screenTitle?.text = getString(R.string.title_screen_paid_bill)
            loadPaidTrx(token, idTrx?:"", idToko?:"")
        } else {
            binding.screenTitle?.text = getString(R.string.title_screen_cancelled)
            loadCancelledTrx(token, idTrx?:"", idToko?:"")
            binding.saveButton.visibility = View.GONE
        }
    }

    /**
     * After a short delay, applies the host's top inset as the top margin of the top spacer
     * and, in tablet layout, adds bottom padding to the content view.
     */
    private fun adjustInsets() {
        // The hasBinding check is needed because the view can be destroyed during the delay.
        // Exceptions, such as layout params of another type failing the ConstraintLayout cast, are
        // recorded to Crashlytics.
        postDelayed({
            try {
                if (hasBinding()) {
                    // Reassigning the modified layoutParams is what applies the new top margin to
                    // the view.
                    if (binding.topSpace != null) (binding.topSpace?.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = (interfaceHome?.getTopInset()?: 0)
                        binding.topSpace?.layoutParams = this
                    }
                    if (isTabletLayoutFlag()) binding.viewContent.run {
                        // Keeps the left, top and right padding and sets only the bottom padding
                        // to 24 dp.
                        setPadding(paddingLeft, paddingTop, paddingRight, DensityUtils.dpToPx(24))
                    }
                }
            } catch (e: Exception) {
                val pesanError = "${AppInfo.getLayoutErrorPrefix()} ${e.message} in a file named: ${SnackbarHelper.getFileName(binding.root)}, in line: ${e.stackTrace.toList()[0].lineNumber}"
                FirebaseCrashlytics.getInstance().recordException(Error(pesanError))
            }
        }, 50L)
    }

    /**
     * Tapping a product row does nothing on this screen.
     */
    override fun onItemClick(position: Int, actionItemData: DataProductModel) {
    }

    /**
     * Called by the product adapter after a row changes. A quantity of exactly 0 removes that row
     * at the given position; a null quantity does not equal 0, so such a row stays. Totals are
     * recomputed in both cases.
     */
    override fun onItemSelected(position: Int, actionItemData: DataProductModel) {
        // remove the item once its quantity reaches zero
        val remaining = actionItemData.jmlSatuan
        if (remaining == 0) {
            products.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        updateTotals()
    }

    /**
     * Selection is matched by name: every item is cleared, then every item whose nmPayment equals
     * the chosen one is marked. All rows are then redrawn.
     */
    override fun onMethodSelected(position: Int, actionItemData: MethodePembayaranModel) {
        for (item in methodeAdapter.items) {
            item.selected = false

            if (item.nmPayment == actionItemData.nmPayment) {
                item.selected = true
            }
        }
        methodeAdapter.notifyItemRangeChanged(0, methodeAdapter.items.size)
    }

    /**
     * Empty; refreshing reloads nothing here.
     */
    fun refreshData() {
    }

    /**
     * Apart from the base handling, it only shows the in-development message for 1500 ms, so no
     * refund request is sent from this screen.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone ()
        showSnackbar(binding.viewData, getString(R.string.msg_on_development), 1500, MessageUtil.infoType())
    }

    /**
     * All observers use the fragment as lifecycle owner.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // Handles the cancelled detail. It dismisses the loading dialog, clears the request guard,
        // replaces dataTrx, and takes member and promo with empty-model defaults.
        viewModel.cancelledTrx.observe(this) { function ->
            dismissLoadingDialog()
            isRequested = false
            dataTrx = function
            isRequested = false
            member = (dataTrx.member?: MemberModel())
            promoTrx = (dataTrx.promoTrx?: DataPromoTrxModel())

            // A non-empty promo id swaps the divider for the promo name.
            if (promoTrx.idPromoTrx.toString().isNotEmpty()) {
                binding.dividerView.visibility = View.GONE
                binding.promoText.visibility = View.VISIBLE
                binding.promoText.text = promoTrx.nmPromoTrx
            }

            // A non-empty member id swaps the address line for the member's name and photo. Glide
            // loads the photo with the application instance, using the default member icon as
            // placeholder and on error.
            if (member.idMember.toString().isNotEmpty()) {
                binding.addressText.visibility = View.GONE
                binding.phoneText.visibility = View.VISIBLE
                binding.menuIcon.visibility = View.VISIBLE
                binding.phoneText.text = member.nmMember
                MultiDexApp.getInstance().let { app ->
                    Glide.with(app)
                        .load(member.gambar)
                        .centerCrop()
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_default_member).error(R.drawable.ic_default_member))
                        .into(binding.menuIcon)
                }
            }

            // The old size is captured before the clear so that the removal notice covers exactly
            // the rows that were shown, followed by an insert notice for the new rows.
            val oldSize = products.size
            products.clear()
            products.addAll(dataTrx.barang?: arrayListOf())

            // Shows the footer section as well when a member is present.
            if (member.idMember.toString() != "") {
                binding.footerLayout.visibility  = View.VISIBLE
                binding.phoneText.text = member.nmMember
            }

            if (promoTrx.idPromoTrx.toString() != "") {
                binding.actionLayout.visibility  = View.VISIBLE
                binding.promoText.text = promoTrx.nmPromoTrx
            }

            // The pay time is formatted with the pattern and then parsed as HTML, so any markup in
            // the formatted text is rendered. A null time is passed in as "".
            binding.titleText.text = HtmlCompat.fromHtml(DateNumberFormatter.formatWithPatternNullSafe(dataTrx.bayarTime?:"", "dd MMM yyyy HH:mm"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            updateTotals()

            adapter.notifyItemRangeRemoved(0, oldSize)
            adapter.notifyItemRangeInserted(0, products.size)
        }

        // Handles the paid detail. It does the same steps as the cancelled observer, and also
        // shows refund, the payment method name, a masked card line and payer details.
        viewModel.payTrx.observe(this) { function ->
            dismissLoadingDialog()
            isRequested = false
            dataTrx = function
            isRequested = false
            member = (dataTrx.member?: MemberModel())
            promoTrx = (dataTrx.promoTrx?: DataPromoTrxModel())
            binding.saveButton.visibility = View.VISIBLE

            if (promoTrx.idPromoTrx.toString().isNotEmpty()) {
                binding.dividerView.visibility = View.GONE
                binding.promoText.visibility = View.VISIBLE
                binding.promoText.text = promoTrx.nmPromoTrx
            }

            if (member.idMember.toString().isNotEmpty()) {
                binding.addressText.visibility = View.GONE
                binding.phoneText.visibility = View.VISIBLE

                binding.menuIcon.visibility = View.VISIBLE
                binding.phoneText.text = member.nmMember
                MultiDexApp.getInstance().let { app ->
                    Glide.with(app)
                        .load(member.gambar)
                        .centerCrop()
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_default_member).error(R.drawable.ic_default_member))
                        .into(binding.menuIcon)
                }
            }

            val oldSize = products.size
            products.clear()
            products.addAll(dataTrx.barang?: arrayListOf())

            if (member.idMember.toString() != "") {
                binding.footerLayout.visibility  = View.VISIBLE
                binding.phoneText.text = member.nmMember
            }

            if (promoTrx.idPromoTrx.toString() != "") {
                binding.actionLayout.visibility  = View.VISIBLE
                binding.promoText.text = promoTrx.nmPromoTrx
            }

            binding.titleText.text = HtmlCompat.fromHtml(DateNumberFormatter.formatWithPatternNullSafe(dataTrx.bayarTime?:"", "dd MMM yyyy HH:mm"), HtmlCompat.FROM_HTML_MODE_LEGACY)

            binding.contentLayout.visibility = View.VISIBLE
            binding.statusText.visibility = View.VISIBLE

            binding.statusText.text = dataTrx.payment?.nmPayment

            // The card number is split into 4-character groups joined by " - ", and the last group
            // is replaced by XXXX. Example: "1234567890123456" becomes "1234 - 5678 - 9012 -
            // XXXX", and "123456" becomes "1234 - XXXX".
            val card = dataTrx.noKartu
            if(!card.isNullOrEmpty()){
                val nomorKartu = dataTrx.noKartu ?: ""
                val chunks = mutableListOf<String>()
                var i = 0

                // Pisahkan setiap 4 karakter menjadi bagian-bagian
                while (i < nomorKartu.length) {
                    chunks.add(nomorKartu.substring(i, minOf(i + 4, nomorKartu.length)))
                    i += 4
                }

                var formattedNumber = ""
                for (j in chunks.indices) {
                    formattedNumber += if (j == chunks.size - 1) {
                        "XXXX" // Mengganti chunk terakhir dengan "XXXX"
                    } else {
                        "${chunks[j]} - " // Tambahkan pemisah "-" di antara chunk
                    }
                }

                // Only 1 maps to DEBIT; any other value, null included, maps to KREDIT.
                val jenisKartu = when (dataTrx.debitkredit){
                    1 -> "DEBIT"
                    else ->  "KREDIT"
                }
                // The result reads like "(DEBIT - bank name) 1234 - 5678 - 9012 - XXXX".
                binding.dateText.text =  "(${jenisKartu} - ${dataTrx.nmBankKartu}) ${formattedNumber}"
                binding.dateText.visibility = View.VISIBLE
            }

            // When the payment has a non-empty payer name, the name and number are appended after
            // the method name.
            if(dataTrx.payment?.nama.orEmpty().isNotEmpty()){
                binding.statusText.append (" (${dataTrx.payment?.nama} -${dataTrx.payment?.nomor})")
            }


            updateTotals()

            adapter.notifyItemRangeRemoved(0, oldSize)
            adapter.notifyItemRangeInserted(0, products.size)
        }

        // A null response is stored as an empty model before totals are recomputed.
        viewModel.taxService.observe(this) { function ->
            taxService = (function?: TaxServiceModel())
            updateTotals()
        }

        // Replaces the adapter's own item list in place: it clears the list, reports the removal,
        // adds the new methods and reports the insertion. A null list counts as empty.
        viewModel.paymentMethods.observe(this) { function ->
            val items = methodeAdapter.items
            val oldSize = items.size
            items.clear()
            methodeAdapter.notifyItemRangeRemoved(0, oldSize)

            val newItems = (function?: arrayListOf())
            val updatedItems = methodeAdapter.items
            val currentSize = updatedItems.size
            updatedItems.addAll(newItems)
            methodeAdapter.notifyItemRangeRemoved(0, currentSize)
            methodeAdapter.notifyItemRangeInserted(0, updatedItems.size)
        }

        // Clearing the guard lets a later load run again. The message shows for 3000 ms, and a
        // null message shows as "".
        viewModel.errorMessage.observe(this) { message ->
            dismissLoadingDialog()
            isRequested = false
            MessageUtil.show(binding.viewData, message ?: "", 3000)
        }
    }

    /**
     * Keeps the created view model in the field so the load methods and observers can use it.
     */
    override fun createViewModel(): KasirViewModel {
        viewModel = ViewModelProvider(this)[KasirViewModel::class.java]
        return viewModel
    }

    /**
     * Back navigation from the icon only calls handleSessionTimeout.
     */
    private fun navigateBack(view: View) {
        handleSessionTimeout()
    }

    /**
     * The toolbar title tap also only calls handleSessionTimeout.
     */
    private fun finishScreen(view: View) {
        handleSessionTimeout()
    }

    // Fungsi untuk membuka tampilan cetak struk
    private fun openReceiptPreview(view: View) {
        // Passes the transaction and store ids as extras, then asks the host to hide its
        // navigation.
        val intent = Intent(requireContext(), ReceiptPreviewActivity::class.java)
        intent.putExtra("idTrx", dataTrx.idTrx)
        intent.putExtra("idToko", dataTrx.idToko)
        startActivity(intent)
        interfaceHome?.setNavigationVisible(false)
    }

    // Fungsi untuk handle refund transaksi
    private fun showRefundDialog(view: View) {
        // Opens the base info dialog to confirm the refund; the base onInfoActionDone hook is
        // overridden above.
        showInfoDialog(
            "Refund Transaksi",
            "Kamu yakin akan merefund transaksi ini ?"
        )
    }

    /**
     * Called from the save button in onBindingReady.
     */
    fun onRefundClicked(view: View) {
        showRefundDialog(view)
    }

    fun onToolbarBackClicked(view: View) {
        finishScreen(view)
    }

    fun onBackIconClicked(view: View) {
        navigateBack(view)
    }

    /**
     * Called from the cancel button, which starts hidden.
     */
    fun onPrintReceiptClicked(view: View) {
        openReceiptPreview(view)
    }
}
