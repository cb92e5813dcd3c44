/*
 * Lets the user pick a store from a searchable list fetched in pages, then saves that choice.
 * onBindingReady sets up the toolbar, the list, the search field and the saved store; onResume
 * reads the token and calls fetchToko. fetchToko subscribes the view model's request with
 * viewModel.tokoListObserver, and the results come back through the LiveData that observeViewModel
 * watches. listToko is the adapter's backing list. listTokoFiltered is a snapshot of the
 * unsearched results, put back when the search field is cleared. The loading flag allows only one
 * fetch at a time. Confirming the dialog stores selectedToko and publishes it as a fragment
 * result.
 */
package zenderio

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Color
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
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.binding.ActivityZendeRioBinding
import app.callback.HomeMainInterface
import app.callback.ItemListener
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.data_toko.DataTokoViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.converter.DensityUtils
import app.converter.NameInputFilter
import app.graph.PreferenceHelper
import app.ui.list.TokoPickAdapter
import message.MessageUtil

class ZendeRioFragment3 : BaseBindingFragment<DataTokoViewModel, ActivityZendeRioBinding>(ActivityZendeRioBinding::inflate),
    ItemListener<DataTokoModel> {

    /**
     * Set only by newInstance; when it is null, margins fall back to 0 and onFinish is skipped.
     */
    private var homeInterface: HomeMainInterface? = null
    private lateinit var viewModel: DataTokoViewModel
    private lateinit var adapter: TokoPickAdapter
    /**
     * True while a fetch is running; fetchToko does nothing while it is set, and each of the three
     * observers clears it.
     */
    private var loading: Boolean = false
    private lateinit var tkn: String
    /**
     * Passed to the adapter by reference, so it is changed in place and each change is followed by
     * a notify call.
     */
    private var listToko: ArrayList<DataTokoModel> = ArrayList()
    private var listTokoFiltered: ArrayList<DataTokoModel> = ArrayList()
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private var searchKeyword = ""
    /**
     * The page requested by the latest fetch; 1 means the results replace the list instead of
     * being appended.
     */
    private var page = 1
    private var hasMore: Boolean = true


    companion object Factory {

        /**
         * The interface is kept in a field, not in the arguments bundle.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): ZendeRioFragment3 {
            val fragmentZendeRioFragment = ZendeRioFragment3()
            fragmentZendeRioFragment.homeInterface = interfaceHomeMain
            return fragmentZendeRioFragment
        }

        /** The cashier home reaches newInstance through this name. */
        val FACTORY get() = this
    }


    /**
     * The chosen store, loaded from GsonControl in onBindingReady and replaced by onItemSelected.
     */
    private var selectedToko = DataTokoModel()

    override fun onBindingReady() {
        super.onBindingReady()
        // Margins are applied 50 ms later on the main looper, not right away.
        scheduleRefresh()
        if (isTabletLayoutFlag()) {
            getBinding().toolbar.toolbarBackground.visibility = View.INVISIBLE
        } else {
            getBinding().viewData.setBackgroundColor(Color.WHITE)
        }

        getBinding().toolbar.apply {
            toolbarTitle.text = getString(R.string.title_screen_setting_toko)

            toolbarTitle.setOnClickListener { onCloseClick(it) }
            ivBack.setOnClickListener { onBackClick(it) }
        }

        adapter = TokoPickAdapter(requireContext(), listToko, this)

        if (isTabletLayoutFlag()) {
            layoutManager = LinearLayoutManager(requireContext())
        } else {
            layoutManager = LinearLayoutManager(requireContext())
        }

        getBinding().rvToko.apply {
            setVeilLayout(R.layout.recycler_toko_list)
            setAdapter(this@ZendeRioFragment3.adapter)
            setLayoutManager(this@ZendeRioFragment3.layoutManager)
            // Shows ten placeholder rows until unVeil runs after data or an error arrives.
            addVeiledItems(10)
        }

        getBinding().btnDone.text = getString(R.string.action_done_assign_toko)
        getBinding().btnDone.setOnClickListener { onChangeTokoClick(it) }

        getBinding().etSearch.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))

        getBinding().etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Only clearing the field is handled here; typing fetches nothing until the search
            // action. The list is restored from the snapshot without a network call, and ArrayList
            // equality compares elements, so the restore is skipped when the contents already
            // match.
            override fun afterTextChanged(s: Editable) {
                if (getBinding().etSearch.getText().isNullOrEmpty()) {
                    searchKeyword = ""
                    if (listToko != listTokoFiltered) {
                        listToko.clear()
                        listToko.addAll(listTokoFiltered)
                        adapter.notifyDataSetChanged()
                        getBinding().emptyState.layoutEmpty.visibility = View.GONE
                    }
                }
            }
        })
        getBinding().etSearch.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }

        // Items are marked as selected only when a page arrives, by matching this idToko.
        selectedToko = GsonControl.loadSelectedToko()
        getBinding().tvSelectedToko.text = selectedToko.nmToko
    }

    // Reloads the store list with the saved token.
    override fun onResume() {
        super.onResume()
        tkn = PreferenceHelper.getString(MultiDexApp, "token", "")
        // searchKeyword is kept, so resuming re-runs the last search from page 1.
        fetchToko(tkn, searchKeyword)
    }

    fun scheduleRefresh() {
        Handler(Looper.getMainLooper()).postDelayed({
            adjustMargins()
        }, 50)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Clearing loading here lets later fetches run after an unauthorized reply.
        viewModel.unauthorizedMessage.observe(this) {
            loading = false
            cancelCountdown()
            getBinding().rvToko.unVeil()
        }
        viewModel.tokoList.observe(this) {
            getBinding().progressLoadMore.visibility = View.INVISIBLE
            if (it.size == 10) {
                hasMore = false
            } else {
                getBinding().progressLoadMore.visibility = View.GONE
            }
            loading = false
            // beforeSize is captured before clearing, so a list of 25 rows sends a removal of
            // range 0 to 25.
            val beforeSize = listToko.size
            cancelCountdown()

            if (page == 1) {
                listToko.clear()
                adapter.notifyItemRangeRemoved(0, beforeSize)
            }

            listToko.addAll(it)
            val afterSize = listToko.size
            var defaultToko = DataTokoModel()
            var hasDefault = 0
            // Marks the saved store by idToko and remembers the last item whose defToko is 1. That
            // item is then moved to the front, so [A, B, C] with C as default becomes [C, A, B].
            for (i in listToko.indices) {
                if (selectedToko.idToko == listToko[i].idToko) {
                    listToko[i].selected = true
                }
                if (listToko[i].defToko == 1) {
                    defaultToko = listToko[i]
                    hasDefault = 1
                }
            }
            if (hasDefault == 1) {
                listToko.remove(defaultToko)
                listToko.add(0, defaultToko)
            }
            adapter.notifyDataSetChanged()
            // Placeholders are removed 250 ms after the adapter is notified.
            Handler(Looper.getMainLooper()).postDelayed({
                getBinding().rvToko.unVeil()
            }, 250)

            // The snapshot is filled only while it is empty, so it captures the first result after
            // fetchToko cleared it for a page-1 fetch with an empty key.
            if (listTokoFiltered.isEmpty()) {
                if (listToko != listTokoFiltered) {
                    listTokoFiltered.addAll(listToko)
                }
            }
        }

        viewModel.errorMessage.observe(this) {
            loading = false
            cancelCountdown()
            getBinding().progressLoadMore.visibility = View.INVISIBLE
            it.let {
                // A null message is shown as an empty string.
                MessageUtil.make(getBinding().viewData, it ?: "", MessageUtil.ERROR).apply {
                    setDuration(3000)
                    show()
                    Handler(Looper.getMainLooper()).postDelayed({
                        getBinding().rvToko.unVeil()
                    }, 250)
                }
            }
        }
    }

    private fun onBackClick(v: View) {
        // The back button and the title tap both go through handleSessionTimeout.
        handleSessionTimeout()
    }

    private fun onCloseClick(v: View) {
        handleSessionTimeout()
    }

    private fun onChangeTokoClick(v: View) {
        val title = "Pindah Toko"
        val message = "Kamu yakin akan pindah toko ?"

        // Confirming this dialog triggers onInfoActionDone.
        showInfoDialog(title, message)
    }

    private fun onEditorAction(v: TextView, id: Int, event: KeyEvent?): Boolean {
        // Only the search action fetches; returning false leaves other actions to default
        // handling.
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            searchKeyword = getBinding().etSearch.getText().toString()
            fetchToko(tkn, searchKeyword)
            return true
        }

        return false
    }

    /**
     * The same JSON of selectedToko is saved under "selectDataToko" and sent as "data" in
     * "selectTokoResult". Tablets then finish through homeInterface, and phones through
     * handleSessionTimeout.
     */
    override fun onInfoActionDone() {
        super.onInfoActionDone()
        val editor = PreferenceHelper.edit(MultiDexApp)
        val stringSelectedToko = Gson().toJson(selectedToko)
        editor.putString("selectDataToko", stringSelectedToko)
        editor.apply()

        val bundle = bundleOf(
            Pair("data", stringSelectedToko)
        )
        setFragmentResult("selectTokoResult", bundle)
        if (isTabletLayoutFlag()) {
            homeInterface?.onFinish()
        } else {
            handleSessionTimeout()
        }
    }

    /**
     * Clears the selected flag on every adapter item whose idToko differs from model's, then
     * redraws the whole range.
     */
    override fun onItemSelected(position: Int, model: DataTokoModel) {
        for (i in adapter.items) {
            if (i.idToko != model.idToko) {
                i.selected = false
            }
        }
        selectedToko = model
        getBinding().tvSelectedToko.text = selectedToko.nmToko
        adapter.notifyItemRangeChanged(0, listToko.size)
    }

    /**
     * Clicks do nothing; selection goes through onItemSelected.
     */
    override fun onItemClick(position: Int, model: DataTokoModel) {

    }

    /**
     * The top margin comes from homeInterface. On tablets the bottom view gets 24 dp of padding;
     * on phones it gets the bottom margin from homeInterface instead.
     */
    private fun adjustMargins() {
        val layoutParams: ConstraintLayout.LayoutParams = getBinding().layoutHeader.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = homeInterface?.getTopMargin() ?: 0
        getBinding().layoutHeader.layoutParams = layoutParams

        if (isTabletLayoutFlag()) {
            getBinding().bottomView.updatePadding(bottom = DensityUtils.dpToPx(24))
        } else {
            val layoutParamsBottom: ConstraintLayout.LayoutParams = getBinding().bottomView.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsBottom.bottomMargin = homeInterface?.getBottomMargin() ?: 0
            getBinding().bottomView.layoutParams = layoutParamsBottom
        }
    }

    override fun createViewModel(): DataTokoViewModel {
        // The view model is kept in a field because fetchToko and observeViewModel read it, and it
        // is assigned only here.
        viewModel = ViewModelProvider(this).get(DataTokoViewModel::class.java)
        return viewModel
    }

    /**
     * Skips when a fetch is running or the binding is gone. A page-1 fetch with an empty key
     * clears the snapshot so the next result refills it, and every page-1 fetch veils the list and
     * hides the empty state. Results reach viewModel.tokoListObserver on the main thread, and the
     * subscription is added to disposables.
     */
    private fun fetchToko(accessToken: String, key: String, pageFetch: Int = 1) {
        if (!loading && hasBinding()) {
            page = pageFetch
            loading = true
            startCountdownSafely()
            if (pageFetch == 1) {
                if (key == "") {
                    listTokoFiltered.clear()
                }
                getBinding().rvToko.veil()
                getBinding().emptyState.layoutEmpty.visibility = View.GONE
            }
            disposables.add(
                viewModel.fetchToko(accessToken, key, pageFetch)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { response ->
                        response
                    }
                    .subscribeWith(viewModel.tokoListObserver())
            )
        }
    }
}
