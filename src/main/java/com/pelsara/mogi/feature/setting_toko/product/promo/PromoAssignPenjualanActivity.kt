/*
 * A fragment that shows a paged, searchable list of transaction promos for one store and minimum
 * transaction amount, lets the user mark one, and returns it as JSON. Loading starts only when the
 * "requestPickPromoPembelian" fragment result arrives with the current promo, amount and store id.
 * Each load subscribes the view model's request to the view model's own observer, and
 * observeViewModel reacts to the LiveData that observer feeds. promoList backs the adapter,
 * filteredList keeps an unfiltered snapshot that comes back when the search box is cleared, and
 * selectedPromo is sent back under "pickPromoPembelianResult" on save.
 */
package com.pelsara.mogi.feature.setting_toko.product.promo

import androidx.core.os.bundleOf
import app.ui.list.PromoTrxAdapter
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.ItemListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductAssignBinding as ActivityProductAssignBinding
import com.pelsara.mogi.model.DataPromoTrxModel
import app.converter.NameInputFilter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import message.MessageUtil
import app.graph.PreferenceHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import helper.SnackbarHelper
import com.skydoves.androidveil.VeiledItemOnClickListener
import java.math.BigDecimal

class PromoAssignPenjualanActivity :
    BaseBindingFragment<ProductPromoViewModel, ActivityProductAssignBinding>(ActivityProductAssignBinding::inflate),
    ItemListener<DataPromoTrxModel>,
    VeiledItemOnClickListener {

    /**
     * Set only through newInstance or create; while null, saving does nothing, back does nothing
     * and the divider margin falls back to 0.
     */
    private var interfaceHome: HomeMainInterface? = null
    private var loading = false

    /**
     * Starts as an empty model and is replaced by the incoming JSON or by the last tapped row;
     * this is what gets serialized on save.
     */
    private var selectedPromo: DataPromoTrxModel = DataPromoTrxModel()
    /**
     * Parsed from the incoming bundle; a missing value becomes the text "null", which BigDecimal
     * rejects, so it falls back to ZERO. Each request sends it as a string, e.g. "150000".
     */
    private var total: BigDecimal = BigDecimal.ZERO
    private var storeId: String = ""
    private var hasMore = true
    private var page: Int = 1
    private lateinit var adapter: PromoTrxAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var token: String
    private lateinit var viewModel: ProductPromoViewModel

    /**
     * The adapter holds this same list instance, so it is only ever cleared and refilled in place,
     * never reassigned.
     */
    private val promoList = ArrayList<DataPromoTrxModel>()
    /**
     * Snapshot of the first unfiltered result, used to restore the list without a network call
     * when the search text is emptied.
     */
    private var filteredList = ArrayList<DataPromoTrxModel>()
    private var searchKeyword = ""

    companion object {
        fun newInstance(interfaceHomeMain: HomeMainInterface): PromoAssignPenjualanActivity {
            return PromoAssignPenjualanActivity().apply {
                interfaceHome = interfaceHomeMain
            }
        }

        fun create(interfaceHomeMain: HomeMainInterface) = newInstance(interfaceHomeMain)
    }

    override fun createViewModel(): ProductPromoViewModel {
        viewModel = ViewModelProvider(this).get(ProductPromoViewModel::class.java)
        return viewModel
    }

    override fun setUpViews() {
        super.setUpViews()
        adjustTopMargin()

        val toolbarTitle = binding.toolbar.toolbarTitle
        val ivBack = binding.toolbar.ivBack

        toolbarTitle.text = getString(R.string.action_pick_promo)
        binding.viewData.setBackgroundColor(Color.WHITE)

        toolbarTitle.setOnClickListener { onBackClick(it) }

        ivBack.setOnClickListener { onBackClick(it) }

        // Read once here and reused by every request, including refresh and search.
        token = PreferenceHelper.getString(MultiDexApp, "token", "")

        // The caller sends the current promo JSON, the minimum amount and the store id here, and
        // only then is the first page requested.
        setFragmentResultListener("requestPickPromoPembelian") { _, bundle ->
            val json = bundle.getString("data")
            val totalStr = bundle.getString("transaksiMin")
            val tempStoreId = bundle.getString("idToko")

            total = try {
                BigDecimal(totalStr.toString())
            } catch (e: Exception) {
                BigDecimal.ZERO
            }

            storeId = tempStoreId.toString()

            selectedPromo = try {
                val type = object : TypeToken<DataPromoTrxModel>() {}.type
                Gson().fromJson<DataPromoTrxModel>(json, type)
            } catch (e: Exception) {
                DataPromoTrxModel()
            }
            // The current keyword is passed along, so an active search stays applied when new
            // input arrives.
            loadPromos(token, total.toString(), storeId, searchKeyword)
        }

        binding.apply {
            tvTitle.visibility = View.GONE
            tvSubtitle.visibility = View.GONE
            layoutForm.visibility = View.GONE

            // The adapter receives promoList itself, so the in-place changes made in the observer
            // show up after the notify calls.
            adapter = PromoTrxAdapter(requireContext(), promoList, this@PromoAssignPenjualanActivity)
            val veilRecycler = veilList
            layoutManager = LinearLayoutManager(requireContext())

            veilRecycler.setVeilLayout(R.layout.recycler_promotrx_list, this@PromoAssignPenjualanActivity)
            veilRecycler.setAdapter(adapter)
            veilRecycler.setLayoutManager(layoutManager)

            // Ten placeholder rows are shown until unVeil is called from the list, error or
            // unauthorized observers.
            veilRecycler.addVeiledItems(10)

            buttonSave.text = getString(R.string.action_done_assign_promo)
            buttonSave.setOnClickListener { submitSelection(it) }

            etName.hint = getString(R.string.hint_search_promo)
            etName.filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
            )

            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Because ArrayList equality compares contents, the restore runs only when the
                // shown rows differ from the snapshot. Example: a search for "diskon" shows 2
                // rows, and clearing the box puts back the 10 first-loaded rows.
                override fun afterTextChanged(s: Editable) {
                    val keyword = etName.text
                    if (keyword.isNullOrEmpty()) searchKeyword = ""
                    // an emptied search box brings back the unfiltered list
                    if (keyword.isNullOrEmpty() && promoList != filteredList) {
                        promoList.clear()
                        promoList.addAll(filteredList)
                        adapter.notifyDataSetChanged()
                        binding.emptyView.container.visibility = View.GONE
                    }
                }
            })

            // Only the IME search action triggers a page-1 load; returning false for other actions
            // leaves them to default handling.
            etName.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                    searchKeyword = etName.text.toString()
                    loadPromos(token, total.toString(), storeId, searchKeyword)
                    true
                } else false
            }

            swipeRefresh.setOnRefreshListener { onRefresh() }
        }
    }

    private fun onBackClick(v: View) {
        interfaceHome?.close()
    }

    /**
     * Reloads page 1 with the current keyword and hides the spinner at once rather than when the
     * data arrives.
     */
    private fun onRefresh() {
        val token = token
        val total = total
        val storeId = storeId

        loadPromos(token, total.toString(), storeId, searchKeyword)
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onItemClicked(position: Int) {
    }

    override fun onItemClick(position: Int, data: DataPromoTrxModel) {
    }

    /**
     * Single selection: every row's flag is cleared before the tapped one is set, then all rows
     * are redrawn to update their marks.
     */
    override fun onItemSelected(position: Int, data: DataPromoTrxModel) {
        for (jsPromoTrxModel in adapter.items) {
            jsPromoTrxModel.selected = false
        }
        data.selected = true
        this.selectedPromo = data
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // An unauthorized response only removes the placeholders here and leaves the list as it
        // was.
        viewModel.unauthorizedMessage.observe(this) {
            binding.veilList.unVeil()
        }

        // Receives each page pushed through the observer that loadPromos subscribes.
        viewModel.getPromoTrxListLive().observe(this) { list ->
            binding.progressBar.visibility = View.INVISIBLE

            if (list.size == 10) {
                hasMore = false
            } else {
                binding.progressBar.visibility = View.GONE
            }

            loading = false
            val lastCount = promoList.size

            cancelCountdown()

            // Old rows are reported removed before new ones are inserted, so the adapter's counts
            // stay consistent. Example: with 8 rows shown and 5 arriving, rows 0..7 are removed
            // and 5 are inserted at 0.
            if (page == 1) {
                promoList.clear()
                adapter.notifyItemRangeRemoved(0, lastCount)
            }

            val startIndex = promoList.size
            promoList.addAll(list)
            adapter.notifyItemRangeInserted(startIndex, list.size)

            // Placeholders and the empty message are settled after a 250 ms delay, once the
            // inserted rows are in place.
            runDelayed({
                binding.veilList.unVeil()

                if (promoList.size == 0) {
                    binding.emptyView.container.visibility = View.VISIBLE
                    binding.emptyView.tvMessage.text =
                        getString(R.string.warn_empty_promo)
                } else binding.emptyView.container.visibility = View.GONE
            }, 250)

            // the first loaded page is kept as the unfiltered list
            if (filteredList.isEmpty() && promoList != filteredList) {
                // filteredList is cleared only by page-1 loads with an empty filter, so once an
                // unfiltered page has filled it, later search results leave it unchanged.
                filteredList.addAll(promoList)
            }

        }

        // A null message is shown as an empty string; the placeholders come off after the same 250
        // ms delay as a successful load.
        viewModel.errorMessage.observe(this) { message ->
            binding.progressBar.visibility = View.INVISIBLE
            runDelayed({
                binding.veilList.unVeil()
            }, 250)

            MessageUtil.show(binding.viewData,
                message ?: "", 3000
            )
        }
    }

    /**
     * page defaults to 1, which resets the view: placeholders come back and the empty message is
     * hidden. The request runs on the io scheduler and is delivered on the main thread to the view
     * model's observer, and the subscription is kept in disposables.
     */
    private fun loadPromos(
        token: String,
        totalTransaksi: String,
        storeId: String,
        filter: String,
        page: Int = 1
    ) {
        this@PromoAssignPenjualanActivity.page = page
        loading = true

        // Paired with cancelCountdown in the list observer once a page arrives.
        startCountdownSafely()

        if (page == 1) {
            if (filter.isEmpty()) filteredList.clear()
            binding.veilList.veil()
            binding.emptyView.container.visibility = View.GONE
        }

        disposables.add(
            viewModel.getPromoTokoValid(token, totalTransaksi, storeId, filter, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.createPromoTrxListObserver())
        )
    }

    /**
     * The promo is serialized with Gson under "data" before closing, so the caller's listener for
     * "pickPromoPembelianResult" gets it.
     */
    private fun submitSelection(view: View) {
        if (interfaceHome != null) {
            setFragmentResult(
                "pickPromoPembelianResult",
                bundleOf(
                    "data" to Gson().toJson(selectedPromo)
                )
            )

            interfaceHome?.close()
        }
    }

    /**
     * Delayed 50 ms before the divider's layout params are read; the top margin comes from the
     * host, or 0 when there is none.
     */
    fun adjustTopMargin() {
        runDelayed({
            val layoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams

            layoutParams.topMargin = interfaceHome?.getTopMargin() ?: 0
            binding.divider.layoutParams = layoutParams
        }, 50)
    }

}
