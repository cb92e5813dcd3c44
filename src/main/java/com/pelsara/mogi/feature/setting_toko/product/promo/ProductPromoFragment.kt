/*
 * Shows a store's transaction promos in a veiled RecyclerView, with keyword search,
 * pull-to-refresh, deletion behind a confirmation dialog and a button that opens
 * ProductPromoAddFragment. onResume reads the token and store id and calls loadPromoList, which
 * sets isLoading and subscribes the view model's request on the IO scheduler. The LiveData
 * observers in observeViewModel clear that flag and merge results into promoList, the list the
 * adapter was built with. filteredList keeps the rows of the last load without a keyword, so
 * emptying the search box restores them without a request. Deletion runs in order: onDeleteClick,
 * dialog confirmation, deletePromo, then the action-result observer removes the row.
 */
package com.pelsara.mogi.feature.setting_toko.product.promo

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.AbstractSearchListBinding as FragmentProductPromoBinding
import com.pelsara.mogi.model.DataPromoTrxModel
import com.pelsara.mogi.utils.GsonControl
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.callback.ViewPagerInterface
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.ViewUtils
import helper.fileNameOf
import app.graph.PreferenceHelper
import message.MessageUtil
import app.ui.list.PromoTrxAdapter2

class ProductPromoFragment :
    BaseBindingFragment<ProductPromoViewModel, FragmentProductPromoBinding>(
        FragmentProductPromoBinding::inflate), RecyclerInterface<DataPromoTrxModel> {

    private lateinit var viewModel: ProductPromoViewModel
    private lateinit var adapter: PromoTrxAdapter2
    /**
     * Assigned in onResume and changeStore; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tkn : String
    private lateinit var layoutManager : LinearLayoutManager
    private var idToko: String = ""
    private var searchKeyword: String = ""
    /**
     * Passed to the adapter at creation, so every clear and addAll here is followed by an adapter
     * notify call to redraw the rows.
     */
    private val promoList: ArrayList<DataPromoTrxModel> = arrayListOf()
    /**
     * Holds the results of a search-free load so they can be put back when the search box is
     * emptied. It is refilled by every load with no keyword, so a search leaves it intact.
     */
    private var filteredList: ArrayList<DataPromoTrxModel> = arrayListOf()
    /**
     * Records which confirmation the info dialog is asking for, so onInfoActionDone knows what to
     * run.
     */
    private var pendingAction: String = ""
    /**
     * Row index of the promo awaiting deletion; the action-result observer falls back to 0 when it
     * is null.
     */
    private var selectedPosition: Int? = null
    private var selectedPromo: DataPromoTrxModel = DataPromoTrxModel()
    private var homeInterface: HomeMainInterface? = null
    private var viewPagerInterface: ViewPagerInterface? = null
    /**
     * Blocks loadPromoList and deletePromo while a request is outstanding; the observers and
     * onPause reset it.
     */
    private var isLoading: Boolean = false
    private var hasNextPage: Boolean = true
    /**
     * Stored by loadPromoList; when it is 1 the list observer replaces promoList instead of
     * appending to it.
     */
    private var page: Int = 1

    companion object Factory {
        fun newInstance(interfaceHomeMain: HomeMainInterface,
                   interfaceViewPager: ViewPagerInterface): ProductPromoFragment {
            // The two callbacks are kept in fields and not in the arguments bundle.
            return ProductPromoFragment().apply {
                homeInterface = interfaceHomeMain
                viewPagerInterface = interfaceViewPager
            }
        }
    }

    override fun createViewModel(): ProductPromoViewModel {
        // Also cached in the viewModel field, which the observers and the request methods use.
        return ViewModelProvider(this).get(ProductPromoViewModel::class.java).also {
            viewModel = it
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        adjustListPadding()
        // On tablets the callback from applyTabletMode hides the add button while loading is true.
        val isTablet = isTabletLayoutFlag()
        if(isTablet){
            ViewUtils.applyTabletMode(requireActivity()) {
                handleLoadingState(it)
            }
        }
        adapter = PromoTrxAdapter2(
            requireContext(), promoList, this,
                homeInterface, isTablet)
        layoutManager = LinearLayoutManager(activity)
        binding.veilRecyclerView.apply {
            setVeilLayout(R.layout.recycler_promotrx_list)
            setAdapter(this@ProductPromoFragment.adapter)
            setLayoutManager(this@ProductPromoFragment.layoutManager)
            // Ten placeholder rows in the recycler_promotrx_list layout are shown while veiled.
            addVeiledItems(10)
        }

        binding.fabAdd.setOnClickListener {
            onAddPromoClicked(it)
        }

        binding.pullToRefresh.setOnRefreshListener {
            onRefresh()
        }

        // Search input is limited by NameInputFilter and by the max_name_length integer resource.
        binding.etSearch.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
            ) {

            }

            // Structural ArrayList equality: the snapshot is copied back only when the box is
            // empty and the shown rows differ from it. An empty box also resets searchKeyword.
            override fun afterTextChanged(s: Editable) {
                if (binding.etSearch.text.isNullOrEmpty()) searchKeyword = ""
                // Ketika user menghapus semua teks:
                if (binding.etSearch.text.isNullOrEmpty() && promoList != filteredList) {
                    promoList.clear()
                    promoList.addAll(filteredList)
                    adapter.notifyDataSetChanged()
                    binding.viewEmpty.layoutEmpty.visibility = View.GONE
                }
            }
        })

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.unauthorizedMessage.observe(this) {
            isLoading = false
            binding.veilRecyclerView.unVeil()
        }

        // When the store list is not empty, the first store becomes current and is saved under
        // "idToko". When it is empty, the previous idToko is kept. The promo list is reloaded
        // either way.
        viewModel.getTokoListLive().observe(this) { list ->
            isLoading = false
            if (list.isNotEmpty()) {
                idToko = list[0].idToko.toString()
                PreferenceHelper.getPrefsEditor(MultiDexApp).apply {
                    putString("idToko", idToko)
                    apply()
                }
            }
            promoList.clear()
            loadPromoList(tkn, idToko, searchKeyword)
        }

        viewModel.getPromoTrxListLive().observe(this) { list ->
            val gson = Gson()
            val oldData = gson.toJson(promoList)
            val newData = gson.toJson(list)
            isLoading = false

            // Skip the update when the data did not change
            if (oldData == newData) {
                postDelayed2({
                    binding.veilRecyclerView.unVeil()
                    if (promoList.size == 0) {
                        binding.viewEmpty.layoutEmpty.visibility = View.VISIBLE
                        binding.viewEmpty.tvEmpty.text = getString(
                            R.string.warn_no_promo)
                    } else {
                        binding.viewEmpty.layoutEmpty.visibility = View.GONE
                    }
                }, 150)
                return@observe
            }

            if (list.size.toString() == "10") hasNextPage = false
            val positionYet = promoList.size

            // The list is rebuilt only after the countdown started by loadPromoList is cancelled.
            cancelCountdown()
            if (page == 1) promoList.clear()
            promoList.addAll(list)
            adapter.notifyDataSetChanged()

            postDelayed2({
                binding.veilRecyclerView.unVeil()
                if (promoList.size == 0) {
                    binding.viewEmpty.layoutEmpty.visibility = View.VISIBLE
                    binding.viewEmpty.tvEmpty.text = getString(R.string.warn_no_promo)
                } else {
                    binding.viewEmpty.layoutEmpty.visibility = View.GONE
                }
            }, 150)
            // Retaken on every load with no keyword, so searched results do not overwrite it.
            if (searchKeyword.isEmpty() && promoList != filteredList) {
                filteredList.clear()
                filteredList.addAll(promoList)
            }
        }

        viewModel.getActionResult().observe(this) {
            dismissLoadingDialog()
            isLoading = false
            showSnackbar(binding.viewData, getString(R.string.msg_del_promo_success),
                1500, MessageUtil.successColor())
            // The stored promo is removed from the shown list by equality and from the snapshot by
            // idPromoTrx. This keeps a later search reset from bringing the deleted row back.
            val position = selectedPosition ?: 0
            promoList.remove(selectedPromo)
            filteredList.removeAll { it.idPromoTrx == selectedPromo.idPromoTrx }
            adapter.notifyItemRemoved(position)
            // On tablets the home screen is refreshed after a deletion.
            if(isTabletLayoutFlag()){
                homeInterface?.refreshHome()
            }
        }

        viewModel.errorMessage.observe(this) {
            isLoading = false
            dismissLoadingDialog()
            MessageUtil.makeSnackbar(binding.root, it.orEmpty(),
                MessageUtil.errorColor()).apply {
                setDuration(3000)
            }.show()
            // The placeholder stays up for 500 ms after an error before it is removed.
            postDelayed2({
                binding.veilRecyclerView.unVeil()
            }, 500)
        }
    }

    /**
     * Pushes the list's bottom margin and bottom padding clear of the add button and the
     * navigation bar. For example, a button 56 high, a navigation bar 48 high and button margins
     * of 16 and 16 give 136. It returns without changes when homeInterface is null. A
     * layout-params cast failure is recorded to Crashlytics instead of crashing.
     */
    private fun adjustListPadding() {
        try {
            val layoutParamsFab = binding.fabAdd.layoutParams as ConstraintLayout.LayoutParams
            val navHeight = homeInterface?.getNavHeight() ?: return

            val params = binding.veilRecyclerView.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin =  layoutParamsFab.height + navHeight +
                    layoutParamsFab.bottomMargin + layoutParamsFab.topMargin
            binding.veilRecyclerView.setPadding(
                binding.veilRecyclerView.paddingLeft,
                binding.veilRecyclerView.paddingTop,
                binding.veilRecyclerView.paddingRight,
                navHeight + layoutParamsFab.height + layoutParamsFab.bottomMargin +
                        layoutParamsFab.topMargin)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
            Error("${AppInfo.instance.classTag} ${e.message} in a file named: ${this::class.java.name}"))
        }
    }

    /**
     * Switches to another store: it re-reads the token and loads that store's promos with the
     * current keyword.
     */
    fun changeStore(idToko: String) {
        this.idToko = idToko
        tkn = PreferenceHelper.getString(MultiDexApp, "token", "")
        loadPromoList(tkn, idToko, searchKeyword)
    }

    /**
     * Only records the target and opens the dialog; the request waits for onInfoActionDone.
     */
    override fun onDeleteClick(position: Int, data: DataPromoTrxModel) {
        selectedPosition = position
        selectedPromo = data
        pendingAction = "Delete"
        showInfoDialog(getString(R.string.action_del_promo),
            "Kamu yakin akan menghapus data promo ini ?")
    }

    override fun onInfoActionDone() {
        // pendingAction is only ever set to "Delete" by onDeleteClick, so other dialog
        // confirmations do nothing here.
        if (pendingAction == "Delete") { deletePromo(
            tkn, selectedPromo.idPromoTrx.toString()) }
    }

    /**
     * The token and store id are re-read on every resume, so changes made on other screens take
     * effect. The view pager is then moved back to page 0.
     */
    override fun onResume() {
        super.onResume()
        adjustListPadding()
        tkn = PreferenceHelper.getString(MultiDexApp, "token", "")
        idToko = GsonControl.getDataToko().idToko.toString()
        loadPromoList(tkn, idToko, searchKeyword)
        viewPagerInterface?.selectPage(0)
    }

    override fun onPause() {
        super.onPause()
        // Clearing isLoading here lets the load in the next onResume run even if a request was
        // still in flight.
        cancelCountdown()
        isLoading = false
    }

    private fun loadPromoList(token: String, idToko: String,
                              searchKeyword: String, page: Int = 1) {
        // A call made while another request is outstanding, or before the binding exists, is
        // dropped rather than queued.
        if (isLoading || !hasBinding()) return

        this.page = page
        isLoading = true
        startCountdownSafely()

        // The placeholder appears only for a fresh first page with no rows shown. A keyword-free
        // load also empties the snapshot, so the list observer rebuilds it from the new rows.
        if (page == 1 && promoList.isEmpty()) {
            if (searchKeyword.isEmpty()) {
                filteredList.clear()
            }
            binding.veilRecyclerView.veil()
            binding.viewEmpty.layoutEmpty.visibility = View.GONE
        }

        disposables.add(viewModel.getPromoTrx(token, idToko,
            searchKeyword, page).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }.subscribeWith(viewModel.createPromoTrxListObserver())
        )
    }

    private fun deletePromo(token: String, idPromoTrx: String) {
        if (isLoading || !hasBinding()) return
        isLoading = true
        showLoadingDialog()
        disposables.add(
            viewModel.deletePromoTrx(token, idPromoTrx)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createActionObserver())
        )
    }

    private fun handleLoadingState(isLoading: Boolean) {
        // The add button reappears 50 ms after loading ends.
        if (isLoading) binding.fabAdd.visibility = View.GONE
        else postDelayed2({ binding.fabAdd.visibility = View.VISIBLE }, 50)
    }

    private fun onRefresh() {
        // The list is cleared first, so the reload shows placeholders and the observer compares
        // against an empty list.
        promoList.clear()
        loadPromoList(tkn, idToko, searchKeyword)
        binding.pullToRefresh.isRefreshing = false
    }

    private fun onSearchAction(
            v: TextView, actionId: Int, event: KeyEvent?
    ): Boolean {
        // Only the keyboard's search action is consumed; other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            searchKeyword = binding.etSearch.text.toString()
            promoList.clear()
            loadPromoList(tkn, idToko, searchKeyword)
            return true
        }
        return false
    }

    private fun onAddPromoClicked(view: View?) {
        // A blank model at position -1 deselects every row whose idPromoTrx differs from the blank
        // one's before the add screen opens.
        onItemSelected(position = -1, data = DataPromoTrxModel())
        homeInterface?.let { hi ->
            val fragment = ProductPromoAddFragment.newInstance(hi)
            val bundle = Bundle()
            // The add screen gets the current store id under "idToko".
            bundle.putString("idToko", idToko)
            fragment.arguments = bundle
            homeInterface?.addFragment(fragment, true)
        }
    }

    override fun onItemSelected(position: Int, data: DataPromoTrxModel) {
        try {
            // Marks the chosen model, then clears the flag on each adapter item with a different
            // idPromoTrx. Failures are recorded to Crashlytics with the first stack frame's line.
            data.selected = true
            adapter.items.forEach {
                if(it.idPromoTrx != data.idPromoTrx){
                    it.selected = false
                }
            }
            adapter.notifyDataSetChanged()
        }catch (exception: Exception){
            FirebaseCrashlytics.getInstance().recordException(
                Error("${AppInfo.instance.tag} ${exception.message} " +
                        "in a file named: ${fileNameOf(binding.root)}, " +
                        "in line: ${exception.stackTrace[0].lineNumber}")
            )
        }
    }
}
