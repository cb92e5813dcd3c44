/*
 * Runs the phone checkout for one sale. The cart comes from the arguments, or from the server for
 * an open bill. Pickers replace the cart, member and promo through fragment results, and the
 * totals are recomputed after each change. recalculate needs the tax and service rates, so each
 * path that wants totals first checks isTaxLoaded and otherwise asks for the rates again; the
 * taxService observer then recalculates or loads the open bill. One pending-action field,
 * lastRequestKind, tells onInfoActionDone what a confirmation was for, and tells the save reply
 * whether to open the bill summary or just show success.
 */
package com.pelsara.mogi.feature.penjualan

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.converter.DateNumberFormatter
import app.ui.list.ProductSalesAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProfileBinding3 as ActivityPenjualanAddBinding
import com.pelsara.mogi.feature.setting_toko.customer.MemberAssignPenjualanActivity
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPenjualanFragment
import com.pelsara.mogi.feature.setting_toko.product.promo.PromoAssignPenjualanActivity
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataProductTrxModel
import com.pelsara.mogi.model.DataPromoTrxModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.DataTrxModel
import com.pelsara.mogi.model.MemberModel
import com.pelsara.mogi.model.TaxServiceModel
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The phone checkout: the cart picked in ProductAssignPenjualanFragment (or an open bill from the
 * sales list), with member, promo, tax and service. It saves the bill as an open bill, cancels it,
 * or opens the bill summary for payment; the totals are computed as on the tablet screen.
 */
class PenjualanAddFragment :
    BaseBindingFragment<KasirViewModel, ActivityPenjualanAddBinding>(ActivityBindingInflater),
    ItemListener<DataProductModel> {

    /**
     * Assigned in createViewModel; every fetch, observer and decrypt call below goes through this
     * instance.
     */
    private lateinit var viewModel: KasirViewModel
    /**
     * Built in onBindingReady over productList itself, so the cart is changed in place and the
     * adapter only needs a notify call.
     */
    private lateinit var adapter: ProductSalesAdapter

    /** Set only by newInstance; without it the pickers and the bill summary do not open. */
    var interfaceHome: HomeMainInterface? = null

    /** The store the product picker sold from ("idToko" argument); empty for an open bill. */
    var idTokoSelected: String = ""

    /** The store of the bill on this screen. */
    var idToko2: String = ""

    /** The open bill being changed; a new sale has none until it is saved. */
    var trx: DataTrxModel = DataTrxModel()

    /** Guards against a second confirmation or request while one is pending. */
    var isLoading: Boolean = false

    /**
     * The cart, shared with the adapter. jmlSatuan counts units of nmSatuan, and jmlSatuan ×
     * multiplier is the quantity in base units that is checked against stock and sent to the
     * server.
     */
    private val productList = ArrayList<DataProductModel>()
    /**
     * A model with an empty idMember means no member; showMember and the remove icon reset it to
     * such a model.
     */
    private var member = MemberModel()
    /**
     * An empty idPromoTrx means no promo, and recalculate then applies a discount of 0.
     */
    private var promoData = DataPromoTrxModel()
    /**
     * Tax and service percentages from fetchTax; until they arrive isTaxLoaded stays false and
     * recalculate computes nothing.
     */
    private var dataTax = TaxServiceModel()
    private var isTaxLoaded = false
    private var token = ""
    /**
     * One of "Cancel", "Open Bill", "RemoveProduk" or "Pay"; it is read by onInfoActionDone,
     * onInfoConfirmed and the save reply.
     */
    private var lastRequestKind = ""
    /**
     * The row waiting for a removal answer; -1 before any, and always checked against
     * productList.indices before use.
     */
    private var clickedIndex = -1

    /**
     * Values from the last recalculate; submitSale sends them as they stand, so recalculate must
     * run before each save.
     */
    private var total: BigDecimal = BigDecimal.ZERO
    private var tax: BigDecimal = BigDecimal.ZERO
    private var service: BigDecimal = BigDecimal.ZERO
    private var promo: BigDecimal = BigDecimal.ZERO
    private var totalFinal: BigDecimal = BigDecimal.ZERO

    companion object {
        fun newInstance(interfaceHomeMain: HomeMainInterface): PenjualanAddFragment {
            val fragment = PenjualanAddFragment()
            fragment.interfaceHome = interfaceHomeMain
            return fragment
        }

        /** The toolbar's back: leaves the screen. */
        @JvmStatic
        fun handleBack(fragment: PenjualanAddFragment, view: View) = fragment.handleSessionTimeout()

        /** "Batal": a new sale just leaves, an open bill is cancelled after confirmation. */
        @JvmStatic
        fun handleClose(fragment: PenjualanAddFragment, view: View) {
            if ((fragment.trx.idTrx ?: "").isEmpty()) {
                fragment.handleSessionTimeout()
                return
            }
            // Recorded so that onInfoActionDone runs cancelSale when the dialog's action is taken.
            fragment.lastRequestKind = "Cancel"
            fragment.messagePrimary("Batalkan Transaksi", "Kamu yakin akan membatalkan transaksi ini ?")
        }

        @JvmStatic
        fun handleMemberPick(fragment: PenjualanAddFragment, view: View) {
            fragment.interfaceHome?.let {
                // The current member goes out as JSON; the pick comes back under a different key,
                // pickMemberPenjualanResult, handled in onBindingReady.
                fragment.setFragmentResult("requestPickMemberPembelian", bundleOf("data" to Gson().toJson(fragment.member)))
                it.navigate(MemberAssignPenjualanActivity.newInstance(it), false)
            }
        }

        /** Opens the product picker on the current cart; its choice comes back as the new cart. */
        @JvmStatic
        fun handleProductPick(fragment: PenjualanAddFragment, view: View) {
            fragment.interfaceHome?.let {
                // The answer arrives on pickProductPenjualanResult, whose listener replaces the
                // whole cart.
                fragment.setFragmentResult(
                    "requestPickProductPenjualan",
                    bundleOf("data" to Gson().toJson(fragment.productList), "from" to "")
                )
                it.navigate(ProductAssignPenjualanFragment.newInstance(it), false)
            }
        }

        @JvmStatic
        fun handlePromoPick(fragment: PenjualanAddFragment, view: View) {
            fragment.interfaceHome?.let {
                // transaksiMin carries the subtotal from the last recalculate ("0" before any) and
                // idToko the bill's store; the choice returns on pickPromoPembelianResult.
                fragment.setFragmentResult(
                    "requestPickPromoPembelian",
                    bundleOf(
                        "data" to Gson().toJson(fragment.promoData),
                        "transaksiMin" to fragment.total.toString(),
                        "idToko" to fragment.idToko2
                    )
                )
                it.navigate(PromoAssignPenjualanActivity.create(it), false)
            }
        }
    }

    override fun createViewModel(): KasirViewModel {
        viewModel = ViewModelProvider(this)[KasirViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // Sent with every request below; empty when the preference is missing.
        token = MultiDexApp.getPrefString("token", "")
        val args = arguments
        // A missing argument becomes the text "null", which Gson reads as null, so the cart falls
        // back to empty instead of failing.
        val products: ArrayList<DataProductModel>? = Gson().fromJson(
            args?.getString("dataProduct").toString(),
            object : TypeToken<ArrayList<DataProductModel>>() {}.type
        )
        productList.addAll(products ?: ArrayList())
        // Without a "data" argument this is an empty model with no idTrx, which the rest of the
        // screen treats as a new sale.
        trx = Gson().fromJson(args?.getString("data").toString(), DataTrxModel::class.java) ?: DataTrxModel()
        idTokoSelected = args?.getString("idToko") ?: ""
        val toko: DataTokoModel =
            Gson().fromJson(args?.getString("toko").toString(), DataTokoModel::class.java) ?: GsonControl.getSelectedToko()
        // Example: an open bill with idToko "T2" uses "T2" even if idTokoSelected is "T1"; a new
        // sale uses idTokoSelected, or the toko argument's id (else the selected store) when that
        // is empty.
        idToko2 = if ((trx.idTrx ?: "").isNotEmpty()) trx.idToko ?: "" else idTokoSelected.ifEmpty { toko.idToko ?: "" }

        with(binding) {
            includedLayout.toolbarTitle.text = getString(R.string.title_screen_penjualan)
            includedLayout.toolbarTitle.setOnClickListener { handleBack(this@PenjualanAddFragment, it) }
            includedLayout.ivBack.setOnClickListener { handleBack(this@PenjualanAddFragment, it) }
            textLabel14.text = if ((trx.idTrx ?: "").isNotEmpty()) trx.nmToko else toko.nmToko
            // The id and date rows belong to a saved bill only.
            val saved = (trx.idTrx ?: "").isNotEmpty()
            textLabel3.visibility = if (saved) View.VISIBLE else View.GONE
            textLabel2.visibility = if (saved) View.VISIBLE else View.GONE
            textLabel1.visibility = if (saved) View.VISIBLE else View.GONE
            textLabel2.text = trx.idTrx
            textLabel1.text = DateNumberFormatter.formatWithPatternSafe(trx.crttime, "dd MMMM yyyy - HH:mm")
            // For a saved bill the open-bill button reads as changing the bill rather than
            // creating one.
            if (saved) fifthButton.text = getString(R.string.action_change_bill)
            // Member card, promo card and promo warning start hidden; showMember, showPromo and
            // recalculate reveal them.
            bodyLayout.visibility = View.GONE
            footerLayout.visibility = View.GONE
            textLabel7.visibility = View.GONE

            primaryButton.setOnClickListener { handleMemberPick(this@PenjualanAddFragment, it) }
            secondaryButton.setOnClickListener { handleProductPick(this@PenjualanAddFragment, it) }
            thirdButton.setOnClickListener { handlePromoPick(this@PenjualanAddFragment, it) }
            fourthButton.setOnClickListener { handleClose(this@PenjualanAddFragment, it) }
            fifthButton.setOnClickListener { onOpenBillClick() }
            sixthButton.setOnClickListener { onPayClick() }
            cameraIcon.setOnClickListener { onRemoveMemberClick() }
            editIcon.setOnClickListener { onRemovePromoClick() }
        }

        // Row callbacks come back through onItemSelected, onItemChanged and onItemClick below.
        adapter = ProductSalesAdapter(requireContext(), productList, this)
        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())

        // The picked list replaces the cart rather than merging with it; an answer without "data"
        // leaves the cart unchanged.
        setFragmentResultListener("pickProductPenjualanResult") { _, b ->
            val json = b.getString("data") ?: return@setFragmentResultListener
            val picked: ArrayList<DataProductModel> =
                Gson().fromJson(json, object : TypeToken<ArrayList<DataProductModel>>() {}.type)
            productList.clear()
            productList.addAll(picked)
            adapter.notifyDataSetChanged()
            recalculate()
        }
        // A missing or null answer clears the member; totals are not recomputed because
        // recalculate does not use the member.
        setFragmentResultListener("pickMemberPenjualanResult") { _, b ->
            val picked: MemberModel? = Gson().fromJson(b.getString("data").toString(), MemberModel::class.java)
            showMember(picked ?: MemberModel())
        }
        setFragmentResultListener("pickPromoPembelianResult") { _, b ->
            val picked: DataPromoTrxModel? = Gson().fromJson(b.getString("data").toString(), DataPromoTrxModel::class.java)
            showPromo(picked ?: DataPromoTrxModel())
            recalculate()
        }

        // First request for the rates; totals, and an open bill's items, wait for its reply in
        // observeViewModel.
        fetchTax()
    }

    override fun onResume() {
        super.onResume()
        // Retried while the rates are still missing.
        if (!isTaxLoaded) fetchTax()
    }

    /**
     * Stores the member before touching the views, so submitSale sends it; an empty idMember only
     * hides the card.
     */
    private fun showMember(model: MemberModel) {
        member = model
        if ((member.idMember ?: "").isEmpty()) {
            binding.bodyLayout.visibility = View.GONE
            return
        }
        binding.textLabel4.text = member.nmMember
        // The default avatar shows while the picture loads and if it fails.
        Glide.with(this)
            .load(member.gambar)
            .centerCrop()
            .apply(RequestOptions().placeholder(R.drawable.ic_default_member).error(R.drawable.ic_default_member))
            .into(binding.avatarImage)
        binding.bodyLayout.visibility = View.VISIBLE
    }

    /**
     * Stores the promo and fills its card but computes nothing; each caller follows it with
     * recalculate. An empty idPromoTrx hides both the card and the minimum-order warning.
     */
    private fun showPromo(model: DataPromoTrxModel) {
        promoData = model
        if ((promoData.idPromoTrx ?: "").isEmpty()) {
            binding.footerLayout.visibility = View.GONE
            binding.textLabel7.visibility = View.GONE
            return
        }
        binding.textLabel8.text = promoData.nmPromoTrx
        // Either type field equal to 501 makes the discount read as a percent, here and in
        // recalculate.
        val percent = if (promoData.tipePromo == 501 || promoData.tipe_promo == 501) "%" else ""
        var description = "Promo " + DateNumberFormatter.format(promoData.diskon.toString()) + percent +
                ", dengan minimal transaksi IDR " + DateNumberFormatter.format(promoData.hargaMin.toString())
        // The cap clause is added only for a positive diskonMax; null counts as 0.
        if ((promoData.diskonMax ?: 0) > 0) {
            description += " Hingga IDR " + DateNumberFormatter.format(promoData.diskonMax.toString())
        }
        binding.textLabel6.text = description
        binding.footerLayout.visibility = View.VISIBLE
    }

    private fun onRemoveMemberClick() = showMember(MemberModel())

    private fun onRemovePromoClick() {
        showPromo(DataPromoTrxModel())
        recalculate()
    }

    /** Same rules as the tablet checkout: lines floored to 2 places, tax and service on the total, promo capped. */
    private fun recalculate() {
        // Without rates the totals would be wrong, so it asks for them again and leaves the labels
        // as they were; the taxService observer calls back here when they arrive.
        if (!isTaxLoaded) {
            fetchTax()
            return
        }
        total = BigDecimal.ZERO
        // Each line is floored on its own before summing. Example: 3 × 10000.555 × multiplier 1 =
        // 30001.665, added as 30001.66.
        for (product in productList) {
            val line = (product.jmlSatuan ?: 0).toBigDecimal() * (product.harga ?: BigDecimal.ZERO) *
                    (product.multiplier ?: 1).toBigDecimal()
            total += line.setScale(2, RoundingMode.FLOOR)
        }
        // Kotlin's BigDecimal division keeps the scale of the product and rounds half-even, then
        // the floor applies. Example: 30001.66 × 10.0 / 100 = 3000.166, kept as 3000.16; null
        // rates count as 0.
        tax = (total * (dataTax.tax?.toBigDecimal() ?: BigDecimal.ZERO) / 100.toBigDecimal())
            .setScale(2, RoundingMode.FLOOR)
        service = (total * (dataTax.service?.toBigDecimal() ?: BigDecimal.ZERO) / 100.toBigDecimal())
            .setScale(2, RoundingMode.FLOOR)

        promo = BigDecimal.ZERO
        binding.textLabel7.visibility = View.GONE
        binding.textLabel11.text = getString(R.string.title_screen_promo)
        if ((promoData.idPromoTrx ?: "").isNotEmpty()) {
            // Example: hargaMin 50000 with a subtotal of 40000 gives no discount and shows the
            // warning instead.
            if (total >= (promoData.hargaMin ?: 0).toBigDecimal()) {
                val diskonMax = promoData.diskonMax?.toBigDecimal() ?: BigDecimal.ZERO
                if (promoData.tipePromo == 501 || promoData.tipe_promo == 501) {
                    // Example: subtotal 200000, diskon 10, diskonMax 15000 gives 20000, capped to
                    // 15000; a diskonMax of 0 means no cap. The promo is not floored here, only in
                    // totalFinal.
                    promo = total * (promoData.diskon?.toBigDecimal() ?: BigDecimal.ZERO) / 100.toBigDecimal()
                    if (diskonMax > BigDecimal.ZERO && diskonMax < promo) promo = diskonMax
                    binding.textLabel11.text = "Promo Diskon (${promoData.diskon}%)"
                } else {
                    // A positive diskonMax wins over diskon. Example: diskon 25000 on a subtotal
                    // of 20000 gives 20000, so this kind never takes more than the subtotal.
                    promo = if (diskonMax > BigDecimal.ZERO) diskonMax else promoData.diskon?.toBigDecimal() ?: BigDecimal.ZERO
                    if (promo > total) promo = total
                    binding.textLabel11.text = "Promo Hingga " + DateNumberFormatter.format(promo.toString())
                }
            } else {
                binding.textLabel7.text =
                    "Promo tidak bisa digunakan, total transaksi tidak mencukupi minimum transaksi"
                binding.textLabel7.visibility = View.VISIBLE
            }
        }
        // Example: 30001.66 + 3000.16 tax + 1500.08 service (5%) − 0 promo = 34501.90.
        totalFinal = (tax + total + service - promo).setScale(2, RoundingMode.FLOOR)

        binding.textLabel15.text = getString(R.string.placeholder_price, DateNumberFormatter.format(total.toString()))
        binding.textLabel10.text = getString(R.string.placeholder_price, DateNumberFormatter.format(tax.toString()))
        binding.textLabel9.text = getString(R.string.placeholder_price, DateNumberFormatter.format(service.toString()))
        binding.textLabel5.text = getString(R.string.placeholder_minus_price, DateNumberFormatter.format(promo.toString()))
        binding.textLabel16.text = getString(R.string.placeholder_price, DateNumberFormatter.format(totalFinal.toString()))
    }

    /**
     * Only asks; the save itself runs from onInfoActionDone once the dialog's action is taken.
     */
    private fun onOpenBillClick() {
        lastRequestKind = "Open Bill"
        val message = if ((trx.idTrx ?: "").isNotEmpty()) "Kamu yakin mengubah data-data pada transaksi open bill ?"
        else "Kamu yakin mengubah transaksi menjadi open bill ?"
        messagePrimary("Open Bill Transaksi", message)
    }

    /** Saves the bill first; its summary then opens for payment. */
    private fun onPayClick() {
        if (productList.isEmpty()) {
            showSnackbar(binding.root, "Barang tidak ada", 1750)
            return
        }
        for (model in productList) {
            // Compared in base units. Example: 2 boxes × 12 = 24 against a stock of 20 stops the
            // payment; a null stock counts as 0, so any positive quantity fails.
            if ((model.jmlSatuan ?: 0) * (model.multiplier ?: 1) > (model.stokToko ?: 0)) {
                showSnackbar(binding.root, "Jumlah barang ${model.nmBarang} melebihi stok", 1750)
                return
            }
        }
        if (!isTaxLoaded) {
            fetchTax()
            showSnackbar(binding.root, "Data pajak belum tersedia, coba lagi", 1750)
            return
        }
        // Totals are recomputed right before the save so the request carries current values; "Pay"
        // makes the reply open the bill summary.
        recalculate()
        lastRequestKind = "Pay"
        submitSale()
    }

    override fun onInfoActionDone() {
        // Runs the action pending in lastRequestKind; any other value does nothing.
        when (lastRequestKind) {
            "Cancel" -> cancelSale()
            "Open Bill" -> {
                // Recalculates first because submitSale sends the stored totals; the reply then
                // shows success instead of the summary.
                recalculate()
                submitSale()
            }
            "RemoveProduk" -> {
                // Clears the flag set by onItemSelected. The index is rechecked because the cart
                // may have been replaced while the dialog was open.
                isLoading = false
                if (clickedIndex in productList.indices) {
                    productList.removeAt(clickedIndex)
                    adapter.notifyDataSetChanged()
                    recalculate()
                }
            }
        }
    }

    override fun onInfoConfirmed() {
        // Declining a removal puts a row that dropped to 0 back to 1.
        if (lastRequestKind == "RemoveProduk" && clickedIndex in productList.indices &&
            (productList[clickedIndex].jmlSatuan ?: 0) < 1
        ) {
            productList[clickedIndex].jmlSatuan = 1
            adapter.notifyItemChanged(clickedIndex)
            recalculate()
        }
        // Posted for every answer handled here, whatever lastRequestKind holds.
        runOnUiDelayed(ResetFlagRunnable(this), 0L)
    }

    /** A row's remove action asks for confirmation first. */
    override fun onItemSelected(position: Int, data: DataProductModel) {
        // While a save, a bill load or another removal is pending, row actions are ignored.
        if (!isLoading) {
            clickedIndex = position
            lastRequestKind = "RemoveProduk"
            isLoading = true
            messagePrimary("Hapus Produk", "Kamu yakin akan menghapus produk dari keranjang ?")
        }
    }

    /** A row's quantity, unit or note changed; a quantity of 0 asks to remove it. */
    override fun onItemChanged(position: Int, data: DataProductModel) {
        // A quantity of 0 goes through the removal dialog; declining it resets the row to 1 in
        // onInfoConfirmed.
        if ((data.jmlSatuan ?: 0) == 0) onItemSelected(position, data) else recalculate()
    }

    override fun onItemClick(position: Int, data: DataProductModel) = recalculate()

    override fun observeViewModel() {
        super.observeViewModel()
        // The first rate reply sets isTaxLoaded, which stops the retries in onResume, recalculate
        // and onPayClick.
        viewModel.taxService.observe(this) { taxService ->
            isTaxLoaded = true
            dataTax = taxService
            binding.textLabel13.text = getString(
                R.string.placeholder_string_string, "Tax",
                "(" + DateNumberFormatter.formatDecimal(dataTax.tax.toString()) + "%)"
            )
            binding.textLabel12.text = getString(
                R.string.placeholder_string_string, "Service",
                "(" + DateNumberFormatter.formatDecimal(dataTax.service.toString()) + "%)"
            )
            // An open bill's items load only once the rates exist and only while the cart is
            // empty, so a cart already picked is kept.
            if ((trx.idTrx ?: "").isNotEmpty() && productList.isEmpty()) fetchOpenTrx() else recalculate()
        }
        // The server's copy of the open bill replaces cart, member and promo, then the totals are
        // recomputed.
        viewModel.trxDetail.observe(this) { detail ->
            hideLoading()
            isLoading = false
            trx = detail
            productList.clear()
            productList.addAll(detail.barang ?: ArrayList())
            adapter.notifyDataSetChanged()
            showMember(detail.member ?: MemberModel())
            showPromo(detail.promoTrx ?: DataPromoTrxModel())
            recalculate()
        }
        viewModel.responseData.observe(this) { data ->
            hideLoading()
            isLoading = false
            // The decrypted reply is the bill's id, handed to SalesDetailFragment as "idTrx" for
            // payment.
            val idTrx = viewModel.decrypt(data)
            if (lastRequestKind == "Pay") {
                interfaceHome?.let {
                    val summary = SalesDetailFragment.newInstance(it)
                    summary.arguments = Bundle().apply { putString("idTrx", idTrx) }
                    it.navigate(summary, false)
                }
                return@observe
            }
            // The runnable is posted 1750 ms later, after the 1500 ms snackbar.
            showSnackbar(binding.root, "Transaksi saat ini sudah terdaftar sebagai Open Bill.", 1500, MessageUtil.successType())
            runOnUiDelayed(DismissRunnable(this), 1750L)
        }
        viewModel.trxStatus.observe(this) {
            hideLoading()
            showSnackbar(binding.root, getString(R.string.msg_cncl_trx_success), 1500, MessageUtil.successType())
            // Posted 1750 ms later, after the 1500 ms success snackbar.
            runOnUiDelayed(RefreshRunnable(this), 1750L)
        }
        viewModel.errorMessage.observe(this) { message ->
            hideLoading()
            // Clearing the flag lets the user retry; a null message shows an empty snackbar.
            isLoading = false
            showSnackbar(binding.root, message ?: "")
        }
    }

    /**
     * No isLoading guard: each call from onBindingReady, onResume, recalculate or onPayClick
     * starts its own request, and every reply goes to the same taxService observer.
     */
    private fun fetchTax() {
        getCompositeDisposable().add(
            viewModel.fetchTax(token, idToko2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.taxServiceObserver())
        )
    }

    private fun fetchOpenTrx() {
        // A pending save or load makes this a no-op; the trxDetail or error observer clears the
        // flag.
        if (isLoading) return
        isLoading = true
        showLoading()
        getCompositeDisposable().add(
            viewModel.fetchOpenTrx(token, trx.idTrx ?: "", idToko2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.trxDetailObserver())
        )
    }

    private fun cancelSale() {
        // Runs only from the Cancel confirmation; the reply arrives on trxStatus.
        showLoading()
        getCompositeDisposable().add(
            viewModel.cancelTrx(token, trx.idTrx ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.trxStatusObserver())
        )
    }

    /** openTrx with the cart in base units, as the tablet screen sends it. */
    private fun submitSale() {
        if (isLoading) return
        isLoading = true
        showLoading()
        // One entry per cart row, carrying both the previous and the current price.
        val items = ArrayList<DataProductTrxModel>()
        for (product in productList) {
            items.add(
                DataProductTrxModel(
                    product.idBarang,
                    product.jmlSatuan ?: 0,
                    product.hargaPrev ?: BigDecimal.ZERO,
                    product.harga ?: BigDecimal.ZERO,
                    product.note.toString().trim(),
                    product.nmSatuan ?: "",
                    product.multiplier ?: 0,
                    (product.jmlSatuan ?: 0) * (product.multiplier ?: 1)
                )
            )
        }
        // Amounts go as strings from the last recalculate and the rates as numbers; an empty idTrx
        // goes out for a sale not yet saved.
        getCompositeDisposable().add(
            viewModel.openTrx(
                token, idToko2, "", total.toString(), tax.toString(), promo.toString(), service.toString(),
                totalFinal.toString(), member.idMember ?: "", trx.idTrx ?: "", promoData.idPromoTrx ?: "",
                dataTax.tax ?: 0.0, dataTax.service ?: 0.0, items
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.responseDataObserver())
        )
    }
}
