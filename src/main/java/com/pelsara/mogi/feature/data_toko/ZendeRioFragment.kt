/*
 * Lets the user mark several stores and sends them back to the form that opened it, with Fragment
 * Result keys in both directions. Nothing loads until a "requestPickToko" result arrives: it fills
 * selectedToko, shows their names, reads the token and calls loadToko. loadToko subscribes
 * fetchToko to the view model's observer, and the tokoList LiveData observer refills the shown
 * list, marking rows whose idToko is in selectedToko. Results fetched without a keyword are copied
 * to unfilteredList, so clearing the search restores them without a request. onItemSelected
 * toggles membership by idToko.
 */
package com.pelsara.mogi.feature.data_toko

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.binding.ActivityZendeRioBinding
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.converter.NameInputFilter
import app.graph.PreferenceHelper
import app.ui.list.TokoPickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil

/**
 * Picks several stores for a form (products, product promos, employees). The form sends its current
 * stores as JSON under "requestPickToko"; the stores are then listed with those marked, a tap adds
 * or removes one, and "Pilih Toko" sends the chosen stores back as JSON under "pickTokoResult".
 */
class ZendeRioFragment : BaseBindingFragment<DataTokoViewModel, ActivityZendeRioBinding>(ActivityZendeRioBinding::inflate),
    ItemListener<DataTokoModel> {

    private var homeInterface: HomeMainInterface? = null
    private lateinit var viewModel: DataTokoViewModel
    private lateinit var adapter: TokoPickAdapter
    /**
     * Empty until the request result arrives, when it is read from preferences.
     */
    private var token = ""
    /**
     * Set by the search action and cleared when the box empties; only results fetched while it is
     * empty refresh unfilteredList.
     */
    private var searchKeyword = ""
    /**
     * Guards loadToko against overlapping requests; each of the three observers clears it.
     */
    private var isLoading = false
    /**
     * The same list instance the adapter holds, so it is changed in place with clear/addAll and
     * never reassigned.
     */
    private val tokoList = ArrayList<DataTokoModel>()
    /**
     * Copy of the last unfiltered result, used to restore the list when the search box is emptied.
     */
    private val unfilteredList = ArrayList<DataTokoModel>()
    /**
     * Replaced whole by the request result, then changed by taps; entries are matched by idToko,
     * not by object identity.
     */
    private var selectedToko = ArrayList<DataTokoModel>()

    companion object {
        /** The host is kept in a field; a recreated fragment has none and closes by going back. */
        fun newInstance(interfaceHomeMain: HomeMainInterface): ZendeRioFragment {
            // No arguments are used; the host is set straight on the instance.
            val fragment = ZendeRioFragment()
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }
    }

    override fun createViewModel(): DataTokoViewModel {
        viewModel = ViewModelProvider(this)[DataTokoViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // The list starts below the host's toolbar.
        postDelayed({
            (binding.container.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.topMargin = homeInterface?.getTopMargin() ?: 0
                binding.container.layoutParams = params
            }
        }, 50)
        // Phone layouts get a white bottom bar; the tablet layout keeps its own background.
        if (!isTabletLayout()) binding.layoutBottom.setBackgroundColor(Color.WHITE)

        binding.toolbar.toolbarTitle.text = getString(R.string.action_done_assign_toko)
        binding.toolbar.toolbarTitle.setOnClickListener { close() }
        binding.toolbar.ivBack.setOnClickListener { close() }
        binding.titleText.text = getString(R.string.action_done_assign_toko)
        binding.button.text = getString(R.string.action_done_assign_toko)
        binding.button.setOnClickListener {
            // The selection is sent even when unchanged; with nothing chosen the payload is the
            // JSON "[]".
            setFragmentResult("pickTokoResult", bundleOf("data" to Gson().toJson(selectedToko)))
            close()
        }

        // The adapter shares tokoList and reports taps to this fragment as the ItemListener.
        adapter = TokoPickAdapter(requireContext(), tokoList, this)
        binding.veilList.setVeilLayout(R.layout.recycler_toko_pick)
        binding.veilList.setAdapter(adapter)
        binding.veilList.setLayoutManager(LinearLayoutManager(requireContext()))
        // Ten placeholder rows are shown under the veil until the first result arrives.
        binding.veilList.addVeiledItems(10)

        // The stores are listed only once the form has sent the ones it already holds.
        setFragmentResultListener("requestPickToko") { _, bundle ->
            selectedToko = Gson().fromJson(bundle.getString("data"), object : TypeToken<ArrayList<DataTokoModel>>() {}.type)
                ?: ArrayList()
            showSelected()
            token = PreferenceHelper.getString(MultiDexApp, "token", "")
            loadToko()
        }

        // Input goes through NameInputFilter and is capped at the max_name_length resource.
        binding.input.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // An emptied search box brings back the unfiltered list without a request.
            override fun afterTextChanged(s: Editable) {
                // Clearing the keyword means the next swipe refresh fetches the full list.
                if (binding.input.text.isNullOrEmpty()) searchKeyword = ""
                // The != compares the two lists element by element, so the rebuild is skipped when
                // the shown list already matches the copy. The marks are re-derived because taps
                // made during a search may have changed the selection.
                if (binding.input.text.isNullOrEmpty() && tokoList != unfilteredList) {
                    for (toko in unfilteredList) {
                        toko.selected = selectedToko.any { it.idToko == toko.idToko }
                    }
                    tokoList.clear()
                    tokoList.addAll(unfilteredList)
                    adapter.notifyDataSetChanged()
                    binding.textRow.root.visibility = View.GONE
                }
            }
        })
        // Only the keyboard's search action starts a request; returning true consumes it, and
        // other actions fall through.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                searchKeyword = binding.input.text.toString()
                loadToko()
                true
            } else false
        }
        // The spinner is stopped at once; loadToko's veil shows the loading instead, unless a
        // request is already running.
        binding.swipeRefresh.setOnRefreshListener {
            loadToko()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // An unauthorized reply only ends loading and lifts the veil; the list stays as it was.
        viewModel.unauthorizedMessage.observe(this) {
            isLoading = false
            binding.veilList.unVeil()
        }
        // Each result replaces the shown list, so a later fetch drops rows from an earlier one.
        viewModel.tokoList.observe(this) { list ->
            isLoading = false
            cancelCountdown()
            binding.progressBar.visibility = View.GONE
            // Stores the form already holds are marked by idToko.
            for (toko in list) {
                toko.selected = selectedToko.any { it.idToko == toko.idToko }
            }
            tokoList.clear()
            tokoList.addAll(list)
            adapter.notifyDataSetChanged()
            // For example, after a search for "a" the copy keeps the earlier full list.
            if (searchKeyword.isEmpty()) {
                unfilteredList.clear()
                unfilteredList.addAll(list)
            }
            // 250 ms later the veil lifts, and the empty-state row shows when no store came back.
            postDelayed({
                binding.veilList.unVeil()
                binding.textRow.root.visibility = if (tokoList.isEmpty()) View.VISIBLE else View.GONE
            }, 250)
        }
        // Errors end loading and show the message for 3000 ms; the list stays as it was.
        viewModel.errorMessage.observe(this) { message ->
            isLoading = false
            binding.progressBar.visibility = View.GONE
            MessageUtil.show(binding.layoutBottom, message ?: "", 3000)
            postDelayed({ binding.veilList.unVeil() }, 250)
        }
    }

    private fun loadToko() {
        // Returns early while a request runs or once the binding is gone. Only page 1 is ever
        // asked for.
        if (isLoading || !hasBinding()) return
        isLoading = true
        startCountdownSafely()
        binding.veilList.veil()
        binding.textRow.root.visibility = View.GONE
        disposables.add(
            viewModel.fetchToko(token, searchKeyword, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.tokoListObserver())
        )
    }

    /** A tap adds the store to the selection, or takes it out when it was already chosen. */
    override fun onItemSelected(position: Int, data: DataTokoModel) {
        // Matched by idToko because rows from a new fetch are different objects from those parsed
        // out of the request JSON.
        val chosen = selectedToko.firstOrNull { it.idToko == data.idToko }
        if (chosen != null) {
            selectedToko.remove(chosen)
            data.selected = false
        } else {
            data.selected = true
            // The row object itself joins the selection, so it is what the result JSON contains.
            selectedToko.add(data)
        }
        adapter.notifyItemChanged(position)
        // Changes only the one tapped row, then refreshes the subtitle.
        showSelected()
    }

    override fun onItemClick(position: Int, data: DataTokoModel) {}

    /** The chosen stores' names, joined with ", ". */
    private fun showSelected() {
        // A null name adds an empty entry; an empty selection shows a blank subtitle.
        binding.subtitleText.text = selectedToko.joinToString(", ") { it.nmToko.orEmpty() }
    }

    private fun close() {
        val home = homeInterface
        // Closes through the host when there is one; otherwise it navigates back itself.
        if (home != null) home.closeFragment() else navigateBack()
    }
}
