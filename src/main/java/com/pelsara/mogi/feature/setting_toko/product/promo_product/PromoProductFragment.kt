/*
 * Shows a shop's promo list in a veiled recycler, requesting pages through the view model's RxJava
 * calls and receiving results through the LiveData observed in observeViewModel. onResume and
 * setShopId read the token from preferences and call loadPromoList. The promoListData observer
 * merges each result into promoItems, which the adapter shares by reference, and keeps
 * filteredPromos as a snapshot that the search field restores. A delete goes from onDeleteClick,
 * which stores the target, through the dialog's onInfoActionDone to deletePromo, and the
 * deleteResult observer then removes the row. isLoading is set before each request and cleared by
 * the observers and onPause, so a second request is refused while one is pending.
 */
package com.pelsara.mogi.feature.setting_toko.product.promo_product

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.list.PromoAdapter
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.callback.ViewPagerInterface
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.AbstractSearchListBinding as FragmentProductPromoBinding
import com.pelsara.mogi.model.DataPromoModel
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.utils.GsonControl
import app.converter.AppInfo
import app.converter.ViewUtils
import helper.SnackbarHelper
import app.converter.NameInputFilter
import message.MessageUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PromoProductFragment : BaseBindingFragment<ProductPromoProductViewModel, FragmentProductPromoBinding>(
    FragmentProductPromoBinding::inflate
), RecyclerInterface<DataPromoModel> {

    // ─── State ───────────────────────────────────────────────────────────
    private lateinit var viewModel: ProductPromoProductViewModel
    /**
     * Built in onBindingReady over promoItems itself, so changing promoItems and then calling a
     * notify method is how the visible list changes.
     */
    private lateinit var adapter: PromoAdapter
    /**
     * First set in onResume or setShopId; onRefresh, onSearchAction and onInfoActionDone read it,
     * so they need one of those to have run first.
     */
    private lateinit var token: String
    /**
     * Last submitted search text; set only by the IME search action and reset to empty when the
     * search field is cleared.
     */
    private var keyword = ""
    /**
     * Empty means no shop chosen yet; onResume then fills it from the selected shop, falling back
     * to empty when that shop's id is null.
     */
    private var shopId = ""

    private var filteredPromos = arrayListOf<DataPromoModel>()
    /**
     * Rows the adapter shows; a page-1 result replaces them and later pages are appended.
     */
    private val promoItems = arrayListOf<DataPromoModel>()

    /**
     * Set to "Delete" by onDeleteClick; onInfoActionDone acts only on that value.
     */
    private var pendingAction = ""
    /**
     * Position and item of the row awaiting deletion, read by the deleteResult observer after the
     * request succeeds.
     */
    private var selectedIndex: Int? = null
    private var selectedPromo: DataPromoModel? = null
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Set only through newInstance; while null, every call made through them with ?. is skipped.
     */
    private var homeInterface: HomeMainInterface? = null
    private var viewPagerInterface: ViewPagerInterface? = null

    // ─── Pagination ──────────────────────────────────────────────────────
    private var isLoading = false
    private var hasMore = true
    /**
     * Page of the request in flight, so the list observer knows whether to replace the list (page
     * 1) or append to it.
     */
    private var pageNumber = 1

    /**
     * Returns early while any request is pending; otherwise shows the loading dialog, which the
     * deleteResult or errorMessage observer dismisses when it clears isLoading.
     */
    private fun deletePromo(token: String, itemId: String) {
        if (isLoading) return
        isLoading = true
        showLoadingDialog()
        // Work runs on the io scheduler and results arrive on the main thread, so observers can
        // touch views; the disposable joins disposables for later disposal.
        disposables.add(
            viewModel.deletePromo(token, itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.deletePromoObserver)
        )
    }

    private fun loadPromoList(tokenUser: String, shopId: String, searchKey: String, pageNum: Int = 1) {
        // When this returns early, pageNumber and the veil are left unchanged.
        if (isLoading || !hasBinding()) return
        pageNumber = pageNum
        isLoading = true
        startCountdownSafely()

        // The skeleton veil appears only for a first page over an empty list; refresh and search
        // clear promoItems first, so they get it. With no keyword the snapshot is also emptied, so
        // the next result rebuilds it.
        if (pageNum == 1 && promoItems.isEmpty()) {
            if (searchKey.isEmpty()) {
                filteredPromos.clear()
            }
            binding.veilRecyclerView.veil()
            binding.viewEmpty.layoutEmpty.visibility = View.GONE
        }

        disposables.add(
            viewModel.getPromoList(tokenUser, shopId, searchKey, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.promoListObserver)
        )
    }

    // ──────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────────────────────────────
    override fun onResume() {
        super.onResume()

        adjustListPadding()

        if (shopId.isEmpty()) {
            shopId = GsonControl.getSelectedToko().idToko ?: ""
        }
        // Missing token falls back to an empty string; the list reloads from page 1 with the
        // current keyword on every resume.
        token = MultiDexApp.preferences.getString("token", "")
        loadPromoList(token, shopId, keyword)

        viewPagerInterface?.setCurrentPage(1)
    }

    /**
     * Marks the given item and clears every other item whose idPromo differs. For example, the
     * blank item from onAddButtonClick has an empty id, so all items with a non-empty id are
     * deselected. Any exception is sent to Crashlytics with the line of its first stack frame.
     */
    override fun onItemSelected(position: Int, data: DataPromoModel) {
        try {
            data.selected = true

            adapter.items.forEach {
                if (it.idPromo != data.idPromo) {
                    it.selected = false
                }
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            val errorMessage = "${AppInfo.errorTag()} ${e.message} in a file named: ${SnackbarHelper.fileNameOf(binding.root)}, in line: ${e.stackTrace[0].lineNumber}"
            FirebaseCrashlytics.getInstance().recordException(Error(errorMessage))
        }
    }

    /**
     * Sets the recycler's bottom margin and padding to nav bar height plus the add button's height
     * and margins, so the last rows can scroll clear of both. For example, nav 48, button 56,
     * bottom margin 16 and top margin 0 give 120. Nothing changes when homeInterface or its height
     * is null.
     */
    fun adjustListPadding() {
        try {
            val params = binding.fabAdd.layoutParams as ConstraintLayout.LayoutParams
            homeInterface?.getBottomNavHeight()?.let { navBarHeight ->
                val mParams = binding.veilRecyclerView.layoutParams as FrameLayout.LayoutParams
                mParams.bottomMargin = params.height + navBarHeight + params.bottomMargin + params.topMargin
                binding.veilRecyclerView.setPadding(
                    binding.veilRecyclerView.paddingLeft,
                    binding.veilRecyclerView.paddingTop,
                    binding.veilRecyclerView.paddingRight,
                    navBarHeight + params.height + params.bottomMargin + params.topMargin
                )
            }
        } catch (e: Exception) {
            val errorMessage = "${AppInfo.errorTitle()} ${e.message} in a file named: ${PromoProductFragment::class.java.name}"
            FirebaseCrashlytics.getInstance().recordException(Error(errorMessage))
        }
    }

    /**
     * Stores the id even when loadPromoList ignores the call because a request is pending, so the
     * next onResume still uses this shop.
     */
    fun setShopId(idToko: String) {
        shopId = idToko
        token = MultiDexApp.preferences.getString("token", "")
        loadPromoList(token, idToko, keyword)
    }

    override fun onPause() {
        super.onPause()
        // Clearing isLoading here keeps a request cut off by the pause from blocking the load that
        // onResume starts.
        cancelCountdown()
        isLoading = false
    }

    // ──────────────────────────────────────────────────────────────────────
    // ViewModel factory
    // ──────────────────────────────────────────────────────────────────────
    override fun createViewModel(): ProductPromoProductViewModel {
        // Kept in the field because every request and observer below goes through it.
        viewModel = ViewModelProvider(this).get(ProductPromoProductViewModel::class.java)
        return viewModel
    }

    // ──────────────────────────────────────────────────────────────────────
    // Observers
    // ──────────────────────────────────────────────────────────────────────
    override fun observeViewModel() {
        super.observeViewModel()

        // An unauthorized result only removes the veil; the list and isLoading are left as they
        // are.
        viewModel.unauthorizedMessage.observe(this) {
            binding.veilRecyclerView.unVeil()
        }

        // Compares old and new lists as Gson JSON. When they match, for example a resume that
        // returns the rows already shown, the adapter is not notified and only the veil and empty
        // state are updated.
        viewModel.promoListData.observe(this) { items: List<DataPromoModel> ->
            // Cek apakah data sama persis dengan yang sudah ada
            val gson = Gson()
            val oldJson = gson.toJson(promoItems)
            val newJson = gson.toJson(items)
            // Cleared before the early return so both paths release the request guard.
            isLoading = false

            if (oldJson == newJson) {
                postDelayed2(Runnable {
                    binding.veilRecyclerView.unVeil()
                    if (promoItems.size == 0) {
                        binding.viewEmpty.layoutEmpty.visibility = View.VISIBLE
                        binding.viewEmpty.tvEmpty.text = getString(R.string.warn_no_promo)
                    } else {
                        binding.viewEmpty.layoutEmpty.visibility = View.GONE
                    }
                }, 150L)
                return@observe
            }
            if (items.size == 10) {
                hasMore = false
            }
            promoItems.size
            cancelCountdown()

            // For example, a page-1 result of 3 items over 5 shown leaves 3; a page-2 result of 3
            // leaves 8.
            if (pageNumber == 1) {
                promoItems.clear()
            }

            promoItems.size
            promoItems.addAll(items)
            adapter.notifyDataSetChanged()

            // Unveils and shows or hides the empty message 150 ms later, from the final size of
            // promoItems.
            postDelayed2(Runnable {
                binding.veilRecyclerView.unVeil()
                if (promoItems.size == 0) {
                    binding.viewEmpty.layoutEmpty.visibility = View.VISIBLE
                    binding.viewEmpty.tvEmpty.text = getString(R.string.warn_no_promo)
                } else {
                    binding.viewEmpty.layoutEmpty.visibility = View.GONE
                }
            }, 150L)

            // This keeps a snapshot of the list. It is renewed on every unfiltered result, or taken
            // while the snapshot is empty, and the search field restores it when its text is cleared.
            if (keyword.isEmpty() || filteredPromos.isEmpty()) {
                filteredPromos.clear()
                filteredPromos.addAll(promoItems)
            }
        }

        // Runs only after a successful delete; the loading dialog shown by deletePromo is
        // dismissed here.
        viewModel.deleteResult.observe(this) { response: SimpleResponseModel ->
            isLoading = false
            dismissLoadingDialog()

            val text = getString(R.string.msg_del_promo_success)
            showSnackbar(binding.viewData, text, 1500, MessageUtil.successColor())

            // Removes by object from promoItems and by id from the snapshot, so clearing the
            // search cannot restore the deleted promo. A null selectedIndex animates removal at
            // position 0.
            val removedPos = selectedIndex ?: 0
            promoItems.remove(selectedPromo)
            filteredPromos.removeAll { it.idPromo == selectedPromo?.idPromo }
            adapter.notifyItemRemoved(removedPos)

            // Update panel detail jika dual panel
            if (isTabletLayoutFlag()) {
                // In the tablet layout the home screen is refreshed so its detail panel stops
                // showing the deleted promo.
                homeInterface?.refreshHome()
            }
        }

        viewModel.errorMessage.observe(this) { msg: String? ->
            isLoading = false
            dismissLoadingDialog()
            // A null message is shown as an empty string; the veil is lifted after 500 ms.
            MessageUtil.show(binding.viewData, msg ?: "", 3000)
            postDelayed2(Runnable { binding.veilRecyclerView.unVeil() }, 500L)
        }
    }

    /**
     * Clears the selection, then opens the add screen with the shop id as "idToko"; nothing opens
     * when homeInterface is null.
     */
    private fun onAddButtonClick(view: View) {
        onItemSelected(-1, DataPromoModel("", "", 0, ""))
        homeInterface?.let { homeInterface ->
            val nextFragment: Fragment = ProductPromoProductAddFragment.newInstance(homeInterface)

            val args = Bundle()
            args.putString("idToko", shopId)
            nextFragment.arguments = args

            this.homeInterface?.openFragment(nextFragment, true)
        }
    }

    /**
     * Fed keyboard visibility by the listener set in onBindingReady in the tablet layout: hides
     * the add button while the keyboard is shown and shows it again 50 ms after it closes.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            binding.fabAdd.visibility = View.GONE
        } else {
            postDelayed2(Runnable {
                binding.fabAdd.visibility = View.VISIBLE
            }, 50L)
        }
    }

    /**
     * The spinner always stops; while a request is pending the list is left untouched.
     */
    private fun onRefresh() {
        if (!isLoading) {
            promoItems.clear()
            adapter.notifyDataSetChanged()
            loadPromoList(token, shopId, keyword)
        }
        binding.pullToRefresh.isRefreshing = false
    }

    /**
     * Reacts only to the IME search action and returns true to consume it; clearing promoItems
     * first makes loadPromoList show the veil.
     */
    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            keyword = binding.etSearch.text.toString()
            promoItems.clear()
            loadPromoList(token, shopId, keyword)
            true
        } else false
    }


    /**
     * Only records the target and asks for confirmation; the request is sent from
     * onInfoActionDone.
     */
    override fun onDeleteClick(position: Int, data: DataPromoModel) {
        selectedIndex = position
        selectedPromo = data
        pendingAction = "Delete"

        val dialogTitle = getString(R.string.action_del_promo)
        val dialogMessage = "Kamu yakin akan menghapus data promo ini ?"

        showInfoDialog(dialogTitle, dialogMessage)
    }

    override fun onBindingReady() {
        super.onBindingReady()
        adjustListPadding()

        val isDualPanel = isTabletLayoutFlag().also {
            if (it) {
                ViewUtils.setKeyboardVisibilityListener(requireActivity()) { visible -> onLoadingChanged(visible) }
            }
        }

        // Adapter and layout manager are created here, so list updates need onBindingReady to have
        // run.
        adapter = PromoAdapter(requireContext(), promoItems, this, homeInterface, isDualPanel)
        layoutManager = LinearLayoutManager(activity)

        with(binding.veilRecyclerView) {
            setVeilLayout(R.layout.recycler_promo_list)
            setAdapter(adapter)
            setLayoutManager(layoutManager)
            // Ten placeholder rows show while veiled.
            addVeiledItems(10)
        }

        // Hide the add button while scrolling down
        binding.veilRecyclerView.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy is a downward scroll, which hides the add button; any other scroll
                // shows it.
                if (dy > 0) {
                    binding.fabAdd.visibility = View.GONE
                } else {
                    binding.fabAdd.visibility = View.VISIBLE
                }
            }
        })

        //USER ACTION
        binding.fabAdd.setOnClickListener { this.onAddButtonClick(it) }
        binding.pullToRefresh.setOnRefreshListener { this.onRefresh() }

        //TOOL BAR ACTION
        binding.etSearch.filters = arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_name_length)))
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // On an empty field the keyword is reset and, if the lists differ element by element,
            // the shown rows are replaced with the unfiltered snapshot.
            override fun afterTextChanged(editable: Editable) {
                if (binding.etSearch.text.isNullOrEmpty()) {
                    keyword = ""
                    if (promoItems != filteredPromos) {
                        promoItems.clear()
                        promoItems.addAll(filteredPromos)
                        adapter.notifyDataSetChanged()
                        binding.viewEmpty.layoutEmpty.visibility = View.GONE
                    }
                }
            }
        })
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            this.onSearchAction(v, actionId, event)
        }
    }

    override fun onInfoActionDone() {
        if (pendingAction == "Delete") {
            // Sends the id stored by onDeleteClick; a null id becomes the text "null".
            deletePromo(token, selectedPromo?.idPromo.toString())
        }
    }

    companion object {
        // ──────────────────────────────────────────────────────────────────
        // Factory
        // ──────────────────────────────────────────────────────────────────
        fun newInstance(
            interfaceHomeMain: HomeMainInterface,
            interfaceViewPager: ViewPagerInterface
        ): PromoProductFragment {
            // The two interfaces are set only here, so fragments not created through this factory
            // have them null.
            val fragment = PromoProductFragment()
            fragment.homeInterface = interfaceHomeMain
            fragment.viewPagerInterface = interfaceViewPager
            return fragment
        }
    }
}
