/*
 * Shows a searchable, paged list of stores that the user can mark as selected, and on confirmation
 * saves the choice and hands it back to the caller. fetchPage starts a request on an IO thread and
 * hands the main-thread result to the view model's observer. The tokoList observer in
 * observeViewModel then merges each page into displayedTokos, which the adapter renders directly,
 * and re-marks the saved selection. The loading flag, page and keyword are shared between fetches,
 * observers and UI listeners, and allTokos keeps an unfiltered copy for restoring the list after a
 * search is cleared.
 */
package zenderio

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.converter.DensityUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ActivityZendeRioBinding
import com.pelsara.mogi.feature.data_toko.DataTokoViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.callback.HomeMainInterface
import app.callback.ItemListener
import message.MessageUtil
import app.ui.list.TokoPickAdapter
import app.converter.AppInfo
import app.converter.NameInputFilter

class ZendeRioFragment2 : BaseBindingFragment<DataTokoViewModel, ActivityZendeRioBinding>(
    ActivityZendeRioBinding::inflate), ItemListener<DataTokoModel> {
    companion object {
        /**
         * The host interface and the opened-from-home flag are assigned straight to fields rather
         * than to an arguments Bundle.
         */
        fun create(interfaceHomeMain: HomeMainInterface, openedFromHome: Boolean): ZendeRioFragment2 {
            val fragment = ZendeRioFragment2()
            fragment.homeInterface = interfaceHomeMain
            fragment.openedFromHome = openedFromHome
            return fragment
        }

        /** Callers open the store picker under this name. */
        fun newInstance(interfaceHomeMain: HomeMainInterface, openedFromHome: Boolean): ZendeRioFragment2 =
            create(interfaceHomeMain, openedFromHome)

        /** The search field's editor action: Search hides the keyboard and loads the typed keyword. */
        @JvmStatic
        fun handleSearchAction(fragment: ZendeRioFragment2, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Returning false for any other action leaves the key event to the editor's default
            // handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
            fragment.hideKeyboard()
            // The keyword is kept in a field so later fetches reuse the same filter.
            fragment.keyword = fragment.binding.etSearch.text.toString()
            fragment.fetchPage(fragment.token, fragment.keyword)
            return true
        }
        @JvmStatic
        fun handleSaveClick(fragment: ZendeRioFragment2, view: View) =
            fragment.showInfoDialog("Pindah Toko", "Kamu yakin akan pindah toko ?")
        @JvmStatic
        fun onPostedAction(fragment: ZendeRioFragment2) = fragment.binding.rvToko.unVeil()
    }

    /**
     * The keyboard is hidden before leaving so it does not stay open over the previous screen.
     */
    private fun hideKeyboardAndBack() {
        hideKeyboard()
        navigateBack()
    }

    private lateinit var viewModel: DataTokoViewModel
    private lateinit var adapter: TokoPickAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private var homeInterface: HomeMainInterface? = null
    private lateinit var token: String
    private var openedFromHome = false
    /**
     * fetchPage sets this, and the tokoList and errorMessage observers clear it; while it is true,
     * fetchPage returns without doing anything, so only one request runs at a time.
     */
    private var loading = false
    private var hasMore = true
    /**
     * This list is the adapter's backing list, passed by reference, so it is changed in place and
     * followed by notify calls rather than being reassigned.
     */
    private var displayedTokos = ArrayList<DataTokoModel>()
    /**
     * This is a copy of the first unfiltered result, used to restore the list when the search
     * field is emptied.
     */
    private var allTokos = ArrayList<DataTokoModel>()
    private var keyword = ""
    private var selectedToko = DataTokoModel()
    private var page = 1
    /**
     * A value of -1 means no row is marked; it is always range-checked against adapter.items
     * before use.
     */
    private var selectedIndex = -1

    fun requestTokos(token: String) {
        val disposables = getCompositeDisposable()
        // Users whose idRole equals 101 go through fetchDdToko and everyone else through
        // fetchDdTokoUser; both results go to the same ddTokoObserver.
        val observable = if (GsonControl.getUserData().idRole == 101) {
            viewModel.fetchDdToko(token)
        } else {
            viewModel.fetchDdTokoUser(token)
        }
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { it }
            .subscribeWith(viewModel.ddTokoObserver()))
    }

    private fun fetchPage(token: String, keyword: String, page: Int = 1) {
        // The method skips the call while a request is running or after the view binding is gone,
        // since the code below touches views.
        if (loading || !hasBinding()) return
        this.page = page
        loading = true
        startCountdownSafely()
        // Page 1 starts a new list: allTokos is cleared only for an empty keyword, so a keyword
        // search keeps the unfiltered snapshot for later restoring.
        if (page == 1) {
            if (keyword.isEmpty()) {
                allTokos.clear()
            }
            binding.rvToko.veil()
            binding.emptyState.emptyContainer.visibility = View.GONE
        }
        val disposables = getCompositeDisposable()
        // The request runs on Schedulers.io, and results are delivered on the main thread to
        // tokoListObserver.
        val observable = viewModel.fetchToko(token, keyword, page).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).map { it }
        disposables.add(observable.subscribeWith(viewModel.tokoListObserver()))
    }

    override fun onStart() {
        super.onStart()
        // The token is re-read on every start; a missing preference becomes an empty string.
        token = MultiDexApp.sharedPref.getString("token", "") ?: ""
        fetchPage(token, keyword)
    }

    override fun onItemSelected(i: Int, dataTokoModel: DataTokoModel) {
        try {
            // The previous row is unmarked only if its index still fits the current items, since a
            // search may have shortened the list.
            if (selectedIndex in adapter.items.indices) {
                adapter.items[selectedIndex].selected = false
            }
            adapter.items[i].selected = true
            selectedToko = dataTokoModel
            binding.tvSelectedToko.text = selectedToko.nmToko
            if (selectedIndex in adapter.items.indices) {
                adapter.notifyItemChanged(selectedIndex)
            }
            // Both the old and the new rows are rebound, so one shows as cleared and the other as
            // checked.
            adapter.notifyItemChanged(i)
            selectedIndex = i
        } catch (e: IndexOutOfBoundsException) {
            // An index outside the current items is recorded to Crashlytics instead of crashing
            // the selection tap.
            FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.selectItemTag()} ${e.message} in a file named: ${
                binding.root.javaClass.name}" + ", in line: ${e.stackTrace.first().lineNumber}"))
        }
    }

    override fun onInfoActionDone() {
        super.onInfoActionDone()
        val editor = MultiDexApp.sharedPref.edit()
        // The same JSON of selectedToko is stored under "selectDataToko" and sent as the "data"
        // entry of the "selectTokoResult" fragment result.
        editor.putString("selectDataToko", Gson().toJson(selectedToko))
        editor.apply()
        setFragmentResult("selectTokoResult", bundleOf("data" to Gson().toJson(selectedToko)))
        showSnackbar(requireView(), "Berhasil pindah toko", 1500, MessageUtil.successType())
        // On a tablet the host closes its detail pane; on a phone the fragment navigates back.
        if (isTabletLayoutFlag()) {
            homeInterface?.closeDetail()
        } else {
            hideKeyboardAndBack()
        }
    }

    override fun createViewModel(): DataTokoViewModel {
        viewModel = ViewModelProvider(this).get(DataTokoViewModel::class.java)
        return viewModel
    }

    override fun onItemClick(i: Int, dataTokoModel: DataTokoModel) {}

    override fun onBindingReady() {
        super.onBindingReady()
        postInitialSetup()

        if (isTabletLayoutFlag()) {
            binding.toolbar.toolbarContainer.visibility = View.INVISIBLE
        } else {
            binding.viewData.setBackgroundColor(-1)
        }
        binding.toolbar.toolbarTitle.text = getString(R.string.title_screen_setting_toko)
        binding.toolbar.ivBack.setOnClickListener {
            hideKeyboardAndBack()
        }
        binding.toolbar.toolbarTitle.setOnClickListener {
            hideKeyboardAndBack()
        }
        // The adapter shares displayedTokos, and this fragment receives its selection callbacks.
        adapter = TokoPickAdapter(requireContext(), displayedTokos, this)
        layoutManager = LinearLayoutManager(requireContext())

        binding.rvToko.let {
            it.setVeilLayout(R.layout.recycler_toko_list)
            it.setAdapter(adapter)
            it.setLayoutManager(layoutManager)
            // Ten placeholder rows are shown while the list is veiled.
            it.addVeiledItems(10)
        }

        binding.btnAssign.let {
            it.text = getString(R.string.action_done_assign_toko)
            it.setOnClickListener {
                showInfoDialog("Pindah Toko", "Kamu yakin akan pindah toko ?")
            }
        }

        binding.etSearch.let {
            it.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    if (editable.isEmpty()) keyword = ""
                    // An empty search restores the full, unfiltered list
                    if (binding.etSearch.text.isNullOrEmpty() && displayedTokos != allTokos) {
                        displayedTokos.clear()
                        displayedTokos.addAll(allTokos)
                        adapter.notifyDataSetChanged()
                        binding.emptyState.emptyContainer.visibility = View.GONE
                    }
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                    this.keyword = binding.etSearch.text.toString()
                    fetchPage(this.token, this.keyword)
                    true
                } else false
            }
        }

        // The previously saved store is loaded first so incoming pages can mark it through the
        // idToko match.
        selectedToko = GsonControl.getSelectedToko()
        binding.tvSelectedToko.text = selectedToko.nmToko

        // The refresh spinner is cleared immediately, while the fetch runs 250 ms later on the
        // posted callback.
        binding.swipeRefresh.setOnRefreshListener {
            postDelayed2({
                page += 1
                fetchPage(token, keyword)
            }, 250)
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        // On phones opened from home, the host menu is hidden 150 ms after resume; any failure is
        // recorded rather than thrown.
        if (!isTabletLayoutFlag()) {
            postDelayed2({
                try {
                    if (openedFromHome) homeInterface?.setMenuVisible(false)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.resumeTag()} ${e.message} in a file named: ${
                        binding.root.javaClass.name}" + ", in line: ${e.stackTrace.first().lineNumber}"))
                }
            }, 150)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.unauthorizedMessage.observe(this) {
            binding.rvToko.unVeil()
        }

        viewModel.tokoList.observe(this) { list: ArrayList<DataTokoModel> ->
            requestTokos(token)
            binding.progressLoadMore.visibility = View.INVISIBLE

            if (list.size == 10) {
                hasMore = false
            } else {
                binding.progressLoadMore.visibility = View.GONE
            }

            loading = false

            val oldSize = displayedTokos.size

            cancelCountdown()
            // On page 1 the old rows are removed before the new page is appended.
            if (page == 1) {
                displayedTokos.clear()
                adapter.notifyItemRangeRemoved(0, oldSize)
            }

            // For example, with 10 rows shown and a 10-item page 2, firstNewItem is 10, so rows
            // 0–9 are rebound and rows 10–19 are inserted.
            val firstNewItem = displayedTokos.size
            displayedTokos.addAll(list)

            // Every row whose idToko equals the saved store is marked; if more than one row
            // matches, selectedIndex ends at the last match.
            for (i in displayedTokos.indices) {
                if (selectedToko.idToko == displayedTokos[i].idToko) {
                    displayedTokos[i].selected = true
                    selectedIndex = i
                }
            }

            adapter.notifyItemRangeChanged(0, firstNewItem)
            adapter.notifyItemRangeInserted(firstNewItem, list.size)

            // The veil is lifted 250 ms later, and the empty-state message appears only when no
            // rows were loaded.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.rvToko.unVeil()
                if (displayedTokos.size == 0) {
                    binding.emptyState.emptyContainer.visibility = View.VISIBLE
                    binding.emptyState.tvEmptyMessage.text = getString(R.string.warn_no_toko)
                } else {
                    binding.emptyState.emptyContainer.visibility = View.GONE
                }
            }, 250)

            // Keep the first complete result as the unfiltered list
            if (allTokos.isEmpty() && displayedTokos != allTokos) {
                allTokos.addAll(displayedTokos)
            }
        }

        // Clearing loading here lets the next fetchPage call proceed after a failed request.
        viewModel.errorMessage.observe(this) { message: String? ->
            loading = false
            binding.progressLoadMore.visibility = View.INVISIBLE

            val snackbarMessage = MessageUtil.make(binding.viewData, message ?: "", MessageUtil.errorType())
            snackbarMessage.setDuration(3000)
            snackbarMessage.show()

            Handler(Looper.getMainLooper()).postDelayed({
                binding.rvToko.unVeil()
            }, 250)
        }
    }

    /**
     * The layout changes run 50 ms later on the main thread, and any exception, such as a failed
     * cast of the layout params, is recorded to Crashlytics.
     */
    fun postInitialSetup() {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // Push the content below the host's header and pad the bottom on tablets
                val params = binding.layoutContainer.layoutParams as ConstraintLayout.LayoutParams
                // If there is no host interface, the top margin falls back to 0.
                params.topMargin = homeInterface?.getTopOffset() ?: 0
                binding.layoutContainer.layoutParams = params
                if (isTabletLayoutFlag()) {
                    val bottomView = binding.bottomView
                    bottomView.setPadding(bottomView.paddingLeft, bottomView.paddingTop, bottomView.paddingRight,
                        DensityUtils.dpToPx(24))
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(Error("${AppInfo.layoutTag()} ${e.message} in a file named: ${
                    ZendeRioFragment2::class.java.name}"))
            }
        }, 50)
    }
}
