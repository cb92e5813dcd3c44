/*
 * Shows the employees of the currently selected store in a list, with keyword search,
 * pull-to-refresh, adding and deleting. Setup in onBindingReady builds an adapter over
 * filteredList, restores the store and reads the token, and onResume then requests page 1. Results
 * come back through the view model's LiveData: the list observer fills filteredList and notifies
 * the adapter, and the response observer removes a deleted row. karyawanList keeps an unfiltered
 * copy, so clearing the search text restores rows without a request. isLoading blocks overlapping
 * requests and is reset in every observer.
 */
package com.pelsara.mogi.feature.setting_toko.karyawan

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.list.KaryawanAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.graph.PreferenceHelper
import app.base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.AbstractListEditBinding as FragmentKaryawanBinding
import com.pelsara.mogi.model.DataKaryawanModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.ViewUtils
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import message.MessageUtil
import zenderio.ZendeRioFragment2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class KaryawanFragment : BaseBindingFragment<KaryawanViewModel, FragmentKaryawanBinding>(
    FragmentKaryawanBinding::inflate
), RecyclerInterface<DataKaryawanModel>{

    /**
     * Read from preferences at the end of onBindingReady; being lateinit, any loadKaryawan call
     * made before that assignment would throw.
     */
    private lateinit var tkn: String
    private lateinit var viewModel: KaryawanViewModel
    private lateinit var adapter : KaryawanAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Assigned only by newInstance, and every use below is null-safe, so without it navigation,
     * top margin and adding do nothing.
     */
    private var homeInterface: HomeMainInterface? = null
    private lateinit var selectDataToko: DataTokoModel
    /**
     * Adapter position of the row awaiting delete confirmation; the response observer uses 0 when
     * it is null.
     */
    private var deletePosition: Int?= null
    private var canLoadMore: Boolean = true
    /**
     * Offset of the latest request; the list observer replaces the rows when it is 1 and appends
     * them otherwise.
     */
    private var page: Int = 1
    private var keyword: String = ""
    /**
     * Unfiltered rows, filled only while empty, so it keeps the last keyword-free result while
     * searches replace filteredList.
     */
    private var karyawanList: ArrayList<DataKaryawanModel> = ArrayList()
    /**
     * Same instance the adapter holds, so it is changed in place and never reassigned.
     */
    private var filteredList: ArrayList<DataKaryawanModel> = ArrayList()
    private var isLoading: Boolean = false
    private var selectedKaryawan = DataKaryawanModel()

    /**
     * Based on type
     */
    private var action = ""

    companion object {
        fun newInstance(interfaceHomeMain: HomeMainInterface): KaryawanFragment {
            val fragment = KaryawanFragment()
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }
    }

    override fun onBindingReady() {
        postTopMargin()
        if (isTabletLayoutFlag()){
            binding.toolbar.toolbarLayout.visibility = View.INVISIBLE
            binding.contentLayout.visibility = View.GONE
        }else{
            binding.viewData.setBackgroundColor(Color.WHITE)
        }

        // Takes the store from GsonControl rather than from the result bundle and only refreshes
        // the header; the list is not reloaded here.
        setFragmentResultListener("selectTokoResult"){ _, _ ->
            selectDataToko = GsonControl.restoreToko()
            bindSelectedToko(selectDataToko)
        }

        val txtTitle = binding.toolbar.toolbarTitle
        txtTitle.text = getString(R.string.title_screen_karyawan)
        val imgBack = binding.toolbar.ivBack
        txtTitle.setOnClickListener {
            onToolbarBack(it)
        }
        imgBack.setOnClickListener {
            onBackButtonClick(it)
        }

        if(isTabletLayoutFlag()){
            // On tablets the keyboard state decides whether the add button shows.
            ViewUtils.setKeyboardVisibilityListener(requireActivity()) { onRefreshStateChanged(it) }
        }
        adapter = KaryawanAdapter(requireContext(), filteredList,  this, homeInterface, isTabletLayoutFlag())
        layoutManager = LinearLayoutManager(requireContext())
        binding.veilList.apply {
            setVeilLayout(R.layout.recycler_karyawan)
            setAdapter(adapter)
            setLayoutManager(layoutManager)
            // Ten placeholder rows stay visible until unVeil is called after a load or an error.
            addVeiledItems(10)
        }
        binding.addButton.setOnClickListener {
            onAddClick(it)
        }
        binding.refreshLayout.setOnRefreshListener {
            onRetry()
        }
        binding.searchInput.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
        binding.searchInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
               // Kotlin's != on lists compares their contents, so the copy back and the full
               // adapter refresh only run when the shown rows differ from the unfiltered ones.
               if (binding.searchInput.text.isNullOrEmpty()) {
                   keyword = ""
                   if (filteredList != karyawanList){
                       filteredList.clear()
                       filteredList.addAll(karyawanList)
                       adapter.notifyDataSetChanged()
                       binding.listInclude.emptyLayout.visibility = View.GONE
                   }
               }
            }
        })
        binding.searchInput.setOnEditorActionListener{v, actionId, _ ->
            onEditorAction(v, actionId)
        }

        /**
         * [For Initial load of the page]
         */
        selectDataToko = GsonControl.restoreToko()
        bindSelectedToko(selectDataToko)
        binding.contentLayout.setOnClickListener { onOpenHome(it) }

        // Stored as a field because loads, retries and deletes all send this token.
        tkn = PreferenceHelper.getString(MultiDexApp, "token", "")
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume and keeps any active search keyword.
        loadKaryawan(tkn, selectDataToko.idToko.toString(), keyword, 1)
        postTopMargin()
    }

    override fun createViewModel(): KaryawanViewModel {
        viewModel = ViewModelProvider(this)[KaryawanViewModel::class.java]
        return viewModel
    }

    fun bindSelectedToko(selectedDataToko: DataTokoModel){
        binding.emptyText.text = selectedDataToko.nmToko
        MultiDexApp.getInstance().apply {
            // Glide is bound to the application object, and both the placeholder and the error
            // image fall back to the same default store icon.
            Glide.with(this)
                .load(selectedDataToko.gambar)
                .centerCrop()
                .apply(RequestOptions().placeholder(R.drawable.ic_default_toko_round)
                    .error(R.drawable.ic_default_toko_round))
                .into(binding.emptyIcon)
        }
    }

    /**
     * Drops the call if a request is in flight, so a search submitted during a load is lost. On
     * page 1 with no keyword it clears karyawanList so the observer refills it: for example, 7
     * rows returned fill filteredList, and the empty karyawanList copies all 7. With a keyword the
     * cached list is kept.
     */
    private fun loadKaryawan(token: String, idToko: String, keyword: String, offset: Int){
        if (isLoading)return

        this.page = offset
        isLoading = true
        // Paired with cancelCountdown in the list observer.
        startCountdownSafely()
        if (offset == 1) {
            if (keyword.isEmpty()) karyawanList.clear()
            binding.veilList.veil()
            binding.listInclude.emptyLayout.visibility = View.GONE
        }
        // The result reaches the fragment through the view model's LiveData, and the disposable is
        // tracked in disposables.
        disposables.add(viewModel
            .loadUsers(token, idToko, keyword, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.successGetDataKaryawan()))
    }

    private fun onRetry(){
        loadKaryawan(tkn, selectDataToko.idToko.toString(), keyword, 1)
    }

    /**
     * Marks the given row and clears the flag on every row with a different userId; onAddClick
     * passes a blank model to clear the selection.
     */
    override fun onItemSelected(position: Int, data: DataKaryawanModel) {
        try {
            data.selected = true
            adapter.items.forEach {
                if (it.userId != data.userId) it.selected = false
            }
            adapter.notifyDataSetChanged()
        }catch (ex: Exception){
            // Failures are reported to Crashlytics instead of propagating, with the first stack
            // frame's line number.
            FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.errorTag()} ${ex.message} in a file named: ${binding.root.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}"))
        }
    }

    /**
     * Keeps the row and position for the confirmation callback, then asks for confirmation.
     */
    override fun onDeleteClick(position: Int, data: DataKaryawanModel) {
        deletePosition = position
        selectedKaryawan = data
        action = "Delete"
        showInfoDialog(getString(R.string.action_del_karyawan), "Kamu yakin akan menghapus data karyawan ini ?")
    }

    override fun onInfoActionDone() {
        super.onInfoActionDone()
        // action is compared only here, so a confirmed dialog deletes only after a delete click.
        if (action == "Delete"){
            deleteKaryawan(tkn, selectedKaryawan.userId.toString())
        }
    }

    /**
     * Shares the isLoading guard with list loads, so no delete starts while a page is loading.
     */
    private fun deleteKaryawan(token: String, idUser: String) {
        if (isLoading) return

        isLoading = true
        showLoadingDialog()
        disposables.add(viewModel
            .deleteUser(token, idUser)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.createResponseObserver()))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.unauthorizedMessage.observe(this){
            binding.veilList.unVeil()
            isLoading = false
        }
        viewModel.karyawanList.observe(this){
            binding.progressBar.visibility = View.INVISIBLE
            binding.refreshLayout.isRefreshing = false
            if (it.size == 10) canLoadMore = false
            isLoading = false
            // The size is taken before clearing so the removal notification covers every old row.
            val lastSize = filteredList.size
            cancelCountdown()
            if(page == 1){
                filteredList.clear()
                adapter.notifyItemRangeRemoved(0, lastSize)
            }
            // Start index of the appended rows: with 10 rows shown and 5 arriving, the range
            // passed starts at 10 and holds 5 rows.
            val currentSize = filteredList.size
            filteredList.addAll(it)
            adapter.notifyItemRangeInserted(currentSize, it.size)
            // The empty state is checked 250 ms later, which also lifts the veil.
            Handler(Looper.getMainLooper()).postDelayed({
                showEmptyState()
            }, 250)
            if (karyawanList.isEmpty() && filteredList != karyawanList)karyawanList.addAll(filteredList)
        }
        // Removes the row from filteredList by identity and from karyawanList by userId, then
        // notifies at the stored position.
        viewModel.response.observe(this){
            dismissLoadingDialog()
            isLoading = false
            showSnackbar(binding.viewData,getString(R.string.msg_del_karyawan_success),  1500, MessageUtil.SUCCESS)
            val index = deletePosition?: 0
            filteredList.remove(selectedKaryawan)
            karyawanList.removeAll { it.userId == selectedKaryawan.userId }
            adapter.notifyItemRemoved(index)
            // Only tablets tell the host that the data changed.
            if(isTabletLayoutFlag())homeInterface?.onDataChanged()
        }
        viewModel.errorMessage.observe(this){
            isLoading = false
            dismissLoadingDialog()
            binding.refreshLayout.isRefreshing = false
            binding.progressBar.visibility = View.INVISIBLE
            // Errors keep the veil for 250 ms before showing the rows, and a null message becomes
            // an empty snackbar text.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.veilList.unVeil()
            }, 250)
            showSnackbar(binding.viewData, it ?: "", 3000, MessageUtil.DANGER)
        }
    }

    /**
     * Shows the "none added" message, or the "no match" message when a keyword is active.
     */
    private fun showEmptyState(){
        binding.veilList.unVeil()
        if (filteredList.size == 0){
            binding.listInclude.emptyLayout.visibility = View.VISIBLE
            binding.listInclude.emptyMessage.text = getString(R.string.warn_empty_karyawan_not_added)
            if (keyword != "")binding.listInclude.emptyMessage.text = getString(R.string.warn_no_karyawan)
        }else{
            binding.listInclude.emptyLayout.visibility = View.GONE
        }
    }

    /**
     * Uses the host's top margin, or 0 without a host; layout failures are reported, and
     * onTopMarginApplied runs in either case.
     */
    private fun applyTopMargin(){
        try {
            (binding.divider.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    topMargin = homeInterface?.getTopMargin()?: 0
                    binding.divider.layoutParams = this
                }
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.errorPrefix()} ${e.message} in a file named: ${KaryawanFragment::class.java.name}"))
        }
        homeInterface?.onTopMarginApplied()
    }

    private fun onOpenHome(view: View){
        homeInterface?.let {
            it.showFragment(ZendeRioFragment2.newInstance(it, false), false)
        }
    }


    private fun postTopMargin(){
        // Posted 50 ms later on the main looper rather than applied at once.
        Handler(Looper.getMainLooper()).postDelayed({
            applyTopMargin()
        }, 50)
    }

    /**
     * Both the title and the back icon lead to handleSessionTimeout.
     */
    private fun onToolbarBack(view: View) {
       handleSessionTimeout()
    }

    private fun onBackButtonClick(view: View){
        handleSessionTimeout()
    }

    /**
     * Clears the selection, then opens the add screen with the store id under "idToko".
     */
    private fun onAddClick(view: View){
        onItemSelected(-1, DataKaryawanModel())
        homeInterface?.let {
            val fragment = KaryawanAddFragment.factory(it)
            val bundle = Bundle()
            bundle.putString("idToko", selectDataToko.idToko.toString())
            fragment.arguments = bundle
            homeInterface?.pushFragment(fragment, true)
        }
    }

    /**
     * true hides the add button at once; false brings it back after 50 ms.
     */
    private fun onRefreshStateChanged(state: Boolean){
        if (state){
            binding.addButton.visibility = View.GONE
        }else{
            postDelayed({
                binding.addButton.visibility = View.VISIBLE
            }, 50)
        }
    }

    /**
     * Only the search action is consumed. It saves the typed text as the keyword and reloads page
     * 1, and other actions return false so default handling runs.
     */
    private fun onEditorAction(view: TextView, i: Int): Boolean{
        return if (i == EditorInfo.IME_ACTION_SEARCH){
            hideKeyboard()
            keyword = binding.searchInput.text.toString()
            loadKaryawan(tkn, selectDataToko.idToko.toString(), keyword, 1)
            true
        }else false
    }
}
