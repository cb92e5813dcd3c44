/*
 * Shows a searchable, refreshable list of units (SatuanModel) and deletes one after the user
 * confirms. loadSatuan starts every fetch, from onResume, pull-to-refresh, the keyboard search
 * action and setTokoId. The RxJava result goes to the view model's listObserver, and the
 * satuanList LiveData observer merges it into dataList, which the adapter holds by reference.
 * filteredList keeps a copy of a received list so that clearing the search box can restore it
 * without a request. Deletion takes two steps: onDeleteClick stores the row and action, and
 * onInfoActionDone sends the request once the dialog is confirmed.
 */
package calrozo

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.callback.ViewPagerInterface
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.ViewUtils
import app.graph.PreferenceHelper
import message.MessageUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.list.SatuanProductAdapter
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.RefreshListBinding2 as FragmentSatuanListBinding
import com.pelsara.mogi.feature.setting_toko.product.satuan.SatuanViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.SatuanModel
import com.pelsara.mogi.utils.GsonControl

/**
 * Implements RecyclerInterface, so the adapter calls back into onItemSelected and onDeleteClick
 * with the row position and its model.
 */
class SatuanListFragment : BaseBindingFragment<SatuanViewModel, FragmentSatuanListBinding>(
    bindingFactory = FragmentSatuanListBinding::inflate
), RecyclerInterface<SatuanModel> {
    
    companion object Factory {
        /**
         * Both interfaces are set as properties and not put into a Bundle, so an instance created
         * any other way has both null; the code reaches them through ?. or let.
         */
        fun newInstance(
            interfaceHomeMain: HomeMainInterface,
            interfaceViewPager: ViewPagerInterface
        ): SatuanListFragment {
            return SatuanListFragment().apply {
                homeInterface = interfaceHomeMain
                viewPagerInterface = interfaceViewPager
            }
        }
    }

    private lateinit var viewModel: SatuanViewModel
    private lateinit var adapter: SatuanProductAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Row index stored by onDeleteClick, used only to animate the removal; if it is null, row 0 is
     * used.
     */
    private var selectedPosition : Int? = null
    private var homeInterface: HomeMainInterface? = null
    private var viewPagerInterface: ViewPagerInterface? = null
    /**
     * Guards loadSatuan against overlapping requests; every result, error and unauthorized
     * observer resets it to false.
     */
    private var isLoading = false
    private var hasMore = true
    /**
     * Set from loadSatuan's loadMore argument, which every call here leaves at 1, so the observer
     * replaces dataList instead of appending.
     */
    private var page = 1
    /**
     * Empty until onResume or setTokoId reads it from preferences.
     */
    private var token = ""
    /**
     * Last submitted search text. It is reset when the box is emptied, so refresh and onResume
     * then reload without a filter.
     */
    private var keyword = ""

    /**
     * The adapter holds this same list, so it is only changed in place (clear/addAll/remove) and
     * always followed by a notify call.
     */
    private val dataList: ArrayList<SatuanModel> = ArrayList<SatuanModel>()
    /**
     * Holds the unfiltered snapshot, despite its name; it is restored into dataList when the
     * search box is cleared.
     */
    private val filteredList: ArrayList<SatuanModel> = ArrayList<SatuanModel>()

    /**
     * Marks which confirmation the shared info dialog belongs to; onInfoActionDone only reacts to
     * "Delete".
     */
    private var action = ""
    private var selectedModel = SatuanModel()
    private var dataToko = DataTokoModel()

    override fun createViewModel(): SatuanViewModel {
        viewModel = ViewModelProvider(this)[SatuanViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        notifyHomeRefresh()

        var isTablet = false
        // On tablet layouts, the boolean reported by the visibility listener on the root view is
        // passed to onLoadingChanged.
        if(isTabletLayoutFlag()) {
            isTablet = true
            ViewUtils.setVisibilityListener(binding.root) { isVisible -> onLoadingChanged(isVisible) }
        }

        // Inisialisasi Adapter
        adapter = SatuanProductAdapter(requireContext(),dataList,this,homeInterface,isTablet)
        layoutManager = LinearLayoutManager(requireContext())

        // Setup RecyclerView
        binding.listView.run {
            // Shows ten placeholder rows in the given layout until unVeil is called by one of the
            // observers.
            setVeilLayout(R.layout.recycler_assign_category_product_list)
            setAdapter(adapter)
            setLayoutManager(layoutManager)
            addVeiledItems(10)
        }


        binding.addButton.setOnClickListener {
            openAddPage(it)
        }

        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        binding.searchInput.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length))
        )

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // Restore the unfiltered list once the search field is cleared
                if (s.isEmpty()) keyword = ""
                // ArrayList != compares contents, so the restore only runs when the rows differ
                // from the snapshot; e.g. a search showing 2 of 12 units gets all 12 back when the
                // box is cleared.
                if(binding.searchInput.text.isNullOrEmpty() && dataList != filteredList){
                    dataList.clear()
                    dataList.addAll(filteredList)
                    adapter.notifyDataSetChanged()
                    binding.loadingInclude.emptyView.visibility = View.GONE
                }
            }
        })
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            // Search when the keyboard search action is pressed
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // hide the keyboard...
                hideKeyboard()
                keyword = binding.searchInput.text.toString()
                // Emptying dataList first makes loadSatuan take its first-page branch and show the
                // placeholders; because keyword is not empty, the snapshot in filteredList is
                // kept.
                dataList.clear()
                adapter.notifyDataSetChanged()
                loadSatuan(token,keyword)
                return@setOnEditorActionListener true
            }
            false
        }

        dataToko = GsonControl.getDataToko()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // An unauthorized response only ends the loading state and removes the placeholders; the
        // list is left as it was.
        viewModel.unauthorizedMessage.observe(this) { message ->
            isLoading = false
            binding.listView.unVeil()
        }

        // Both lists are serialised to JSON and compared as strings; an identical result skips the
        // list update and only refreshes the empty-state view after 150 ms.
        viewModel.satuanList.observe(this) { results ->
            val compareServer = Gson()
            val serverSave = compareServer.toJson(dataList)
            val serverNew = compareServer.toJson(results)

            isLoading = false
            // Nothing changed on the server, only refresh the empty state
            if (serverSave == serverNew) {
                postDelayed2({
                    binding.listView.unVeil()
                    if (dataList.size == 0){
                        binding.loadingInclude.emptyView.visibility = View.VISIBLE
                        binding.loadingInclude.emptyText.text = getString(R.string.warn_no_satuan)
                    }else{
                        binding.loadingInclude.emptyView.visibility = View.GONE
                    }
                }, 150)
                return@observe
            }


            if (results?.size == 10) {
                hasMore = false
            }

            val itemCount = dataList.size
            cancelCountdown()
            if (page == 1) {
                dataList.clear()
            }
            val beforeSize = dataList.size
            // Null items are dropped, and a null result adds nothing, so the empty view is shown
            // if the list was cleared.
            dataList.addAll(results.orEmpty().filterNotNull())

            adapter.notifyDataSetChanged()
            postDelayed2({
                binding.listView.unVeil()
                if (dataList.size == 0){
                    binding.loadingInclude.emptyView.visibility = View.VISIBLE
                    binding.loadingInclude.emptyText.text = getString(R.string.warn_no_satuan)
                }else{
                    binding.loadingInclude.emptyView.visibility = View.GONE
                }
            }, 150)

            // The snapshot is taken only while filteredList is empty, so later results, including
            // search results, do not overwrite it until loadSatuan clears it on an unfiltered
            // first page.
            if(filteredList.isEmpty() && dataList != filteredList){
                filteredList.addAll(dataList)
            }
        }

        // Completes the delete confirmed in onInfoActionDone and closes the loading dialog opened
        // by deleteSatuan.
        viewModel.deleteResult.observe(this) { results ->
            isLoading = false
            dismissLoadingDialog()
            showSnackbar(binding.viewData, getString(R.string.msg_del_satuan_success), 1500, MessageUtil.successStyle())
            // The unit chosen in onDeleteClick leaves the shown and the saved full list.
            dataList.remove(selectedModel)
            filteredList.remove(selectedModel)
            adapter.notifyItemRemoved(selectedPosition ?: 0)
            if(isTabletLayoutFlag()){
                homeInterface?.onDataChanged()
            }
        }

        // A null message is shown as an empty string; the placeholders are removed after 500 ms.
        viewModel.errorMessage.observe(this) { message ->
            dismissLoadingDialog()
            isLoading = false
            MessageUtil.showError(binding.viewData, message ?: "", 3000)
            postDelayed2({
                binding.listView.unVeil()
            }, 500)
        }
    }

    /**
     * The spinner is stopped right away and not when the response arrives; emptying dataList makes
     * loadSatuan show the placeholders in its place.
     */
    private fun onRefresh(){
        dataList.clear()
        adapter.notifyDataSetChanged()
        loadSatuan(token,keyword)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * If a request is already running, the call is dropped and not queued.
     */
    private fun loadSatuan(token: String, keyword: String, loadMore: Int = 1) {
        if (isLoading) return

        page = loadMore
        isLoading = true

        startCountdownSafely()

        // Placeholders only appear when starting from an empty first page. An unfiltered load also
        // clears the snapshot so the next result becomes the new one.
        if (page == 1 && dataList.isEmpty()) {
            if(keyword.isEmpty()){
                filteredList.clear()
            }
            binding.listView.veil()
            binding.loadingInclude.emptyView.visibility = View.GONE

        }

        // The response reaches the view model's listObserver on the main thread; this fragment
        // only sees the outcome through the LiveData observers in observeViewModel.
        getDisposables().add(
            viewModel.fetchSatuanList(token, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { responseResult ->
                    responseResult
                }
                .subscribeWith(viewModel.listObserver())
        )
    }


    /**
     * Redraws all rows. A failure is not rethrown; it is reported to Crashlytics with the app
     * info, the context class name and the line of the top stack frame.
     */
    override fun onItemSelected(position: Int, data: SatuanModel) {
        try {
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            val startMess = "${AppInfo.getInfo()} "
            val endMess = " in a file named: ${binding.root.context.javaClass.simpleName}"
            val lineE = e.stackTrace[0].lineNumber
            var finalMess = ", in line: $lineE"
            val helper = "$startMess${e.message}$endMess$finalMess"
            FirebaseCrashlytics.getInstance().recordException(Error(helper))
        }
    }

    /**
     * Nothing is deleted here; the row and model are stored for onInfoActionDone and the
     * deleteResult observer.
     */
    override fun onDeleteClick(position: Int, data: SatuanModel) {
        selectedPosition = position
        selectedModel = data

        action = "Delete"
        showInfoDialog(getString(R.string.action_del_kategori),"Kamu yakin akan menghapus data satuan ini ?")
    }

    /**
     * Runs after the info dialog is confirmed; it deletes by the stored model's idSatuan.
     */
    override fun onInfoActionDone() {
        if(action == "Delete"){
            deleteSatuan(token,selectedModel.idSatuan.toString())
        }
    }

    /**
     * Opens the loading dialog, which the deleteResult or errorMessage observer closes.
     */
    private fun deleteSatuan(token: String, idPlace: String){
        showLoadingDialog()
        getDisposables().add(
            viewModel.deleteSatuan(token,idPlace)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { responseResult ->
                    responseResult
                }
                .subscribeWith(viewModel.deleteObserver())
        )
    }

    /**
     * Does nothing when homeInterface is null; otherwise opens CalroZoFragment with empty
     * arguments.
     */
    private fun openAddPage(view: View){
        homeInterface?.let {
            val fragment = CalroZoFragment.newInstance(homeInterface!!)
            val bundle = Bundle()
            fragment.arguments = bundle
            it.openFragment(fragment,true)
        }
    }



    /**
     * Rereads the token and reloads on every resume, so data changed on another page shows when
     * returning here.
     */
    override fun onResume() {
        super.onResume()
        token = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        viewPagerInterface?.setPage(0)
        loadSatuan(token, keyword)
    }

    fun notifyHomeRefresh(){
        homeInterface?.refreshHome()
    }

    /**
     * Reloads dataToko and the token from storage, then fetches the list with the current keyword.
     */
    fun setTokoId(idToko: String){
        dataToko = GsonControl.getDataToko()
        token = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        loadSatuan(token, keyword)
    }

    /**
     * The parameter shadows the isLoading field, which stays unchanged. true hides the add button
     * at once, and false shows it again after 50 ms.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.addButton.visibility = View.GONE
        } else  {
            postDelayed2({
                binding.addButton.visibility = View.VISIBLE
            }, 50)
        }
    }

}
