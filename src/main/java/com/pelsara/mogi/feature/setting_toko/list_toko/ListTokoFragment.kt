/*
 * Shows a paged list of stores from DataTokoViewModel, with search, pull to refresh, single
 * selection and delete after a confirmation dialog. Each request is an RxJava stream run on the io
 * scheduler and passed to one of the view model's observers, and results come back as LiveData
 * handled in observeViewModel. filteredTokoList backs the adapter, while tokoList keeps a copy of
 * the list that is restored when the search box is cleared. isLoading and page are set by
 * fetchTokoList and read by the observers, and tkn is assigned in onResume before the delayed
 * fetches read it.
 */
package com.pelsara.mogi.feature.setting_toko.list_toko

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.converter.AppInfo
import app.converter.NameInputFilter
import app.converter.ViewUtils
import app.graph.PreferenceHelper
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import message.MessageUtil
import app.ui.list.TokoListAdapter2
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductSearchLayoutBinding as ActivityTokoBinding
import com.pelsara.mogi.feature.data_toko.DataTokoViewModel
import com.pelsara.mogi.model.DataTokoModel
import fenroren.AddTokoFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ListTokoFragment : BaseBindingFragment<DataTokoViewModel, ActivityTokoBinding>(ActivityTokoBinding::inflate),
    RecyclerInterface<DataTokoModel> {

    companion object Factory {
        /**
         * The home interface is kept in a plain field, so it is only set when the fragment is
         * built through this factory.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): ListTokoFragment {
            val instance = ListTokoFragment()
            instance.interfaceHome = interfaceHomeMain
            return instance
        }
    }

    override fun createViewModel(): DataTokoViewModel {
        viewModel = ViewModelProvider(this)[DataTokoViewModel::class.java]
        return viewModel
    }

    /**
     * Read from preferences on each onResume and used by the fetch, delete and default-store
     * requests.
     */
    private lateinit var tkn: String
    /**
     * Holds the list without a search applied, used to refill filteredTokoList when the search
     * text is emptied.
     */
    private val tokoList = arrayListOf<DataTokoModel>()
    private var interfaceHome: HomeMainInterface? = null
    /**
     * The same list object is handed to the adapter, so every change here must be followed by an
     * adapter notify call.
     */
    private val filteredTokoList = arrayListOf<DataTokoModel>()

    private lateinit var adapter: TokoListAdapter2
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var viewModel: DataTokoViewModel

    /**
     * Set by onDeleteClick and read when the delete is confirmed and when its result arrives.
     */
    private var selectedToko = DataTokoModel()
    private var isLoading = false
    /**
     * Cleared when a response holds exactly 10 stores.
     */
    private var hasMoreData = true
    private var page = 1

    private var searchKeyword = ""
    /**
     * Only "Delete" is ever assigned, and onInfoActionDone acts only on that value.
     */
    private var pendingAction = ""
    private var deletePosition: Int? = null


    override fun onResume() {
        super.onResume()
        tkn = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        // The top margin is applied 200 ms later, after the home container is in place.
        Handler(Looper.getMainLooper()).postDelayed({
            applyTopMargin()
        }, 200)
        interfaceHome?.setNavigationVisible(true)
        loadTokoListDelayed()
    }


    /**
     * Marks the given store as selected and clears every other item whose idToko differs, then
     * redraws all rows. openAddToko passes a new empty model with position -1, so every item whose
     * idToko differs from that model's is cleared.
     */
    override fun onItemSelected(position: Int, data: DataTokoModel) {
        try {
            data.selected = true
            for (item in adapter.items) {
                if (item.idToko != data.idToko) item.selected = false
            }
            adapter.notifyItemRangeChanged(0, adapter.itemCount)

        } catch (ex: Exception) {
            // The crash report carries the error tag, the message, the view class name and the
            // line of the first stack frame.
            val error = Error(
                "${AppInfo.errorTagSelect()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"
            )
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    private fun fetchTokoList(
        token: String,
        search: String,
        page: Int = 1
    ) {
        // Drops the call while a request is running, which stops overlapping fetches from a quick
        // refresh or search.
        if (isLoading || !hasBinding())
            return

        // Stored so the tokoList observer knows whether to replace the list (page 1) or append to
        // it.
        this.page = page
        isLoading = true
        startCountdownSafely()

        if (page == 1) {
            // The copy without a search is cleared only for a request that has no search, so a
            // search keeps it.
            if (search.isEmpty()) tokoList.clear()
            binding.veilRecyclerView.veil()
            binding.viewEmpty.viewContainer.visibility = View.GONE
        }

        // Nothing is returned here, because the result reaches the tokoList, errorMessage or
        // unauthorizedMessage LiveData through the view model's observer.
        val disposable = viewModel.fetchToko(token, search, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.tokoListObserver())

        // Kept in the composite disposable so the request can be disposed together with the
        // fragment's other subscriptions.
        getCompositeDisposable().add(disposable)
    }


    override fun onBindingReady() {
        super.onBindingReady()
        loadTokoListDelayed()
        if (isTabletLayoutFlag()) {
            binding.toolbar.ivLogo.visibility = View.INVISIBLE
        } else {
            binding.viewData.setBackgroundColor(Color.WHITE)
        }
        binding.toolbar.toolbarTitle.text = getString(R.string.data_toko)

        binding.toolbar.toolbarTitle.setOnClickListener { onBackClick(it) }
        binding.toolbar.ivBack.setOnClickListener { onNavigateUpClick(it) }

        val isTablet = isTabletLayoutFlag()
        if (isTablet) {
            ViewUtils.setKeyboardVisibilityListener(requireActivity()) { isVisible -> setProgressVisible(isVisible) }
        }

        // The adapter gets filteredTokoList itself, not a copy, which is why the observers change
        // that list and then notify.
        adapter = TokoListAdapter2(requireContext(), filteredTokoList, this, interfaceHome, isTablet)
        layoutManager = LinearLayoutManager(requireContext())
        binding.veilRecyclerView.setVeilLayout(R.layout.recycler_toko_list)
        binding.veilRecyclerView.setAdapter(adapter)
        binding.veilRecyclerView.setLayoutManager(layoutManager)
        // Ten placeholder rows are shown under the veil while the first page loads.
        binding.veilRecyclerView.addVeiledItems(10)

        binding.fabAdd.setOnClickListener { openAddToko(it) }

        val nameFilter = NameInputFilter()
        val nameLength = resources.getInteger(R.integer.max_name_length)

        binding.etSearch.filters = arrayOf<InputFilter>(nameFilter, InputFilter.LengthFilter(nameLength))
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Kembalikan daftar awal saat kolom pencarian dikosongkan
                if (binding.etSearch.text.isNullOrEmpty()) searchKeyword = ""
                // ArrayList equality compares contents, so the list is rebuilt only when the shown
                // items differ from the stored copy.
                if (binding.etSearch.text.isNullOrEmpty() && filteredTokoList != tokoList) {
                    filteredTokoList.clear()
                    filteredTokoList.addAll(tokoList)
                    adapter.notifyDataSetChanged()
                    binding.viewEmpty.viewContainer.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            onSearchAction(v, actionId, event)
        }

        binding.pullToRefresh.setOnRefreshListener { refreshTokoList() }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!isTabletLayoutFlag()) {
            // Waits 150 ms before telling the home screen to switch back to the settings fragment,
            // and only on phone layouts.
            postDelayed2({
                try {
                    interfaceHome?.setCurrentFragment("com.pelsara.mogi.feature.setting_toko.SettingTokoFragment")
                } catch (ex: Exception) {
                    val error = Error(
                        "${AppInfo.errorTagSettings()} ${ex.message} in a file named: ${binding.root.javaClass.simpleName}, in line: ${ex.stackTrace[0].lineNumber}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }, 150L)
        }
    }

    fun loadTokoListDelayed() {
        // Fetches page 1 after 50 ms with the current keyword, and isLoading drops the call if a
        // request is already running.
        Handler(Looper.getMainLooper()).postDelayed({
            fetchTokoList(tkn, searchKeyword)
        }, 50L)
    }

    private fun refreshTokoList() {
        fetchTokoList(tkn, searchKeyword)
        // The refresh spinner is stopped right after the request starts, not when it finishes.
        binding.pullToRefresh.setRefreshing(false)
    }

    private fun setProgressVisible(visible: Boolean) {
        // On tablets the add button is hidden while the keyboard is open and comes back 50 ms
        // after it closes.
        if (visible)
            binding.fabAdd.visibility = View.GONE
        else
            postDelayed2({ binding.fabAdd.visibility = View.VISIBLE }, 50L)
    }

    private fun openAddToko(view: View) {
        // Clears the current selection before the add screen opens.
        onItemSelected(-1, DataTokoModel())
        interfaceHome?.let { home ->
            val addTokoFragment = AddTokoFragment.newInstance(home)
            addTokoFragment.arguments = Bundle().apply {
                putString("type", "add")
            }
            home.openFragment(addTokoFragment, false)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.unauthorizedMessage.observe(this) {
            binding.veilRecyclerView.unVeil()
            isLoading = false
        }

        viewModel.tokoList.observe(this) { list ->
            binding.progressBar.visibility = View.INVISIBLE

            // A response of exactly 10 items, such as a full page, sets the flag to false.
            if (list.size == 10) {
                hasMoreData = false
            }

            isLoading = false
            // The old count is saved before the list is cleared so the removal notice covers the
            // rows that were shown.
            val visibleItemCount = filteredTokoList.size

            cancelCountdown()

            if (page == 1) filteredTokoList.clear()
            adapter.notifyItemRangeRemoved(0, visibleItemCount)

            filteredTokoList.addAll(list)

            var defaultToko = DataTokoModel()
            var needMove = false

            // Pindahkan toko default ke posisi paling atas
            for (toko in filteredTokoList) {
                if (toko.defToko != null && toko.defToko == 1) {
                    defaultToko = toko
                    needMove = true
                }
            }

            if (needMove) {
                filteredTokoList.remove(defaultToko)
                filteredTokoList.add(0, defaultToko)
            }

            val mainHandler = Handler(Looper.getMainLooper())
            // Waits 250 ms, then redraws the list, removes the veil and shows the empty view if no
            // stores came back.
            mainHandler.postDelayed({
                adapter.notifyDataSetChanged()
                binding.veilRecyclerView.unVeil()

                if (filteredTokoList.isEmpty()) {
                    binding.viewEmpty.viewContainer.visibility = View.VISIBLE
                    binding.viewEmpty.tvEmpty.text = getString(R.string.warn_no_toko)
                }

            }, 250)

            // The copy is taken only while tokoList is empty, so a later page or search result
            // does not overwrite it.
            if (tokoList.isEmpty() && filteredTokoList != tokoList)
                tokoList.addAll(filteredTokoList)
        }

        // Runs after a delete succeeds. It reloads the default-store list, shows a success message
        // and removes the deleted store from both lists.
        viewModel.simpleResult.observe(this) {
            dismissLoadingDialog()
            setDefaultToko(tkn)
            showSnackbar(
                binding.viewData,
                getString(R.string.msg_del_toko_success),
                1500,
                MessageUtil.successType()
            )
            // Falls back to row 0 when no delete position was stored.
            val position: Int = deletePosition ?: 0
            filteredTokoList.remove(selectedToko)
            // The shown list drops the item by equality, and the stored copy drops every entry
            // with the same idToko.
            tokoList.removeAll { it.idToko == selectedToko.idToko }
            adapter.notifyItemRemoved(position)
            // On tablets the home screen is told that the data changed so other panes can update.
            if (isTabletLayoutFlag())
                interfaceHome?.onDataChanged()
        }

        viewModel.errorMessage.observe(this) {
            // Clearing isLoading here lets the next fetch go through after a failed one.
            isLoading = false
            binding.progressBar.visibility = View.INVISIBLE
            binding.pullToRefresh.setRefreshing(false)
            val bar = MessageUtil.make(
                binding.viewData,
                it ?: "",
                MessageUtil.errorType()
            )
            bar.setDuration(3000)
            bar.show()
            // The veil is removed 250 ms after the error message appears, matching the delay used
            // on success.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.veilRecyclerView.unVeil()
            }, 250)
        }
    }

    private fun onBackClick(view: View) {
        handleSessionTimeout()
    }

    private fun onNavigateUpClick(view: View) {
        handleSessionTimeout()
    }

    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action is handled, and returning true marks the event as
        // consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            searchKeyword = binding.etSearch.text.toString()
            // Searches restart from page 1, and the tokoList observer replaces the shown rows with
            // the results.
            fetchTokoList(tkn, searchKeyword)
            return true

        }
        return false
    }

    /**
     * The position and store are saved first, because the confirmation comes back later through
     * onInfoActionDone, which has no arguments.
     */
    override fun onDeleteClick(position: Int, data: DataTokoModel) {
        deletePosition = position
        selectedToko = data
        pendingAction = "Delete"
        val title = getString(R.string.action_del_toko)
        val msg = "Kamu yakin akan menghapus data toko ini ?"
        showInfoDialog(title, msg)
    }

    override fun onInfoActionDone() {
        if (pendingAction == "Delete") {
            // The store id is sent as a string, and the outcome arrives through the simpleResult
            // LiveData.
            deleteToko(tkn, selectedToko.idToko.toString())
        }
    }

    private fun deleteToko(token: String, idToko: String) {
        val disposable = viewModel.deleteToko(token, idToko)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.simpleResultObserver())

        getCompositeDisposable().add(disposable)
    }

    private fun setDefaultToko(token: String) {
        // Reloads the default-store list after a delete, and the result goes to the view model's
        // ddTokoObserver.
        val disposable = viewModel.fetchDdToko(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.ddTokoObserver())

        getCompositeDisposable().add(disposable)
    }

    private fun applyTopMargin() {
        // Assumes the view's parent is a ConstraintLayout, and the margin falls back to 0 when
        // there is no home interface.
        val layoutParams = binding.pos.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = interfaceHome?.getTopMargin() ?: 0
        binding.pos.layoutParams = layoutParams
        interfaceHome?.onLayoutAdjusted()
    }
}
