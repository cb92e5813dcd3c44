/*
 * Lets the user pick one member from a searchable, skeleton-loaded list and return it as JSON to
 * the fragment that opened it. A load runs on each resume, on a search action and on
 * swipe-to-refresh, and every load goes through loadMembers into the view model's RxJava search.
 * Results come back through memberListLiveData, where they replace the adapter's list and, for an
 * unfiltered search, fill the allMembers cache. Clearing the search box restores that cache
 * without a network call. A tap sets selectedMember, and the save button posts it under
 * "pickMemberPenjualanResult" before closing.
 */
package com.pelsara.mogi.feature.setting_toko.customer

import androidx.core.os.bundleOf
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductAssignBinding as ActivityProductAssignBinding
import com.pelsara.mogi.model.MemberModel
import com.skydoves.androidveil.VeiledItemOnClickListener
import app.callback.HomeMainInterface
import app.callback.ItemListener
import app.base.BaseBindingFragment
import app.converter.NameInputFilter
import app.ui.list.MemberAdapter2
import message.MessageUtil

/**
 * The fragment is its own list listener and veil click listener, so adapter taps reach
 * onItemSelected below.
 */
class MemberAssignPenjualanActivity : BaseBindingFragment<CustomerViewModel, ActivityProductAssignBinding>(
    ActivityProductAssignBinding::inflate), ItemListener<MemberModel>, VeiledItemOnClickListener {

    private lateinit var viewModel: CustomerViewModel
    private var homeMainInterface: HomeMainInterface? = null
    private lateinit var adapter: MemberAdapter2
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by notify calls
     * rather than replaced.
     */
    private val memberList = arrayListOf<MemberModel>()
    /**
     * Guards against overlapping requests; it is reset only by the list and error observers.
     */
    private var isLoading = false
    private var hasMore = true
    private var currentPage = 1
    private var keyword = ""
    /**
     * Last unfiltered result, kept so that emptying the search box can restore the list without a
     * request.
     */
    private var allMembers = arrayListOf<MemberModel>()
    private var selectedMember = MemberModel()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var tkn: String


    override fun createViewModel(): CustomerViewModel {
        viewModel = ViewModelProvider(this).get(CustomerViewModel::class.java)
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        tkn = MultiDexApp.getPrefString("token", "")
        loadMembers(tkn, keyword)
    }

    companion object {
        /**
         * homeMainInterface is set only here; if it is null, the back actions, the add button and
         * the save button do nothing.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): MemberAssignPenjualanActivity {
            return MemberAssignPenjualanActivity().apply { this.homeMainInterface = interfaceHomeMain }
        }
    }
    private fun loadMembers(token: String, keyword: String, page: Int = 1) {
        // A request already in flight makes later calls return without doing anything, including
        // the swipe refresh.
        if (isLoading) return
        if (!hasBinding()) return
        currentPage = page
        isLoading = true
        // The countdown started here is cancelled in the list observer when results arrive.
        this.startCountdownSafely()
        // A first-page load veils the list and hides the empty view; only an unfiltered first page
        // drops the allMembers cache so it can be rebuilt from the new result.
        if (page == 1) {
            if (keyword.isEmpty())
                allMembers.clear()
            binding.veilList.veil()
            binding.emptyView.root.visibility = View.GONE
        }
        disposables.add(viewModel.searchMembers(token, keyword, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(viewModel.successGetListMember()))
    }

    // Applies the host's top offset to the divider once the layout has been laid out.
    fun updateTopMargin() {
        // The 50 ms delay lets layout finish first, and the cast assumes the divider sits in a
        // ConstraintLayout; without a host interface the margin falls back to 0.
        Handler(Looper.getMainLooper()).postDelayed({
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = homeMainInterface?.getTopMargin() ?: 0
            binding.divider.layoutParams = params
        }, 50)
    }

    override fun onBindingReady()  {
        super.onBindingReady()
        updateTopMargin()
        binding.viewData.setBackgroundColor(Color.WHITE)
        binding.toolbar.toolbarTitle.text = getString(R.string.action_pick_member)
        binding.layoutForm.visibility = View.GONE
        binding.toolbar.toolbarTitle.setOnClickListener {
            // Tablet layouts pop this fragment from the host stack, and other layouts take the
            // session-timeout path instead.
            if (isTabletLayoutFlag())
                homeMainInterface?.popFragment()
            else handleSessionTimeout()
        }
        binding.toolbar.ivBack.setOnClickListener {
            if (isTabletLayoutFlag())
                homeMainInterface?.popFragment()
            else handleSessionTimeout()
        }

        binding.fab.visibility = View.GONE
        binding.fab.setOnClickListener {
            homeMainInterface?.let { it.addFragment(CustomerAddFragment.newInstance(it), true) }
        }
        setFragmentResultListener("requestPickMemberPembelian") { _, bundle->
            val json = bundle.getString("data")
            // Preselects a member passed in by the caller; JSON that fails to parse leaves an
            // empty MemberModel.
            selectedMember = try {
                val type = object : TypeToken<MemberModel>() {}.type
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                MemberModel()
            }
        }
        binding.tvTitle.visibility = View.GONE
        binding.tvSubtitle.visibility = View.GONE
        adapter = MemberAdapter2(requireContext(), memberList, this)
        layoutManager = if (isTabletLayoutFlag()) {
            GridLayoutManager(requireContext(), 2)
        } else LinearLayoutManager(requireContext())
        binding.veilList.setVeilLayout(R.layout.recycler_member,this)
        binding.veilList.setAdapter(adapter)
        binding.veilList.setLayoutManager(layoutManager)
        binding.veilList.addVeiledItems(10)
        binding.buttonSave.text = getString(R.string.action_done_assign_member)
        // Only runs when a host interface exists; the chosen member, or an empty model if none was
        // picked, is sent as JSON before closing.
        binding.buttonSave.setOnClickListener {
            homeMainInterface?.let {
                val json = Gson().toJson(selectedMember)
                setFragmentResult("pickMemberPenjualanResult", bundleOf("data" to json))
                if (isTabletLayoutFlag())
                    homeMainInterface?.popFragment()
                else
                    handleSessionTimeout()
            }
        }
        // Search input passes through the name filter and is capped at the max_name_length
        // resource.
        binding.etName.filters = arrayOf<InputFilter>(NameInputFilter(),InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
        binding.etName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Only an emptied box acts right away: `!=` compares list contents, so the cached
                // list is copied back only if it differs from what is shown. Typed text searches
                // only on the IME search action.
                if (binding.etName.text.isNullOrEmpty()) {
                    keyword = ""
                    if (memberList != allMembers) {
                        memberList.clear()
                        memberList.addAll(allMembers)
                        adapter.notifyDataSetChanged()
                        binding.emptyView.root.visibility = View.GONE
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.etName.setOnEditorActionListener { _, actionId, _ ->
            when(actionId){
                EditorInfo.IME_ACTION_SEARCH->{
                    hideKeyboard()
                    keyword = binding.etName.text.toString()
                    loadMembers(tkn,keyword)
                    true
                }
                else->{
                    false
                }
            }
        }
        // The refresh spinner is stopped at once because the veil shows progress during the load.
        binding.swipeRefresh.setOnRefreshListener {
            loadMembers(tkn, keyword)
            binding.swipeRefresh.isRefreshing = false
        }
        binding.etName.hint=getString(R.string.hint_search_member)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.unauthorizedMessage.observe(this) {
            binding.veilList.unVeil()
        }
        // Each result ends loading and cancels the countdown.
        viewModel.memberListLiveData.observe(this) { list ->
            binding.progressBar.visibility= View.INVISIBLE
            if(list.size==10)
                hasMore=false
            else
                binding.progressBar.visibility= View.GONE
            isLoading = false
            val oldSize = memberList.size
            cancelCountdown()
            // On page 1 the old rows are removed and the new ones inserted; with 10 old rows and 7
            // new ones, the removal covers positions 0–10 and the insertion adds 7 rows at 0.
            if (currentPage == 1) {
                memberList.clear()
                adapter.notifyItemRangeRemoved(0, oldSize)
            }
            val startSize = memberList.size
            memberList.addAll(list)
            adapter.notifyItemRangeInserted(startSize, list.size)
            // The veil is lifted after 250 ms rather than at once.
            Handler(Looper.getMainLooper()).postDelayed({ binding.veilList.unVeil() }, 250)
            if (memberList.size == 0) {
                binding.emptyView.root.visibility = View.VISIBLE
                binding.emptyView.tvEmpty.text = getString(R.string.warn_no_member)
            } else {
                binding.emptyView.root.visibility = View.GONE
                // The cache is filled only from an unfiltered result while it is empty, so search
                // results never overwrite it.
                if (allMembers.isEmpty() && keyword.isEmpty()) {
                    if (memberList != allMembers)
                        allMembers.addAll(memberList)
                }
            }
        }
        // Errors clear the loading flag so the next load can start, and they show the message, or
        // an empty string if it is null, for 3000 ms.
        viewModel.errorMessage.observe(this) { msg ->
            isLoading = false
            binding.progressBar.visibility= View.INVISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ binding.veilList.unVeil() }, 250)

            MessageUtil.showSnackbar(binding.viewData, msg ?: "", 3000)
        }
    }

    override fun onItemSelected(position: Int, data: MemberModel) {
        // Clearing every item's flag first keeps the selection single; the whole range is redrawn
        // so the old highlight disappears.
        adapter.items.forEach {
            it.selected = false
        }
        data.selected = true
        this.selectedMember = data
        adapter.notifyItemRangeChanged(0, memberList.size)
    }
    /**
     * Plain clicks and veiled-item clicks are ignored; only onItemSelected changes the selection.
     */
    override fun onItemClick(position: Int, data: MemberModel) = Unit

    override fun onItemClicked(position: Int) = Unit

}
