/*
 * Shows the details of one sales transaction. It reads the transaction id and the starting total
 * from the fragment arguments, fetches the receipt through ReceiptViewModel on an io thread, and
 * binds the result to the header, the totals, the discount and member rows, and the product list.
 * The isLoading flag is shared by loadReceipt, bindReceipt and showError, so only one fetch is in
 * flight at a time. The print button hands the loaded receipt, the total and the store id to a
 * payment receipt fragment opened through HomeMainInterface.
 */
package com.pelsara.mogi.feature.penjualan

import com.bumptech.glide.Glide
import androidx.core.text.HtmlCompat
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import app.converter.dp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.callback.HomeMainInterface
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import message.MessageUtil
import app.payment.MethodePembayaranFragment as PaymentReceiptFragment
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.list.ProductReceiptAdapter
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductDetailBinding4 as ActivityPenjualanRincianBinding
import com.pelsara.mogi.feature.setting_toko.receipt.ReceiptViewModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.TrxReceiptModel
import com.pelsara.mogi.utils.GsonControl
import java.math.BigDecimal
import com.bumptech.glide.request.RequestOptions

class SalesDetailFragment : BaseBindingFragment<ReceiptViewModel, ActivityPenjualanRincianBinding>(ActivityPenjualanRincianBinding::inflate) {

    /**
     * Assigned in createViewModel. loadReceipt and observeViewModel dereference it, so both rely
     * on createViewModel having run first.
     */
    private lateinit var viewModel: ReceiptViewModel
    /**
     * Set only by newInstance. When it is null, tablet back navigation and printing do nothing,
     * and the divider's top margin falls back to 0.
     */
    private var homeInterface: HomeMainInterface? = null
    /**
     * Stays null until the first bindReceipt, and onPrintClick uses that null to block printing.
     */
    private var receipt: TrxReceiptModel? = null
    private var token = ""
    /**
     * This same list instance is handed to the adapter. bindReceipt refills it in place, so
     * reassigning the field would detach it from the adapter.
     */
    private var products = ArrayList<DataProductModel>()
    private var transactionId = ""
    /**
     * Starts from the "total" argument and is replaced by model.total on every bind. onPrintClick
     * passes it on as "uang".
     */
    private var total: BigDecimal = BigDecimal.ZERO
    private var storeId = ""
    private var adapter: ProductReceiptAdapter? = null
    private var isLoading = false

    companion object {
        fun newInstance(interfaceHomeMain: HomeMainInterface): SalesDetailFragment {
            return SalesDetailFragment().also { fragment ->
                fragment.homeInterface = interfaceHomeMain
            }
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        val bundle = arguments
        initializeUI()
        setupCallback()
        token = MultiDexApp.getPrefString("token", "")
        // The adapter is created before any data arrives, so the list starts empty and is filled
        // later by bindReceipt.
        adapter = ProductReceiptAdapter(requireContext(), products)
        binding.rvData.adapter = adapter
        binding.rvData.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        if (bundle != null) {
            transactionId = bundle.getString("idTrx", "")
            // BigDecimal(String) throws on text that is not numeric. The "0.0" default applies
            // only when the key is absent; for example "15000" becomes 15000.
            total = BigDecimal(bundle.getString("total", "0.0"))
            // An idToko of null becomes an empty store id, which is still sent to fetchBill.
            storeId =  GsonControl.parsedListResponse().idToko ?: ""
            loadReceipt(token,transactionId,storeId)
        }
        // The cast throws if cardInfo's parent is not a ConstraintLayout. The catch reports this
        // instead of crashing, and the width of 900 is in layout pixels.
        try {
            // tablet layout: limit card width
            if (isTablet) {
                 (binding.cardInfo.layoutParams as ConstraintLayout.LayoutParams).width = 900
            }
        } catch (ex: Exception) {
            val sb = StringBuilder()
            sb.append(AppInfo.layoutErrorPrefix())
            sb.append(" ")
            sb.append(ex.message)
            sb.append(" in a file named: ")
            sb.append(SalesDetailFragment::class.java.name)
            reportException(sb.toString())
        }
        binding.pullToRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {
        // The swipe spinner is stopped at once, because the loading dialog shown by loadReceipt
        // signals progress instead.
        binding.pullToRefresh.isRefreshing = false
        loadReceipt(token,transactionId,storeId)
    }
    private fun loadReceipt(
        token: String,
        trx: String,
        id: String
    ) {
        // Ignore the request while a previous one is still running
        if(isLoading) return
        isLoading = true
        showLoadingDialog()
        // The response reaches this fragment only through the LiveData read in observeViewModel.
        // isLoading stays true until bindReceipt or showError runs, and any reload requested
        // before then is ignored.
        disposables.add(
            viewModel
                .fetchBill(token,trx,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map{it}
                .subscribeWith(viewModel.successGetBill()))
    }

    private fun reportException(message: String) {
        // Wrapping the text in an Error lets Crashlytics log it as a non-fatal with a stack trace
        // taken at this call.
        FirebaseCrashlytics.getInstance().recordException(Error(message))
    }

    override fun onResume() {
        super.onResume()
        // Margins are reapplied on every resume, as well as once from initializeUI during setup.
        updateLayoutMargins()
    }

    override fun createViewModel(): ReceiptViewModel {
        // The result is kept in a field, because the rest of the fragment reads viewModel directly
        // rather than through the base class.
        viewModel = ViewModelProvider(this).get(ReceiptViewModel::class.java)
        return viewModel
    }

    private fun initializeUI() {
        updateLayoutMargins()
    }

    private fun setupCallback() {
        binding.toolbarDetail.toolbarTitle.text = getString(R.string.title_screen_detail_penjualan)
        binding.toolbarDetail.toolbarTitle.setOnClickListener { onBackButtonClick(it) }
        binding.toolbarDetail.ivBack.setOnClickListener { onBackButtonClick(it) }
        binding.btnPrint.setOnClickListener { onPrintClick(it) }
    }

    private fun onBackButtonClick(view: View) {
        // On tablets the host navigates back. On other layouts the back action goes through
        // handleSessionTimeout instead.
        if (isTablet) {
            homeInterface?.navigateBack()
        } else {
            handleSessionTimeout()
        }
    }

    private fun onPrintClick(view: View) {
        // Receipt not loaded yet: notify and retry loading
        if (receipt == null) {
            MessageUtil
                .make(binding.viewParent, "Data transaksi gagal di muat.", MessageUtil.errorType())
                .apply {
                    setDuration(3000)
                    show()
                }
            // Tapping print before the receipt loads shows an error and starts a reload. The user
            // has to tap again once the data is bound.
            loadReceipt(token,transactionId,storeId)
            return
        }
        // Nothing opens when homeInterface is null.
        homeInterface?.let { homeMain ->
            val fragment = PaymentReceiptFragment.newInstance(homeMain).apply {
                arguments = Bundle().apply {
                    putString("uang", total.toString())
                    // The receipt is serialized with a fresh Gson, so the target fragment receives
                    // a JSON string rather than the model object.
                    putString("dataTrxReceiptModel", Gson().toJson(receipt))
                    putString("idToko", storeId)
                }
            }
            homeMain.openFragment(fragment, true)
        }
    }

    private fun updateLayoutMargins() {
        // The margin changes run in the block passed to postDelayed2 with 50, not synchronously in
        // this method.
        postDelayed2({
            try {

                // Apply top margin to local layout
                val divider = binding.divider.layoutParams as ConstraintLayout.LayoutParams
                // The divider is pushed down by the host's top offset, for example 56 gives a
                // 56-pixel top margin.
                divider.topMargin = homeInterface?.getTopOffset() ?: 0
                binding.divider.layoutParams = divider

                // Check if it's a tablet layout
                if (isTablet) {
                    // Apply bottom margin - tablet layout has different margins
                    val layoutParamsFooter = binding.btnPrint.layoutParams as ConstraintLayout.LayoutParams
                    // The footer margin is the sum of 24.dp and 16.dp, and it is applied only on
                    // tablets.
                    layoutParamsFooter.bottomMargin = 24.dp + 16.dp
                    binding.btnPrint.layoutParams = layoutParamsFooter
                }
            } catch (ex: Exception) {
                val sb = StringBuilder()
                sb.append(AppInfo.layoutErrorPrefix())
                sb.append(" ")
                sb.append(ex.message)
                sb.append(" in a file named: ")
                sb.append(javaClass.name)
                reportException(sb.toString())
            }
        }, 50)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both observers use the fragment as lifecycle owner. Each receipt delivered rebinds the
        // whole screen, and each error resets the loading state.
        viewModel.getBillLiveData().observe(this) { model -> bindReceipt(model) }
        viewModel.errorMessage.observe(this) { error -> showError(error) }
    }

    private fun bindReceipt(model: TrxReceiptModel) {
        receipt = model
        isLoading = false
        dismissLoadingDialog()
        // The formatted date goes through HtmlCompat.fromHtml below, so any markup in the
        // formatter's output is rendered rather than shown as text.
        val  formattedDate = DateNumberFormatter.helper.formatWithPattern(model.bayarTime.orEmpty(), "dd MMMM yyyy HH:mm" )
        Glide.with(this@SalesDetailFragment)
            .load(model.gambar)
            .fitCenter()
            .apply(RequestOptions().placeholder(R.drawable.ic_logo).fitCenter().error(R.drawable.ic_logo).fitCenter())
            .into(binding.ivAvatar)
        val matrix = ColorMatrix()
        // A saturation of 0 turns the logo grayscale. The filter is set on the view itself, so it
        // also covers the placeholder and error drawables.
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        binding.ivAvatar.colorFilter = filter

        binding.tvIdTrx.text = model.idTrx
        binding.tvStaff.text = model.nmStaff
        binding.tvDate.text = HtmlCompat.fromHtml(formattedDate, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Bind subtotal
        binding.tvSubtotal.text = getString(R.string.placeholder_price,
            DateNumberFormatter.helper.formatNumber(model.subtotal.toString())
        )
        // Bind tax/PPN
        binding.tvTax.text = getString(R.string.placeholder_price,
            DateNumberFormatter.helper.formatNumber(model.tax.toString())
        )
        // Bind service
        binding.tvService.text = getString(R.string.placeholder_price,
            DateNumberFormatter.helper.formatNumber(model.service.toString())
        )
        // Bind total
        binding.tvTotal.text = getString(R.string.placeholder_price,
            DateNumberFormatter.helper.formatNumber(model.total.toString())
        )
        // A null promo is shown as 0 in the minus-price format.
        binding.tvPromo.text = getString(R.string.placeholder_minus_price,
                DateNumberFormatter.helper.formatNumber((model.promo?:BigDecimal.ZERO).toString())
            )
        // This refreshes the amount sent on print, so it follows the server total rather than the
        // initial argument.
        total = model.total ?: BigDecimal.ZERO
        try {
            // Bind PPN label with percentage
            binding.tvTaxLabel.text = getString(R.string.placeholder_string_string, "Tax", "(${DateNumberFormatter.helper.formatDecimalPlain(model.percentTax.toString())}%)")
            // Bind Service label with percentage
            binding.tvServiceLabel.text = getString(R.string.placeholder_string_string, "Service", "(${DateNumberFormatter.helper.formatDecimalPlain(model.percentService.toString())}%)")
        } catch (ex: Exception) {
            // Only the label binding is guarded. A failure here is reported, and the rest of the
            // bind still runs.
            reportException("${AppInfo.bindingErrorPrefix()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}")
        }

        // Bind Discount name
        if (model.nmDiskon == null) {
            // With no discount name, the discount label and the promo amount are hidden. The label
            // text is still set to plain "Diskon".
            binding.tvDiscountLabel.text = "Diskon"
            binding.tvDiscountLabel.visibility = View.GONE
            binding.tvPromo.visibility = View.GONE
        } else {
            binding.tvDiscountLabel.text = "Diskon (${model.nmDiskon})"
        }

        // The member rows are only ever made visible here, and only when the member name is
        // non-empty.
        if ((model.nmMember ?: "").isNotEmpty()) {
            binding.tvMemberLabel.visibility = View.VISIBLE
            binding.tvMember.visibility = View.VISIBLE
            binding.tvMember.text = model.nmMember
        }

        // The old size is captured before clearing, so the removal covers exactly the previous
        // rows. For example, 3 old and 5 new items give remove(0,3) then insert(0,5).
        val oldProductsSize = products.size
        products.clear()
        products.addAll(model.barang ?: arrayListOf())
        adapter?.notifyItemRangeRemoved(0, oldProductsSize)
        adapter?.notifyItemRangeInserted(0, products.size)

        binding.tvStoreName.text = model.nmToko
        binding.tvAddress.text = model.alamat
        binding.tvPhone.text = getString(R.string.phone_prefix_arg, model.noHp )

    }

    /**
     * Clearing isLoading here lets the next refresh or print tap fetch again after a failure.
     */
    private fun showError(error: String?) {
        dismissLoadingDialog()
        isLoading = false
        MessageUtil
            .make(binding.viewParent, error.orEmpty(), MessageUtil.errorType())
            .apply {
                setDuration(3000)
                show()
            }
    }
}
