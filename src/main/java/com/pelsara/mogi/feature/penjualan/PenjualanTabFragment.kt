/*
 * Runs a cashier sale screen: taps on a product grid, filtered by store, category and search
 * keyword, fill a cart list, and a 750 ms debounced recalculate turns the cart, the tax and
 * service percentages and an optional promo into the amounts shown in the search bar panel.
 * Member, promo, product, payment method and store choices come back through fragment result
 * listeners. Products, categories, tax settings, open bills and submission replies arrive through
 * KasirViewModel LiveData. lastRequestKind tells the shared dialog and reply callbacks which
 * action they are answering. Totals need the tax settings first: recalculate only requests them
 * until the taxService observer marks them loaded and schedules it again.
 */
package com.pelsara.mogi.feature.penjualan

import app.converter.DateNumberFormatter
import app.converter.AppInfo
import app.converter.NameInputFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.setting_toko.customer.MemberAssignPenjualanActivity
import com.pelsara.mogi.feature.setting_toko.product.promo.PromoAssignPenjualanActivity
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataProductTrxModel
import com.pelsara.mogi.model.DataPromoTrxModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.DataTrxModel
import com.pelsara.mogi.model.MemberModel
import com.pelsara.mogi.model.MethodePembayaranModel
import com.pelsara.mogi.model.TaxServiceModel
import com.pelsara.mogi.utils.GsonControl
import message.MessageUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.binding.FormScreenBinding
import zenderio.ZendeRioFragment2 as SelectTokoFragment
import app.adapter.DataProductKategoriAdapter
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.callback.PenjualanCallback
import app.ui.list.ProductAdapter2
import app.ui.list.ProductSalesAdapter
import app.base.BaseBindingFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Both adapters are built with this fragment as their listener, so grid taps, cart row changes,
 * stock warnings and dialog outcomes all return to the overrides below.
 */
class PenjualanTabFragment :
    BaseBindingFragment<KasirViewModel, FormScreenBinding>(FormScreenBinding::inflate),
    ItemListener<DataProductModel>,
    PenjualanCallback {

    /**
     * Assigned only in createViewModel; reading it before that call throws
     * UninitializedPropertyAccessException, so observers and fetches depend on that call having
     * run.
     */
    private lateinit var viewModel: KasirViewModel
    /**
     * Grid adapter over productItems; it is created in setUpViews and set on recyclerList by
     * setUpProductGrid and by the search-clear watcher.
     */
    private lateinit var productAdapter: ProductAdapter2
    /**
     * Cart adapter over productList, shown in searchBar.listProduct; every in-place change to
     * productList below is followed by a notify call on it or by reassigning it.
     */
    private lateinit var adapter: ProductSalesAdapter

    // Cart content
    val productList = ArrayList<DataProductModel>()

    // Promo, member and payment
    private var promoData: DataPromoTrxModel = DataPromoTrxModel()
    /**
     * Replaced by a fresh MemberModel when the member is removed or the picker returns no data;
     * submissions send its idMember, or "" when that is null.
     */
    private var member: MemberModel = MemberModel()
    /**
     * The open bill being edited, parsed from the "data" argument or refreshed by the trxDetail
     * observer; a non-empty idTrx puts setUpViews into edit mode and blocks switching stores.
     */
    private var dataTrx: DataTrxModel = DataTrxModel()
    /**
     * Tax and service percentages from fetchTax; recalculate divides them by 100, so 10.0 adds 10%
     * of the subtotal.
     */
    private var dataTax: TaxServiceModel = TaxServiceModel()
    /**
     * Last method returned by the payment picker; payTrxSubmit reads isDebit and idBank from it,
     * and the cash check reads nmPayment and uangDiberikan.
     */
    private var dataMethode: MethodePembayaranModel = MethodePembayaranModel()

    /**
     * One of "Pay", "Cancel", "Open Bill" or "RemoveProduk"; it must be set before the dialog or
     * request it belongs to, because onInfoConfirmed, onInfoActionDone and the responseData
     * observer branch on it.
     */
    private var lastRequestKind: String = ""
    /**
     * Empty for a new sale; in edit mode it holds the open bill id, which makes cancel ask for
     * confirmation instead of just going back.
     */
    private var idTrx: String = ""
    private var idToko: String = ""
    /**
     * Payment method id taken from the payment picker result and sent with both open-bill and
     * payment requests.
     */
    private var idPayToko: String = ""
    /**
     * Read from preferences in setUpViews and passed to every request; it stays empty if no token
     * is stored.
     */
    private var token: String = ""
    private var nomorKartu: String = ""
    /**
     * Cart position of the row last tapped or changed; the removal branches of onInfoConfirmed and
     * onInfoActionDone act on this index.
     */
    private var clickedIndex: Int = 0

    // Numeric values used by recalculation
    private var kembalian: BigDecimal = BigDecimal.ZERO
    /**
     * Store selected through GsonControl; reread whenever "selectTokoResult" arrives and used for
     * product and category loads outside edit mode.
     */
    private var dataToko: DataTokoModel = DataTokoModel()
    /**
     * Sum of the cart line totals, each floored to two decimals; also passed to the promo picker
     * as the transaction amount.
     */
    private var total: BigDecimal = BigDecimal.ZERO
    private var tax: BigDecimal = BigDecimal.ZERO
    private var promo: BigDecimal = BigDecimal.ZERO
    private var service: BigDecimal = BigDecimal.ZERO
    /**
     * total + tax + service - promo, floored to two decimals; it is the amount charged and the
     * base for cash change.
     */
    private var totalFinal: BigDecimal = BigDecimal.ZERO
    /**
     * Amount paid: the cash handed over for a cash method, otherwise exactly totalFinal at the
     * time the method was picked.
     */
    private var bayar: BigDecimal = BigDecimal.ZERO

    /**
     * Becomes true only when the taxService observer runs; while false, recalculate and onResume
     * request the tax settings instead of computing.
     */
    private var isTaxLoaded: Boolean = false
    /**
     * Shared busy flag: while true, fetchProducts and fetchOpenTrx do nothing and no second
     * removal dialog opens; the products, trxDetail and message observers and the removal handlers
     * clear it.
     */
    private var isLoading: Boolean = false
    /**
     * Open-bill dialog text; setUpViews switches it to the edit wording when an existing open bill
     * is loaded.
     */
    private var openBillMessage: String = ""
    private var focusView: View? = null

    // Category handler
    private var categoryAdapter: DataProductKategoriAdapter? = null
    /**
     * Spinner entries; the categories observer always puts a default "Semua Kategori" model first,
     * followed by the server list.
     */
    private val categories = ArrayList<DataProductKategoriModel>()
    /**
     * Set only by newInstance; when it is null, each navigation wrapped in homeInterface?.let is
     * skipped, and the header margin falls back to 0.
     */
    private var homeInterface: HomeMainInterface? = null
    /**
     * Changes only on the keyboard search action, so typing alone never reloads products; every
     * later reload reuses it.
     */
    private var keyword: String = ""
    /**
     * Default model until the spinner reports a selection; its idKategori.toString() is the
     * category sent with each product load.
     */
    var selectedCategory: DataProductKategoriModel = DataProductKategoriModel()

    // Products shown in the grid and the unfiltered list
    private var productItems = ArrayList<DataProductModel>()
    /**
     * Copy of the first non-empty product list received; the search watcher restores the grid from
     * it when the field is cleared, and nothing shown empties it afterwards.
     */
    private var allProducts = ArrayList<DataProductModel>()

    // Disposables management
    private var recalcDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Debounce delay in milliseconds; both timers set it to 750 before starting.
     */
    private var countdown: Long = 0L

    /**
     * Checks the cart before saving it for payment: each line's quantity in base units, jmlSatuan
     * times multiplier, must not exceed stokToko. For example, 3 units with multiplier 12 make 36,
     * which fails against stokToko 30. A null multiplier counts as 1 and a null stock as 0. The
     * save reply then opens the transaction detail, because lastRequestKind is "Pay".
     */
    private fun onPayClick(view: View) {
        lastRequestKind = "Pay"
        if (productList.isEmpty()) {
            showSnackbar(binding.viewData, "Barang tidak ada", 1750)
            return
        }

        for (model in productList) {
            val qty = (model.jmlSatuan ?: 0) * (model.multiplier ?: 1)
            val stok = model.stokToko ?: 0
            if (qty > stok) {
                showSnackbar(binding.viewData, "Jumlah barang ${model.nmBarang} melebihi stok", 1750)
                return
            }
        }

        // Sends the amounts stored by the last recalculate together with the tax and service
        // percentages, using 0.0 when a percentage is null.
        submitSale(
            token,
            idToko,
            idPayToko,
            total.toString(),
            tax.toString(),
            promo.toString(),
            service.toString(),
            totalFinal.toString(),
            member.idMember ?: "",
            idTrx,
            promoData.idPromoTrx ?: "",
            dataTax.tax ?: 0.0,
            dataTax.service ?: 0.0,
            productList
        )
    }

    /**
     * Hands the promo picker the current promo as JSON, the subtotal and the store id, then opens
     * it; the choice returns on "pickPromoPembelianResult".
     */
    private fun onPickPromoClick(view: View) {
        closeKeyboard()
        focusView?.clearFocus()
        homeInterface?.let {
            val args = bundleOf(
                "data" to Gson().toJson(promoData),
                "transaksiMin" to total.toString(),
                "idToko" to idToko
            )
            // The result is stored by the FragmentManager under this key until a listener for it
            // is registered, so it is set before the picker is opened.
            setFragmentResult("requestPickPromoPembelian", args)
            homeInterface?.navigate(PromoAssignPenjualanActivity.create(it), false)
        }
    }

    /**
     * Hands the member picker the current member as JSON and opens it; the choice returns on
     * "pickMemberPenjualanResult".
     */
    private fun onPickMemberClick(view: View) {
        closeKeyboard()
        focusView?.clearFocus()
        homeInterface?.let {
            val args = bundleOf("data" to Gson().toJson(member))
            setFragmentResult("requestPickMemberPembelian", args)
            homeInterface?.navigate(
                MemberAssignPenjualanActivity.newInstance(it),
                false
            )
        }
    }

    /**
     * Computes every amount from scratch, so it can run any number of times with the same outcome;
     * it reads productList, dataTax and promoData and also sets the promo panel's visibility and
     * texts.
     */
    private fun recalculate() {
        if (!isTaxLoaded) {
            fetchTax(token, idToko)
            return
        }

        // Example: 2 x 15000.00 x 1 gives 30000.00, and 1 x 2500.50 x 12 gives 30006.00, so total
        // = 60006.00.
        total = BigDecimal.ZERO
        for (product in productList) {
            val harga = product.harga ?: BigDecimal.ZERO
            val totalProduct = (product.jmlSatuan ?: 0).toBigDecimal() * harga * (product.multiplier ?: 1).toBigDecimal()
            total += totalProduct.setScale(2, RoundingMode.FLOOR)
        }

        // Kotlin's BigDecimal division keeps the dividend's scale with HALF_EVEN rounding before
        // FLOOR trims to cents. With total 60006.00, a tax of 10.0 gives 6000.60 and a service of
        // 5.0 gives 3000.30.
        tax = (total * (dataTax.tax?.toBigDecimal() ?: BigDecimal.ZERO) / 100.toBigDecimal())
            .setScale(2, RoundingMode.FLOOR)
        service = (total * (dataTax.service?.toBigDecimal() ?: BigDecimal.ZERO) / 100.toBigDecimal())
            .setScale(2, RoundingMode.FLOOR)

        // The promo amount row starts hidden on every pass; the helper line is shown whenever a
        // promo id is present and is hidden again below if the minimum is met.
        binding.searchBar.containerPromo.visibility = View.GONE
        binding.searchBar.textPromo.visibility = View.GONE
        if (promoData.idPromoTrx != "") {
            binding.searchBar.helperPromo.visibility = View.VISIBLE
        }

        // A promo applies only when total reaches hargaMin, so 60006.00 against a hargaMin of
        // 50000 qualifies, and a null hargaMin counts as 0.
        if (promoData.idPromoTrx != "" && total >= (promoData.hargaMin ?: 0).toBigDecimal()) {
            binding.searchBar.containerPromo.visibility = View.VISIBLE
            binding.searchBar.helperPromo.visibility = View.GONE
            binding.searchBar.textPromo.visibility = View.VISIBLE
            val promoText: String
            // A type of 501 in either field takes the percentage branch. Example: diskon 10 on
            // 60006.00 gives 6000.600, and a diskonMax of 5000 caps it at 5000. A diskonMax of 0
            // or null leaves it uncapped.
            if (promoData.tipePromo == 501 || promoData.tipe_promo == 501) {
                // Percentage promo, capped by diskonMax when it is set
                promo = total * (promoData.diskon?.toBigDecimal() ?: BigDecimal.ZERO) / 100.toBigDecimal()
                if ((promoData.diskonMax?.toBigDecimal() ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                    if ((promoData.diskonMax?.toBigDecimal() ?: BigDecimal.ZERO) < promo) {
                        promo = promoData.diskonMax?.toBigDecimal() ?: BigDecimal.ZERO
                    }
                }
                promoText = "Promo Diskon (${promoData.diskon}%)"
            } else {
                // A fixed amount: diskonMax when it is above zero, otherwise diskon, never above
                // total. For example, diskon 20000 on a total of 15000 becomes 15000, and the
                // label shows the clamped value.
                promo = if ((promoData.diskonMax?.toBigDecimal() ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                    promoData.diskonMax?.toBigDecimal() ?: BigDecimal.ZERO
                } else {
                    promoData.diskon?.toBigDecimal() ?: BigDecimal.ZERO
                }
                if (promo > total) promo = total
                promoText = "Promo Hingga " + DateNumberFormatter.format(promo.toString())
                if (promo > total) promo = total
            }
            binding.searchBar.containerPromo.text = promoText
        } else {
            // The "below minimum" text is set only for a nonzero hargaMin above total; promo then
            // counts as zero, which also covers carts with no promo chosen.
            if (promoData.hargaMin != 0 && (promoData.hargaMin?.toBigDecimal() ?: BigDecimal.ZERO) > total) {
                binding.searchBar.helperPromo.text =
                    "Promo tidak bisa digunakan, total transaksi tidak mencukupi minimum transaksi"
            }
            promo = BigDecimal.ZERO
            binding.searchBar.containerPromo.text = getString(R.string.title_screen_promo)
            if (total < (promoData.hargaMin ?: 0).toBigDecimal()) {
                binding.searchBar.helperPromo.visibility = View.VISIBLE
            }
        }

        // Example: 60006.00 + 6000.60 + 3000.30 - 5000 = 64006.90.
        totalFinal = (tax + total + service - promo).setScale(2, RoundingMode.FLOOR)

        val context = binding.root.context
        // All five amounts go through DateNumberFormatter inside the price placeholders; the promo
        // uses the minus placeholder.
        binding.searchBar.containerPrice.text =
            context.getString(R.string.placeholder_price, DateNumberFormatter.format(total.toString()))
        binding.searchBar.tax.text =
            context.getString(R.string.placeholder_price, DateNumberFormatter.format(tax.toString()))
        binding.searchBar.service.text =
            context.getString(R.string.placeholder_price, DateNumberFormatter.format(service.toString()))
        binding.searchBar.textPromo.text =
            context.getString(R.string.placeholder_minus_price, DateNumberFormatter.format(promo.toString()))
        binding.searchBar.total.text =
            context.getString(R.string.placeholder_price, DateNumberFormatter.format(totalFinal.toString()))
    }

    /**
     * Debounce: each call drops the pending timer and starts a new 750 ms one, so a burst of taps
     * leads to one recalculate on the main thread 750 ms after the last tap.
     */
    private fun scheduleRecalculate() {
        countdown = 750L
        recalcDisposables.dispose()
        recalcDisposables.clear()
        // A disposed CompositeDisposable immediately disposes anything added to it later, so a new
        // one is needed for the next timer.
        recalcDisposables = CompositeDisposable()
        recalcDisposables.add(
            Completable.timer(countdown, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { recalculate() }
        )
    }

    /**
     * Matches cart rows by idBarang. A known product gets one more unit within its stock; an
     * unknown one is appended with quantity 1, and that same model object becomes the cart row.
     */
    private fun addOrIncrementProduct(product: DataProductModel) {
        val exists = productList.any { it.idBarang == product.idBarang }
        if (exists) {
            val pos = productList.indices.firstOrNull { product.idBarang == productList[it].idBarang } ?: -1
            val existing = productList[pos]
            try {
                val qty = (existing.jmlSatuan ?: 0) + 1
                // The increment only happens while the new quantity stays within stokToko. At the
                // limit the quantity is left unchanged, and a null stokToko counts as 0. A row that is
                // the tapped tile's own product was already raised by the tile's click.
                if (existing !== product && qty <= (existing.stokToko ?: 0)) {
                    existing.jmlSatuan = qty
                }
                productList[pos] = existing
                // Same debounce as scheduleRecalculate, but the callback also redraws every cart
                // row, because the quantity was changed in place without an item notify.
                countdown = 750L
                recalcDisposables.dispose()
                recalcDisposables.clear()
                recalcDisposables = CompositeDisposable()
                recalcDisposables.add(
                    Completable.timer(countdown, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            adapter.notifyDataSetChanged()
                            recalculate()
                        }
                )
            } catch (ex: Exception) {
                // Failures are only reported to Crashlytics with the message and the first stack
                // frame's line, and never rethrown, so the tap has no visible effect.
                val msg = "${AppInfo.forAddProduct()} ${ex.message} in a file named: " +
                        "${binding.root.context.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}"
                FirebaseCrashlytics.getInstance().recordException(Error(msg))
            }
        } else {
            // The index is read before add, so it is the new row's position; with 3 rows, the
            // insert is reported at 3.
            val index = productList.size
            product.jmlSatuan = 1
            product.subTotal = BigDecimal.ZERO
            productList.add(product)
            adapter.notifyItemInserted(index)
            scheduleRecalculate()
        }
    }

    /**
     * Wires the result listeners before anything can deliver to them, builds both lists from the
     * arguments, and in new-sale mode starts product and category loads. It finishes by showing
     * the store and requesting tax, which starts the first recalculation.
     */
    override fun setUpViews() {
        super.setUpViews()
        setUpLayoutMargins()
        val bundle = arguments
        adapter = ProductSalesAdapter(requireContext(), productList, this)
        // Changing store empties the cart and redraws it with item animations off, then reloads
        // products and categories for the new store after 150 ms.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            dataToko = GsonControl.getSelectedToko()
            productList.clear()
            binding.searchBar.listProduct.itemAnimator = null
            adapter.notifyDataSetChanged()
            showSelectedToko(dataToko)
            runWithDelay({
                fetchProducts(token, dataToko.idToko ?: "", keyword, selectedCategory.idKategori.toString())
                fetchDdCategory(token, dataToko.idToko ?: "")
            }, 150L)
        }

        // No data clears the method. Cash, meaning nmPayment equal to "tunai" in any letter case,
        // computes change: given 70000 against 64006.90 leaves 5993.10. Every other method pays
        // exactly totalFinal.
        setFragmentResultListener("pickMethodePembayaranResult") { _, b ->
            val json = b.getString("data")
            if (json == null) {
                dataMethode = MethodePembayaranModel()
                return@setFragmentResultListener
            }
            val model: MethodePembayaranModel? =
                Gson().fromJson(json, object : TypeToken<MethodePembayaranModel>() {}.type)
            dataMethode = model ?: MethodePembayaranModel()
            idPayToko = dataMethode.idPayToko.toString()
            nomorKartu = dataMethode.nomorKartu.toString()

            if (dataMethode.nmPayment.toString().lowercase(Locale.ROOT) == "tunai") {
                kembalian = (dataMethode.uangDiberikan ?: BigDecimal.ZERO) - totalFinal
                bayar = dataMethode.uangDiberikan ?: BigDecimal.ZERO
            } else {
                bayar = totalFinal
            }
            // The dialog label is "nama - nmPayment" unless nmPayment is exactly "Tunai" or
            // contains "EDC", in which case it is nmPayment alone; both paths open the same
            // confirmation dialog.
            var method = "${dataMethode.nama} - ${dataMethode.nmPayment}"
            if (dataMethode.nmPayment != "Tunai" && !(dataMethode.nmPayment ?: "").contains("EDC")) {
                openSelectedMethod(
                    method,
                    dataMethode.nomor.toString(),
                    dataMethode.gambar.toString()
                )
                return@setFragmentResultListener
            }
            method = dataMethode.nmPayment ?: ""
            openSelectedMethod(
                method,
                dataMethode.nomor.toString(),
                dataMethode.gambar.toString()
            )
        }

        // No data hides the member row; a member with an empty idMember is kept in the field, but
        // the row is left as it was.
        setFragmentResultListener("pickMemberPenjualanResult") { _, b ->
            val json = b.getString("data")
            if (json == null) {
                binding.searchBar.linearMember.visibility = View.GONE
                member = MemberModel()
                return@setFragmentResultListener
            }
            val model: MemberModel? = Gson().fromJson(json, object : TypeToken<MemberModel>() {}.type)
            member = model ?: MemberModel()
            if (member.idMember == "") return@setFragmentResultListener

            binding.searchBar.nameMember.text = member.nmMember
            // Glide shows the default member drawable while loading and when the image fails or is
            // missing.
            Glide.with(this)
                .load(member.gambar)
                .centerCrop()
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_default_member)
                        .error(R.drawable.ic_default_member)
                )
                .into(binding.searchBar.imgMember)
            binding.searchBar.linearMember.visibility = View.VISIBLE
        }

        // The picker's list replaces the whole cart, and null data is ignored. For example, 4 old
        // rows and 6 new ones are reported as removing 0 to 3 and inserting 0 to 5.
        setFragmentResultListener("pickProductPenjualanResult") { _, b ->
            val json = b.getString("data") ?: return@setFragmentResultListener
            val newProducts: ArrayList<DataProductModel> =
                Gson().fromJson(json, object : TypeToken<ArrayList<DataProductModel>>() {}.type)
            val oldSize = productList.size
            productList.clear()
            productList.addAll(newProducts)
            scheduleRecalculate()
            adapter.notifyItemRangeRemoved(0, oldSize)
            adapter.notifyItemRangeInserted(0, productList.size)
        }

        // No data hides the promo row and resets the promo. A promo with an empty id is kept, but
        // nothing is redrawn or recalculated.
        setFragmentResultListener("pickPromoPembelianResult") { _, bundleP ->
            val json = bundleP.getString("data")
            if (json == null) {
                binding.searchBar.linearPromo.visibility = View.GONE
                promoData = DataPromoTrxModel()
                return@setFragmentResultListener
            }
            val model: DataPromoTrxModel? =
                Gson().fromJson(json, object : TypeToken<DataPromoTrxModel>() {}.type)
            promoData = model ?: DataPromoTrxModel()
            if (promoData.idPromoTrx == "") return@setFragmentResultListener

            scheduleRecalculate()
            binding.searchBar.tvNamePromo.text = promoData.nmPromoTrx
            val percent = if (promoData.tipePromo == 501 || promoData.tipe_promo == 501) "%" else ""
            // The description reads "Promo <diskon>[%], dengan minimal transaksi IDR <hargaMin>",
            // with " Hingga IDR <diskonMax>" added for a positive cap; the trxDetail observer
            // builds the same text, so change both together.
            val description = "Promo " + DateNumberFormatter.format(promoData.diskon.toString()) + percent +
                    ", dengan minimal transaksi IDR " + DateNumberFormatter.format(promoData.hargaMin.toString())
            binding.searchBar.tvDescPromo.text = description
            if ((promoData.diskonMax ?: 0) > 0) {
                val text = binding.searchBar.tvDescPromo.text
                val max = DateNumberFormatter.format(promoData.diskonMax.toString())
                binding.searchBar.tvDescPromo.text = "$text Hingga IDR $max"
            }
            binding.searchBar.linearPromo.visibility = View.VISIBLE
        }

        dataToko = GsonControl.getSelectedToko()
        productAdapter = ProductAdapter2(requireContext(), productItems, this)
        // Typed search text passes NameInputFilter and is cut at the max_name_length resource.
        binding.searchInput.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
        )
        // Clearing the field restores the grid from the allProducts snapshot without a request;
        // ArrayList equality compares contents, so nothing happens when the grid already shows
        // that list.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = binding.searchInput.text
                if (text.isNullOrEmpty() && productItems != allProducts) {
                    productItems.clear()
                    productItems.addAll(allProducts)
                    adapter.notifyDataSetChanged()
                    binding.recyclerList.adapter = productAdapter
                    binding.emptyLayout.layoutEmpty.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.searchInput.setOnEditorActionListener { v, actionId, event -> onSearchAction(v, actionId, event) }
        // The grid needs productContainer's measured width; post runs after layout, whereas an
        // unmeasured width of 0 would give one column.
        binding.productContainer.post { setUpProductGrid() }

        token = MultiDexApp.preferences().getString("token", "") ?: ""
        var prodJson = ""
        var trxJson = ""
        if (bundle != null) {
            // A missing key falls back to the text "null", which Gson parses to null, so the ?:
            // defaults below apply.
            prodJson = bundle.getString("dataProduct", "null").toString()
            trxJson = bundle.getString("data", "null").toString()
        }
        val trxModel: DataTrxModel? = Gson().fromJson(trxJson, DataTrxModel::class.java)
        dataTrx = trxModel ?: DataTrxModel()
        val products: ArrayList<DataProductModel>? =
            Gson().fromJson(prodJson, object : TypeToken<ArrayList<DataProductModel>>() {}.type)
        val productsJson = products ?: ArrayList()

        // The argument cart replaces productList with a reported removal and insertion, and the
        // totals follow after the debounce.
        val previous = productList.size
        productList.clear()
        productList.addAll(productsJson)

        scheduleRecalculate()
        adapter.notifyItemRangeRemoved(0, previous)
        adapter.notifyItemRangeInserted(0, productList.size)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.searchBar.closeBtn.setOnClickListener { onCancelClick(it) }
        binding.searchBar.openButton.setOnClickListener { onOpenBillClick(it) }
        binding.searchBar.pickMemberButton.setOnClickListener { onPickMemberClick(it) }
        binding.searchBar.pickPromoButton.setOnClickListener { onPickPromoClick(it) }
        binding.searchBar.removeMemberButton.setOnClickListener { onRemoveMemberClick(it) }
        binding.searchBar.removePromoButton.setOnClickListener { onRemovePromoClick(it) }
        binding.searchBar.saveButton.setOnClickListener { onPayClick(it) }
        binding.searchBar.listProduct.adapter = adapter
        // Cart layout manager with predictive item animations turned off.
        val linearLayoutManager = object : LinearLayoutManager(requireContext()) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        binding.searchBar.listProduct.layoutManager = linearLayoutManager

        openBillMessage = "Kamu yakin mengubah transaksi menjadi open bill ?"
        // Edit mode takes idTrx and idToko from the bill, and its products load only once the
        // trxDetail observer has the bill; otherwise the sale uses the selected store and loads
        // its products and categories right away.
        if (dataTrx.idTrx != "") {
            openBillMessage = "Kamu yakin mengubah data-data pada transaksi open bill ?"
            binding.searchBar.openButton.text = getString(R.string.action_change_bill)
            idTrx = dataTrx.idTrx ?: ""
            idToko = dataTrx.idToko ?: ""
        } else {
            idToko = dataToko.idToko ?: ""
            runWithDelay({
                fetchProducts(token, dataToko.idToko ?: "", keyword, selectedCategory.idKategori.toString())
                fetchDdCategory(token, dataToko.idToko ?: "")
            }, 150L)
        }

        categoryAdapter = DataProductKategoriAdapter(requireContext(), categories)
        binding.categorySpinner.adapter = categoryAdapter
        // Any spinner selection, including the first one reported after the spinner's entries
        // appear, reloads products for that category after 100 ms.
        binding.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedCategory = parent!!.getItemAtPosition(position) as DataProductKategoriModel
                runWithDelay({
                    fetchProducts(token, dataToko.idToko ?: "", keyword, selectedCategory.idKategori.toString())
                }, 100L)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.selectTokoButton.setOnClickListener { onSelectTokoClick(it) }

        // idToko has to be set above before this fetchTax, because it is the store the tax
        // settings are requested for.
        dataToko = GsonControl.getSelectedToko()
        showSelectedToko(dataToko)
        fetchTax(token, idToko)
    }

    /**
     * Switching stores is refused while an open bill is loaded; otherwise the store picker opens,
     * and the change arrives through the "selectTokoResult" listener.
     */
    private fun onSelectTokoClick(view: View) {
        if ((dataTrx.idTrx ?: "").isNotEmpty()) {
            showSnackbar(binding.viewData, "Tidak dapat pindah toko, terdapat transaksi aktif.", 1750)
            return
        }
        homeInterface?.let {
            it.navigate(SelectTokoFragment.newInstance(it, true), false)
        }
    }

    /**
     * Only the keyboard search action stores the keyword and reloads after 150 ms, returning true
     * to consume it; an empty field searches with an empty keyword, and any other action returns
     * false.
     */
    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            closeKeyboard()
            keyword = binding.searchInput.text.toString()
            runWithDelay({
                fetchProducts(token, dataToko.idToko ?: "", keyword, selectedCategory.idKategori.toString())
            }, 150L)
            return true
        }
        return false
    }

    /**
     * Example: a width of 1080 px gives 1080 / 250 = 4 columns, and 200 px gives 0, raised to 1.
     */
    private fun setUpProductGrid() {
        val width = binding.productContainer.width
        // One column per 250px, at least one column
        val manager = GridLayoutManager(requireContext(), maxOf(1, width / 250))
        binding.recyclerList.adapter = productAdapter
        binding.recyclerList.layoutManager = manager
    }

    /**
     * The pull-to-refresh indicator is turned off at once, not when the product reply arrives.
     */
    private fun onRefresh() {
        runWithDelay({
            fetchProducts(token, dataToko.idToko ?: "", keyword, selectedCategory.idKategori.toString())
        }, 150L)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * A new sale just goes back; an open bill asks first, and onInfoActionDone sends the cancel
     * request.
     */
    private fun onCancelClick(view: View) {
        if (idTrx == "") {
            goBack()
            return
        }
        lastRequestKind = "Cancel"
        messagePrimary("Batalkan Transaksi", "Kamu yakin akan membatalkan transaksi ini ?")
    }

    /**
     * The confirmation's action saves the cart as an open bill through submitSale, with idTrx
     * empty for a new bill.
     */
    private fun onOpenBillClick(view: View) {
        lastRequestKind = "Open Bill"
        messagePrimary("Open Bill Transaksi", openBillMessage)
    }

    /**
     * Amounts do not depend on the member, so removing it needs no recalculation.
     */
    private fun onRemoveMemberClick(view: View) {
        binding.searchBar.linearMember.visibility = View.GONE
        member = MemberModel()
    }

    /**
     * The promo changes the amounts, so removing it schedules a recalculation and hides its helper
     * line.
     */
    private fun onRemovePromoClick(view: View) {
        binding.searchBar.linearPromo.visibility = View.GONE
        binding.searchBar.helperPromo.visibility = View.GONE
        promoData = DataPromoTrxModel()
        scheduleRecalculate()
    }

    /**
     * The detail screen receives the transaction id under "idTrx" in its arguments.
     */
    private fun openTrxDetail(trxId: String) {
        homeInterface?.let {
            val trxDetail = SalesDetailFragment.newInstance(it)
            val args = Bundle()
            args.putString("idTrx", trxId)
            trxDetail.arguments = args
            it.navigate(trxDetail, false)
        }
    }

    companion object {
        /**
         * The only place homeInterface is set; a fragment made through its no-argument constructor
         * keeps it null.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): PenjualanTabFragment {
            val fragment = PenjualanTabFragment()
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }

        /**
         * Static entry that forwards a view click to onSelectTokoClick.
         */
        @JvmStatic
        fun onViewClick(fragment: PenjualanTabFragment, view: View) = fragment.onSelectTokoClick(view)
    }

    /**
     * ViewModelProvider(this) scopes the ViewModel to this fragment, and the field keeps it for
     * the observers and fetches.
     */
    override fun createViewModel(): KasirViewModel {
        viewModel = ViewModelProvider(this).get(KasirViewModel::class.java)
        return viewModel
    }

    /**
     * In the removal flow this path keeps the row: a quantity at or below 1, such as the 0 that
     * opened the dialog from onQuantityChanged, is set back to 1 and totals are rescheduled. It
     * also clears isLoading so a later dialog can open.
     */
    override fun onInfoConfirmed() {
        super.onInfoConfirmed()
        if (lastRequestKind == "RemoveProduk") {
            try {
                isLoading = false
                if (clickedIndex == -1) return
                if ((productList[clickedIndex].jmlSatuan ?: 0) <= 1) {
                    isLoading = false
                    productList[clickedIndex].jmlSatuan = 1
                    binding.searchBar.listProduct.itemAnimator = null
                    adapter.notifyItemChanged(clickedIndex)
                    scheduleRecalculate()
                }
            } catch (ex: Exception) {
                val msg = "${AppInfo.forRemoveProduct()} ${ex.message} in a file named:  " +
                        "${binding.root.context.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}"
                FirebaseCrashlytics.getInstance().recordException(Error(msg))
            }
        }
    }

    /**
     * Runs the confirmed action of the current dialog kind; an open-bill save comes back through
     * the responseData observer, which shows success and leaves.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()
        when (lastRequestKind) {
            "Cancel" -> fetchOpenTrxSafe(token, idTrx)

            "RemoveProduk" -> {
                // Removal unmarks the grid tile whose idBarang matches the removed cart row and
                // drops the row; foundIndex stays -1 when that product is not in the current grid.
                try {
                    var foundIndex = -1
                    for (i in 0 until productItems.size) {
                        if (productItems[i].idBarang == productList[clickedIndex].idBarang) {
                            productItems[i].isSelectedProduct = false
                            foundIndex = i
                            break
                        }
                    }
                    if (clickedIndex == -1) return
                    isLoading = false
                    productList.removeAt(clickedIndex)
                    binding.recyclerList.itemAnimator = null
                    productAdapter.notifyItemChanged(foundIndex)
                    // Setting the cart adapter again rebinds every row, because removeAt above is
                    // not followed by notifyItemRemoved.
                    binding.searchBar.listProduct.adapter = adapter
                    binding.recyclerList.itemAnimator = DefaultItemAnimator()
                    scheduleRecalculate()
                } catch (ex: Exception) {
                    val msg = "${AppInfo.forRemoveProduct()} ${ex.message} in a file named:  " +
                            "${binding.root.context.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}"
                    FirebaseCrashlytics.getInstance().recordException(Error(msg))
                }
            }

            "Open Bill" -> submitSale(
                token,
                idToko,
                idPayToko,
                total.toString(),
                tax.toString(),
                promo.toString(),
                service.toString(),
                totalFinal.toString(),
                member.idMember ?: "",
                idTrx,
                promoData.idPromoTrx ?: "",
                dataTax.tax ?: 0.0,
                dataTax.service ?: 0.0,
                productList
            )
        }
    }

    /**
     * After 50 ms, the header's top margin becomes the status bar height, or 0 without
     * homeInterface; layout params of another type throw, which is only reported.
     */
    fun setUpLayoutMargins() {
        runOnUiDelayed({
            try {
                val params = binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = homeInterface?.getStatusBarHeight() ?: 0
                binding.headerLayout.layoutParams = params
            } catch (ex: Exception) {
                val error = Error(
                    "${AppInfo.forLayout()} ${ex.message} in a file named: ${javaClass.name}"
                )
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }, 50L)
    }

    /**
     * Pays with the amounts from the last recalculate, plus bayar and kembalian from the payment
     * picker; the reply reaches the payTrxDetail observer.
     */
    override fun onTransactionVerified() {
        super.onTransactionVerified()
        payTrxSubmit(
            token,
            idToko,
            idPayToko,
            total.toString(),
            tax.toString(),
            promo.toString(),
            service.toString(),
            totalFinal.toString(),
            bayar.toString(),
            kembalian.toString(),
            member.idMember ?: "",
            idTrx,
            promoData.idPromoTrx ?: "",
            dataTax.tax ?: 0.0,
            dataTax.service ?: 0.0,
            nomorKartu,
            productList
        )
    }

    /**
     * Opens the remove-product dialog for the tapped cart row; clickedIndex and lastRequestKind
     * are updated even when a pending dialog or load blocks it.
     */
    override fun onItemSelected(position: Int, data: DataProductModel) {
        clickedIndex = position
        lastRequestKind = "RemoveProduk"
        if (!isLoading) {
            isLoading = true
            messagePrimary("Hapus Produk", "Kamu yakin akan menghapus produk dari keranjang ?")
        }
    }

    /**
     * Shows the store after 250 ms; Glide is given the application context, so the load is bound
     * to the app's lifecycle rather than this fragment's.
     */
    fun showSelectedToko(selectedDataToko: DataTokoModel) {
        runOnUiDelayed({
            binding.tokoName.text = selectedDataToko.nmToko
            val app = MultiDexApp.instance()
            Glide.with(app)
                .load(selectedDataToko.gambar)
                .circleCrop()
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_default_toko_round)
                        .error(R.drawable.ic_default_toko_round)
                )
                .into(binding.tokoImage)
        }, 250L)
    }

    /**
     * Asks for tax again on each resume until one reply has been received.
     */
    override fun onResume() {
        super.onResume()
        if (!isTaxLoaded) {
            fetchTax(token, idToko)
        }
    }

    /**
     * A nonzero quantity only schedules a recalculation, while 0 asks whether to drop the row; the
     * removal handlers then use clickedIndex.
     */
    override fun onQuantityChanged(position: Int, data: DataProductModel) {
        clickedIndex = position
        if (data.jmlSatuan != 0) {
            scheduleRecalculate()
        } else {
            lastRequestKind = "RemoveProduk"
            if (!isLoading) {
                isLoading = true
                messagePrimary("Hapus Produk", "Kamu yakin akan menghapus produk dari keranjang ?")
            }
        }
    }

    /**
     * A tile tap marks the product as selected, redrawing the tile only when that state changed,
     * then adds it or raises it in the cart; a position of -1 is ignored.
     */
    override fun onItemClick(position: Int, data: DataProductModel) {
        if (position == -1) return
        var changed = false
        if (productItems[position].isSelectedProduct == false) {
            productItems[position].isSelectedProduct = true
            changed = true
        }
        if (changed) {
            productAdapter.notifyItemChanged(position)
        }
        addOrIncrementProduct(data)
    }

    override fun onProductClick(position: Int, data: DataProductModel) = onItemClick(position, data)

    /** A cart row's quantity, unit or note changed (its plus/minus, unit spinner, note, or bind). */
    override fun onItemChanged(position: Int, data: DataProductModel) = onQuantityChanged(position, data)

    /**
     * Error message shown for 3000 ms.
     */
    override fun onMaxQuantityReached() {
        val bar = MessageUtil.make(binding.viewData, "Jumlah barang mencapai jumlah maksimal", MessageUtil.errorType())
        bar.setDuration(3000)
        bar.show()
    }

    /**
     * Error message shown for 3000 ms.
     */
    override fun onStockEmpty() {
        val bar = MessageUtil.make(binding.viewData, "Tidak ada stok untuk barang ini", MessageUtil.errorType())
        bar.setDuration(3000)
        bar.show()
    }

    /**
     * Every observer is bound to this fragment's lifecycle; replies that arrive after it is
     * destroyed are not delivered.
     */
    override fun setUpObservers() {
        super.setUpObservers()
        viewModel.categories.observe(this) { list ->
            categories.clear()
            val allCategory = DataProductKategoriModel()
            allCategory.nmKategori = "Semua Kategori"
            categories.add(allCategory)
            categories.addAll(list)
            categoryAdapter?.notifyDataSetChanged()
        }

        // Reloads the grid and, for each cart row whose idBarang is in the new list, copies its
        // stok into the row and marks the tile as selected. A cart product that is missing from
        // the list, for example because of another category filter, is left unchanged.
        viewModel.products.observe(this) { list ->
            isLoading = false
            Log.e("dataProduct", Gson().toJson(list))
            productItems.clear()
            productItems.addAll(list)
            val size = productList.size
            for (i in 0 until size) {
                val index = productItems.indices.firstOrNull {
                    productList[i].idBarang == productItems[it].idBarang
                } ?: -1
                if (index != -1) {
                    productList[i].stok = productItems[index].stok
                    productItems[index].isSelectedProduct = true
                    productAdapter.notifyItemChanged(index)
                }
            }
            binding.recyclerList.itemAnimator = null
            productAdapter.notifyDataSetChanged()
            adapter.notifyDataSetChanged()

            if (productItems.size == 0) {
                binding.emptyLayout.layoutEmpty.visibility = View.VISIBLE
                binding.emptyLayout.messageText.text = getString(R.string.warn_no_product)
                if (keyword != "" || selectedCategory.idKategori != "") {
                    binding.emptyLayout.messageText.text = getString(R.string.warn_no_product)
                }
            } else {
                binding.emptyLayout.layoutEmpty.visibility = View.GONE
            }
            // Takes the snapshot only once, from the first non-empty list; an empty first reply
            // leaves allProducts empty for the next one.
            if (allProducts.isEmpty() && productItems != allProducts) {
                allProducts.addAll(productItems)
            }
        }

        // A "Pay" reply opens the detail screen with the decrypted id. Any other reply, such as an
        // open-bill save, shows success, locks the buttons and goes back 1750 ms later, once the
        // 1500 ms message has shown.
        viewModel.responseData.observe(this) { data -> val result = viewModel.decrypt(data)
            hideLoading()
            if (lastRequestKind == "Pay") {
                homeInterface?.let {
                    val trxDetail = SalesDetailFragment.newInstance(it)
                    val args = Bundle()
                    args.putString("idTrx", result.toString())
                    trxDetail.arguments = args
                    it.navigate(trxDetail, false)
                }
                return@observe
            }
            showSnackbar(
                binding.viewData,
                "Transaksi saat ini sudah terdaftar sebagai Open Bill.",
                1500,
                MessageUtil.successType()
            )
            disableActions()
            runOnUiDelayed({ goBack() }, 1750L)
        }

        // The payment reply shows success, locks the buttons, and opens the detail screen for the
        // returned id after 1750 ms.
        viewModel.payTrxDetail.observe(this) { result ->
            hideLoading()
            showSnackbar(
                binding.viewData,
                "Transaksi berhasil dibayarkan.",
                1500,
                MessageUtil.successType()
            )
            disableActions()
            runOnUiDelayed({ openTrxDetail(result.toString()) }, 1750L)
        }

        // The tax reply marks the settings as loaded and schedules the recalculation the earlier
        // calls skipped; in edit mode it also starts loading the open bill.
        viewModel.taxService.observe(this) { taxService ->
            hideLoading()
            isTaxLoaded = true
            dataTax = taxService
            if (dataTrx.idTrx != "") {
                fetchOpenTrx(token, dataTrx.idTrx ?: "", dataTrx.idToko ?: "")
            }
            try {
                // The labels read as "Tax (x%)" and "Service (y%)", with the percentages formatted
                // by DateNumberFormatter.formatDecimal.
                binding.searchBar.labelTax.text = getString(
                    R.string.placeholder_string_string,
                    "Tax",
                    "(" + DateNumberFormatter.formatDecimal(dataTax.tax.toString()) + "%)"
                )
                binding.searchBar.labelService.text = getString(
                    R.string.placeholder_string_string,
                    "Service",
                    "(" + DateNumberFormatter.formatDecimal(dataTax.service.toString()) + "%)"
                )
            } catch (ex: Exception) {
                val msg = "${AppInfo.forTaxService()} ${ex.message} in a file named:  " +
                        "${binding.root.context.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}"
                FirebaseCrashlytics.getInstance().recordException(Error(msg))
            }
            scheduleRecalculate()
        }

        // Loads an open bill into the screen: member, promo and cart from the bill, then products
        // and categories for idToko, a recalculation and a cart redraw.
        viewModel.trxDetail.observe(this) { trx ->
            viewModel.trxDetail = MutableLiveData()
            hideLoading()
            dataTrx = trx
            isLoading = false
            member = dataTrx.member ?: MemberModel()
            promoData = dataTrx.promoTrx ?: DataPromoTrxModel()
            productList.size
            productList.clear()
            productList.addAll(dataTrx.barang ?: ArrayList())
            if (member.idMember.toString() != "") {
                binding.searchBar.linearMember.visibility = View.VISIBLE
                binding.searchBar.nameMember.text = member.nmMember
            }

            if (promoData.idPromoTrx.toString() != "") {
                binding.searchBar.linearPromo.visibility = View.VISIBLE
                binding.searchBar.tvNamePromo.text = promoData.nmPromoTrx
                val percent = if (promoData.tipePromo == 501 || promoData.tipe_promo == 501) "%" else ""
                val description = "Promo " + DateNumberFormatter.format(promoData.diskon.toString()) + percent +
                        ", dengan minimal transaksi IDR " + DateNumberFormatter.format(promoData.hargaMin.toString())
                binding.searchBar.tvDescPromo.text = description
                if ((promoData.diskonMax ?: 0) > 0) {
                    val text = binding.searchBar.tvDescPromo.text
                    val max = DateNumberFormatter.format(promoData.diskonMax.toString())
                    binding.searchBar.tvDescPromo.text = "$text Hingga IDR $max"
                }
            }
            // In edit mode this is where products and categories are first requested, using idToko
            // taken from the bill.
            runWithDelay({
                fetchProducts(token, idToko, keyword, selectedCategory.idKategori.toString())
                fetchDdCategory(token, idToko)
            }, 150L)
            scheduleRecalculate()
            adapter.notifyDataSetChanged()
        }

        // A successful cancel shows the success message, locks the buttons and goes back after
        // 1750 ms.
        viewModel.trxStatus.observe(this) { _ ->
            hideLoading()
            val message = getString(R.string.msg_cncl_trx_success)
            showSnackbar(binding.viewData, message, 1500, MessageUtil.successType())
            disableActions()
            runOnUiDelayed({ goBack() }, 1750L)
        }

        // The error path: it clears isLoading so requests can run again, and shows the message, or
        // an empty one for null, for 3000 ms.
        viewModel.message.observe(this) { message ->
            viewModel.message = MutableLiveData()
            isLoading = false
            hideLoading()
            val bar = MessageUtil.make(binding.viewData, message ?: "", MessageUtil.errorType())
            bar.setDuration(3000)
            bar.show()
        }
    }

    /**
     * Skipped while isLoading is true; the products or message observer clears the flag. Note that
     * the ViewModel takes the category before the search text.
     */
    private fun fetchProducts(
        token: String,
        storeId: String,
        search: String,
        categoryId: String
    ) {
        if (isLoading) return
        isLoading = true
        binding.emptyLayout.layoutEmpty.visibility = View.GONE
        compositeDisposable.add(
            viewModel.fetchProducts(token, storeId, categoryId, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.productListObserver())
        )
    }

    /**
     * Errors go to handleError and are then turned into plain completion, so taxServiceObserver
     * gets no error and isTaxLoaded stays false for the next try.
     */
    private fun fetchTax(
        token: String,
        storeId: String
    ) {
        compositeDisposable.add(
            viewModel.fetchTax(token, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .onErrorComplete { error ->
                    viewModel.handleError(error)
                    true
                }
                .subscribeWith(viewModel.taxServiceObserver())
        )
    }

    /**
     * Runs only when not busy and connected, and shows loading; the bill arrives 200 ms late at
     * the trxDetail observer, or errors go to handleError.
     */
    private fun fetchOpenTrx(
        token: String,
        trxId: String,
        storeId: String
    ) {
        if (!isLoading && isConnected()) {
            isLoading = true
            showLoading()
            compositeDisposable.add(
                viewModel.fetchOpenTrx(token, trxId, storeId)
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it }
                    .onErrorComplete { error ->
                        viewModel.handleError(error)
                        true
                    }
                    .subscribeWith(viewModel.trxDetailObserver())
            )
        }
    }

    /**
     * Has no isLoading guard, so it can run beside a product load; errors go to handleError and
     * then complete.
     */
    private fun fetchDdCategory(
        token: String,
        storeId: String
    ) {
        compositeDisposable.add(
            viewModel.fetchDdCategory(token, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .onErrorComplete { error ->
                    viewModel.handleError(error)
                    true
                }
                .subscribeWith(viewModel.categoryListObserver())
        )
    }

    /**
     * Sends cancelTrx for the transaction; the trxStatus observer handles success, and the call
     * has no onErrorComplete of its own.
     */
    private fun fetchOpenTrxSafe(
        token: String,
        transactionId: String
    ) {
        showLoading()
        compositeDisposable.add(
            viewModel.cancelTrx(token, transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.trxStatusObserver())
        )
    }

    /**
     * Saves the cart as an open bill. Each row becomes a DataProductTrxModel whose last value is
     * the base-unit quantity, so 3 x multiplier 12 is 36. A null multiplier counts as 1 there but
     * is sent as 0 in the multiplier field.
     */
    private fun submitSale(
        token: String,
        storeId: String,
        payTokoId: String,
        totalValue: String,
        taxValue: String,
        promoValue: String,
        serviceValue: String,
        totalFinalValue: String,
        memberId: String,
        trxId: String,
        promoTrxId: String,
        taxPercent: Double,
        servicePercent: Double,
        items: ArrayList<DataProductModel>
    ) {
        showLoading()
        val transactions = ArrayList<DataProductTrxModel>()
        for (product in items) {
            // Built the same way as in payTrxSubmit; changes to the row mapping belong in both
            // places.
            val item = DataProductTrxModel(
                product.idBarang,
                product.jmlSatuan ?: 0,
                product.hargaPrev ?: BigDecimal.ZERO,
                product.harga ?: BigDecimal.ZERO,
                product.note.toString().trim(),
                product.nmSatuan ?: "",
                product.multiplier ?: 0,
                (product.jmlSatuan ?: 0) * (product.multiplier ?: 1)
            )
            transactions.add(item)
        }

        compositeDisposable.add(
            viewModel.openTrx(
                token,
                storeId,
                payTokoId,
                totalValue,
                taxValue,
                promoValue,
                serviceValue,
                totalFinalValue,
                memberId,
                trxId,
                promoTrxId,
                taxPercent,
                servicePercent,
                transactions
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.responseDataObserver())
        )
    }

    /**
     * Pays the bill with the same row mapping as submitSale, adding the paid amount, the change,
     * the method code, the bank id and the card number.
     */
    private fun payTrxSubmit(
        token: String,
        storeId: String,
        payTokoId: String,
        totalValue: String,
        taxValue: String,
        promoValue: String,
        serviceValue: String,
        totalFinalValue: String,
        bayarValue: String,
        kembalianValue: String,
        memberId: String,
        trxId: String,
        promoTrxId: String,
        taxPercent: Double,
        servicePercent: Double,
        cardNumber: String,
        items: ArrayList<DataProductModel>
    ) {
        showLoading()
        val transactions = ArrayList<DataProductTrxModel>()
        for (product in items) {
            val item = DataProductTrxModel(
                product.idBarang,
                product.jmlSatuan ?: 0,
                product.hargaPrev ?: BigDecimal.ZERO,
                product.harga ?: BigDecimal.ZERO,
                product.note.toString().trim(),
                product.nmSatuan ?: "",
                product.multiplier ?: 0,
                (product.jmlSatuan ?: 0) * (product.multiplier ?: 1)
            )
            transactions.add(item)
        }

        // 1 for debit, 2 otherwise
        val payMethod = if (dataMethode.isDebit == true) 1 else 2
        compositeDisposable.add(
            viewModel.payTrx(
                token,
                storeId,
                payTokoId,
                totalValue,
                taxValue,
                promoValue,
                serviceValue,
                totalFinalValue,
                bayarValue,
                kembalianValue,
                memberId,
                trxId,
                promoTrxId,
                taxPercent,
                servicePercent,
                payMethod.toString(),
                dataMethode.idBank.toString(),
                cardNumber,
                transactions
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.payTrxObserver())
        )
    }

    /* What the delayed tasks of this screen read and call (SubmitSaleRunnable and its copies reload the
       products of the category, PrintSaleRunnable also the categories; OpenReceiptPreviewRunnable). */
    fun getSessionId() = token
    val currentPenjualan get() = dataToko
    val currentTransaction get() = dataTrx
    val defaultTokoId get() = dataToko.idToko
    val homeMainInterface get() = homeInterface
    /**
     * Reloads the grid for a store and category with the current keyword; it goes through
     * fetchProducts, so the isLoading guard applies.
     */
    fun submitSale(token: String, storeId: String, cart: ArrayList<DataProductModel>, categoryId: String) =
        fetchProducts(token, storeId, keyword, categoryId)
    /**
     * Loads the category list for a store through fetchDdCategory.
     */
    fun submitSaleSimple(token: String, storeId: String) = fetchDdCategory(token, storeId)

    private fun closeKeyboard() = hideKeyboard()

    private fun goBack() = navigateBack()

    /** Shows the chosen method for confirmation; its OK pays the bill (onTransactionVerified). */
    private fun openSelectedMethod(method: String, nomor: String, gambar: String) =
        showTransactionDialog(method, nomor, gambar)

    /** Once the bill is saved, paid or cancelled, its buttons take no more taps before the screen closes. */
    private fun disableActions() {
        with(binding.searchBar) {
            // Disables exactly these seven search-bar buttons; the grid, the cart rows, the search
            // field and the store button stay usable.
            listOf(closeBtn, openButton, saveButton, pickMemberButton, pickPromoButton, removeMemberButton, removePromoButton)
                .forEach { it.isEnabled = false }
        }
    }
}
