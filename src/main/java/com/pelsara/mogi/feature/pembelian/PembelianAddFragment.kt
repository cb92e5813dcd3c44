/*
 * Edits one purchase: a store, an optional supplier, a product list and the other-cost, discount
 * and note fields. updateTotals recomputes the totals with the view model's subtotalOf and
 * amountOf. onBindingReady reads the arguments, uses type to decide whether the form can be
 * edited, registers result listeners for the two pickers and fetches the detail when the purchase
 * already has an idPurch. The detail observer then overwrites the form. submit checks the
 * products, the supplier (only when paying) and that the discount fits, then calls sendPurchase.
 * Save and cancel results show a message and return to PembelianParentFragment through closePage.
 */
package com.pelsara.mogi.feature.pembelian

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.binding.UnitFormBinding as ActivityPembelianAddBinding
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.converter.DateNumberFormatter
import app.graph.PreferenceHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPembelianFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierAssignFragment
import com.pelsara.mogi.model.DataPembelianModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.SupplierModel
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import java.math.BigDecimal

/**
 * Phone purchase form. From the product picker it gets "dataProduct" and "toko" and starts a new
 * purchase; from the purchase list it gets "dataPembelian", "toko" and "type" (1 a draft that can
 * still change, 2 done, 3 cancelled; 2 and 3 are read-only). The supplier and products are picked
 * on their own screens, which answer with "pickSupplierResult" and "pickProductPembelianResult".
 */
class PembelianAddFragment :
    BaseBindingFragment<PembelianViewModel, ActivityPembelianAddBinding>({ inflater: LayoutInflater ->
        DataBindingUtil.inflate(inflater, R.layout.activity_pembelian_add, null, false)
    }), ItemListener<DataProductModel> {
    private lateinit var viewModel: PembelianViewModel
    // Set by newInstance; while it is null the picker buttons do nothing and closePage does
    // nothing.
    var interfaceHome: HomeMainInterface? = null
    private lateinit var adapter: ProductPembelian2Adapter

    private var token = ""
    // Defaults to 1, an editable draft, when no "type" argument is given.
    private var type = 1
    // Starts as GsonControl.selectToko and is replaced only by a "toko" argument that parses.
    private var toko = DataTokoModel()
    // An empty model means a new purchase: the title reads "Tambah Pembelian", no detail is
    // fetched, and cancel just closes.
    private var dataPembelian = DataPembelianModel()
    // An empty model means no supplier; showSupplier hides the card while idSupplier is null or
    // empty.
    private var supplier = SupplierModel()
    // Shared with the adapter and changed in place, so the adapter must be notified after every
    // change.
    private val products = ArrayList<DataProductModel>()

    companion object {
        @JvmStatic
        fun newInstance(interfaceHomeMain: HomeMainInterface): PembelianAddFragment {
            return PembelianAddFragment().apply { interfaceHome = interfaceHomeMain }
        }

        @JvmStatic
        fun onClearSupplierClick(fragment: PembelianAddFragment, view: View?) {
            // Clearing resets to an empty model, which hides the supplier card.
            fragment.supplier = SupplierModel()
            fragment.showSupplier()
        }

        /** Opens the product picker with the current products, which it sends back when done. */
        @JvmStatic
        fun onProductPickerClick(fragment: PembelianAddFragment, view: View?) {
            // Without a host nothing is sent or opened.
            val home = fragment.interfaceHome ?: return
            fragment.setFragmentResult(
                "requestPickProductPembelian", bundleOf(
                    "data" to Gson().toJson(fragment.products),
                    "toko" to Gson().toJson(fragment.toko),
                    "from" to ""
                )
            )
            // The picker gets the same host, so it can close itself and send its result back to
            // this form.
            home.openFragment(ProductAssignPembelianFragment.newInstance(home), true)
        }

        /** Opens the supplier picker with the current supplier marked. */
        @JvmStatic
        fun onSupplierPickerClick(fragment: PembelianAddFragment, view: View?) {
            val home = fragment.interfaceHome ?: return
            // The current supplier is sent so the picker can mark it; with none chosen the JSON is
            // an empty model.
            fragment.setFragmentResult("requestPickSupplier", bundleOf("data" to Gson().toJson(fragment.supplier)))
            home.openFragment(SupplierAssignFragment.newInstance(home), true)
        }

        /** Runs after an amount field was edited: the totals follow and the cursor goes to the end. */
        @JvmStatic
        fun onEditTextPosted(fragment: PembelianAddFragment, editText: EditText) {
            // Puts the cursor at the end, then recomputes the totals from the fields as they are
            // now.
            editText.setSelection(editText.length())
            fragment.updateTotals()
        }
    }

    override fun createViewModel(): PembelianViewModel {
        viewModel = ViewModelProvider(this)[PembelianViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        token = PreferenceHelper.getString(MultiDexApp, "token", "")
        toko = GsonControl.selectToko
        arguments?.let { args ->
            args.getString("toko")?.let { toko = Gson().fromJson(it, DataTokoModel::class.java) ?: toko }
            args.getString("dataProduct")?.let {
                // Products are appended to the list the adapter will share.
                products.addAll(Gson().fromJson<ArrayList<DataProductModel>>(it, DataProductListType().type) ?: arrayListOf())
            }
            args.getString("dataPembelian")?.let {
                dataPembelian = Gson().fromJson(it, DataPembelianModel::class.java) ?: DataPembelianModel()
            }
            type = args.getInt("type", 1)
        }
        // Only type 1 can be edited. Type 2 hides the supplier, product, pay and save buttons and
        // disables the fields but keeps cancel; type 3 also hides cancel.
        val editable = type == 1

        binding.toolbar.toolbarTitle.text = if ((dataPembelian.idPurch ?: "").isEmpty()) "Tambah Pembelian" else "Detail Pembelian"
        binding.toolbar.toolbarTitle.setOnClickListener { navigateBack() }
        binding.toolbar.ivBack.setOnClickListener { navigateBack() }
        binding.tvTokoName.text = toko.nmToko
        binding.tvId.text = dataPembelian.idPurch ?: ""
        binding.tvDate.text = DateNumberFormatter.formatDefault(dataPembelian.tgl ?: "")

        // The adapter is given 1 for an editable form and 2 otherwise.
        adapter = ProductPembelian2Adapter(requireContext(), products, if (editable) 1 else 2, this)
        binding.rvProduct.layoutManager = NoRectScrollLayoutManager(requireContext())
        binding.rvProduct.adapter = adapter

        binding.btAddSupplier.setOnClickListener { onSupplierPickerClick(this, it) }
        binding.ivSupplierDelete.setOnClickListener { onClearSupplierClick(this, it) }
        binding.btAddProduct.setOnClickListener { onProductPickerClick(this, it) }
        binding.btPay.setOnClickListener { submit(true) }
        binding.btSave.setOnClickListener { submit(false) }
        binding.btCancel.setOnClickListener { cancelPurchase() }
        // Each amount field gets its own watcher, which regroups its digits and reposts
        // updateTotals.
        binding.etBiayaLain.addTextChangedListener(AmountWatcher(binding.etBiayaLain))
        binding.etDiskon.addTextChangedListener(AmountWatcher(binding.etDiskon))
        listOf(binding.btAddSupplier, binding.ivSupplierDelete, binding.btAddProduct, binding.btPay, binding.btSave)
            .forEach { it.visibility = if (editable) View.VISIBLE else View.GONE }
        binding.btCancel.visibility = if (type == 3) View.GONE else View.VISIBLE
        listOf(binding.etBiayaLain, binding.etDiskon, binding.etNote).forEach { it.isEnabled = editable }

        // Answer from the supplier picker; a missing "data" gives an empty model, which hides the
        // supplier card.
        setFragmentResultListener("pickSupplierResult") { _, bundle ->
            supplier = Gson().fromJson(bundle.getString("data"), SupplierModel::class.java) ?: SupplierModel()
            showSupplier()
        }
        // The picked list replaces the products rather than being merged with them.
        setFragmentResultListener("pickProductPembelianResult") { _, bundle ->
            val picked: ArrayList<DataProductModel> =
                Gson().fromJson(bundle.getString("data"), object : TypeToken<ArrayList<DataProductModel>>() {}.type) ?: arrayListOf()
            products.clear()
            products.addAll(picked)
            adapter.notifyDataSetChanged()
            updateTotals()
        }

        // Draws the starting state before any detail arrives.
        showSupplier()
        updateTotals()
        // Only a saved purchase fetches its detail, by status and idPurch.
        if ((dataPembelian.idPurch ?: "").isNotEmpty()) {
            startCountdownSafely()
            disposables.add(
                viewModel.fetchPurchaseDetail(token, dataPembelian.status ?: "", dataPembelian.idPurch ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(viewModel.successGetDetailPembelian())
            )
        }
    }

    private fun showSupplier() {
        // A null or empty idSupplier counts as no supplier.
        val chosen = (supplier.idSupplier ?: "").isNotEmpty()
        binding.viewSupplier.visibility = if (chosen) View.VISIBLE else View.GONE
        binding.tvSupplierName.text = supplier.nmSupplier
        binding.tvSupplierAlamat.text = supplier.alamat
        binding.tvSupplierPhone.text = supplier.noHp
        // The placeholder and the error image are the default store icon, so a missing photo still
        // shows an image.
        Glide.with(MultiDexApp.instance())
            .load(supplier.gambar)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_default_toko_round).error(R.drawable.ic_default_toko_round))
            .into(binding.ivFotoSupplier)
    }

    // Prefixes "IDR " to the helper's formatting of the amount's toString.
    private fun idr(amount: BigDecimal) = "IDR " + DateNumberFormatter.helper.formatNumber(amount.toString())

    fun updateTotals() {
        // The delayed call from AmountWatcher can come after the view is gone, so it returns early
        // without a binding.
        if (!hasBinding()) return
        val subtotal = viewModel.subtotalOf(products)
        val biayaLain = viewModel.amountOf(binding.etBiayaLain.text)
        val diskon = viewModel.amountOf(binding.etDiskon.text)
        binding.tvSubTotal.text = idr(subtotal)
        binding.tvBiayaLain.text = idr(biayaLain)
        binding.tvDiskon.text = idr(diskon)
        // Total = subtotal + other cost − discount; e.g. 100000 + 5000 − 10000 shows 95000. The
        // display is not clamped, so it can go below zero.
        binding.tvTotal.text = idr(subtotal.add(biayaLain).subtract(diskon))
    }

    private fun submit(pay: Boolean) {
        // Checked first for both saving and paying.
        if (products.isEmpty()) {
            MessageUtil.show(binding.viewData, "Barang pembelian masih kosong.")
            return
        }
        // The supplier is only required when paying; a draft can be saved without one.
        if (pay && (supplier.idSupplier ?: "").isEmpty()) {
            MessageUtil.show(binding.viewData, "Supplier belum dipilih.")
            return
        }
        val biayaLain = viewModel.amountOf(binding.etBiayaLain.text)
        val diskon = viewModel.amountOf(binding.etDiskon.text)
        // The limit is inclusive: with a subtotal of 50000 and no other cost, a discount of 50000
        // passes and 50001 is rejected.
        if (diskon > viewModel.subtotalOf(products).add(biayaLain)) {
            MessageUtil.show(binding.viewData, "Diskon melebihi total pembelian.")
            return
        }
        showLoadingDialog()
        // Missing ids are sent as empty strings, so a new purchase goes out with an empty idPurch.
        disposables.add(
            viewModel.sendPurchase(pay, token, dataPembelian.idPurch ?: "", toko.idToko ?: "", supplier.idSupplier ?: "",
                products, biayaLain, diskon, binding.etNote.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.createSaveResultObserver())
        )
    }

    /** A saved draft is cancelled on the server; an unsaved purchase is just left. */
    private fun cancelPurchase() {
        val idPurch = dataPembelian.idPurch ?: ""
        // With no saved id there is nothing to cancel on the server.
        if (idPurch.isEmpty()) {
            closePage()
            return
        }
        showLoadingDialog()
        disposables.add(
            viewModel.cancelPurchase(token, idPurch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.createCancelResultObserver())
        )
    }

    /** Back to the purchase list, which reloads; the product picker before this form goes too. */
    private fun closePage() {
        // Removes the product picker by class name if it is still added, then pops back to the
        // purchase list's entry.
        interfaceHome?.removeFragment(ProductAssignPembelianFragment::class.java.name)
        interfaceHome?.popToFragment(PembelianParentFragment::class.java.name)
    }

    override fun onItemSelected(position: Int, data: DataProductModel) {
        // A row edit only changes amounts, so just the totals are refreshed.
        updateTotals()
    }

    /** Decreasing a row below one unit takes it out of the purchase. */
    override fun onItemAction(position: Int, data: DataProductModel) {
        // Looked up by idBarang; when no row matches, only the totals are refreshed.
        val index = products.indexOfFirst { it.idBarang == data.idBarang }
        if (index >= 0) {
            products.removeAt(index)
            adapter.notifyItemRemoved(index)
            // Rebinds the rows after the removed one so their positions stay correct.
            adapter.notifyItemRangeChanged(index, products.size - index)
        }
        updateTotals()
    }

    override fun onItemClick(position: Int, data: DataProductModel) {}

    override fun observeViewModel() {
        super.observeViewModel()
        // The detail overwrites the model, products, supplier and fields; the setText calls also
        // trigger AmountWatcher.
        viewModel.purchaseDetailLiveData.observe(this) { detail ->
            cancelCountdown()
            dataPembelian = detail
            products.clear()
            products.addAll(detail.barang ?: arrayListOf())
            adapter.notifyDataSetChanged()
            supplier = detail.supplier ?: SupplierModel()
            binding.tvDate.text = DateNumberFormatter.formatDefault(detail.tgl ?: "")
            // toPlainString avoids exponent forms such as "1E+5", which the watcher could not
            // regroup.
            binding.etBiayaLain.setText((detail.biayalain ?: BigDecimal.ZERO).toPlainString())
            binding.etDiskon.setText((detail.diskon ?: BigDecimal.ZERO).toPlainString())
            binding.etNote.setText(detail.note ?: "")
            showSupplier()
            updateTotals()
        }
        // After a save, the success snackbar shows for 1500 ms before the page closes.
        viewModel.saveResultLiveData.observe(this) { result ->
            dismissLoadingDialog()
            showSnackbar(binding.viewData, result.message, 1500, MessageUtil.successType())
            postDelayed2({ closePage() }, 1500)
        }
        // Cancel ends the same way as save: a message, then a return to the list after 1500 ms.
        viewModel.cancelResultLiveData.observe(this) { result ->
            dismissLoadingDialog()
            showSnackbar(binding.viewData, result.message, 1500, MessageUtil.successType())
            postDelayed2({ closePage() }, 1500)
        }
        // An error stops the loading dialog and the countdown, and the form stays open.
        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            cancelCountdown()
            MessageUtil.show(binding.viewData, it.orEmpty())
        }
    }

    /** Groups the digits of an amount as it is typed; the totals follow once the text settles. */
    private inner class AmountWatcher(private val editText: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Commas are stripped before regrouping, so text that is already grouped is parsed
            // again from plain digits.
            val digits = s.toString().replace(",", "")
            val formatted = if (digits.isEmpty()) "" else DateNumberFormatter.helper.formatIntegerWithGrouping(digits)
            // The text is rewritten only when it differs, and the listener is detached meanwhile
            // so that setText does not re-enter afterTextChanged.
            if (formatted != s.toString()) {
                editText.removeTextChangedListener(this)
                editText.setText(formatted)
                editText.addTextChangedListener(this)
            }
            // Every change posts its own 250 ms callback, so fast typing runs updateTotals once
            // for each keystroke.
            Handler(Looper.getMainLooper()).postDelayed({ onEditTextPosted(this@PembelianAddFragment, editText) }, 250)
        }
    }
}
