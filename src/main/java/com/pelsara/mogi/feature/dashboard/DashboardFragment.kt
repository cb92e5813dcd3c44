/*
 * Shows a tabbed dashboard whose pages are filtered by a store chosen from a spinner.
 * onBindingReady builds the tab titles from tabType. It then uses an IO coroutine and main-thread
 * coroutines to wire a TitleAdapter navigator, a DashboardPagerAdapter and the store spinner. The
 * spinner is filled after about 250 ms and the pager is attached after about 500 ms. The selected
 * store (dataToko) and the visible page (currentPage) are shared state: a spinner change sends the
 * store to the current page, and a page change sends the current store to the new page. The host
 * HomeMainInterface supplies insets and controls the header and bottom bar.
 */
package com.pelsara.mogi.feature.dashboard

import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TokoAdapter
import app.base.BaseBindingFragment
import app.binding.PagerSpinnerBinding as FragmentDashboardBinding
import app.converter.AppInfo
import app.ui.pager.DashboardPagerAdapter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.callback.HomeMainInterface
import message.MessageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class DashboardFragment : BaseBindingFragment<DashboardViewModel, FragmentDashboardBinding>(DashboardInflater) {
    private lateinit var viewModel: DashboardViewModel
    /**
     * 1 gives the "Penjualan" tab, 2 the "Pembelian" tab, and any other value both. "Barang" is
     * always added after them, and the value is also passed to the pager adapter as its mode.
     */
    var tabType = 1
    /**
     * Page that a spinner change sends its store to; onPageScrolled and onPageSelected both update
     * it.
     */
    private var currentPage = 0
    private var tokoAdapter: TokoAdapter? = null
    private lateinit var dataToko: DataTokoModel
    /**
     * Only "Keluar" triggers sign-out in onInfoActionDone, so the empty default does nothing.
     */
    private var pendingAction: String = ""
    private var pagerAdapter: DashboardPagerAdapter? = null
    private var homeInterface: HomeMainInterface? = null

    companion object {
        /**
         * Sets tabType and the host callback as plain fields, and both must be set before
         * onBindingReady reads them.
         */
        fun newInstance(tabType: Int, interfaceHomeMain: HomeMainInterface): DashboardFragment {
            val fragment = DashboardFragment()
            fragment.tabType = tabType
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }

        /** The home screens open the dashboard under this name. */
        fun create(tabType: Int, interfaceHomeMain: HomeMainInterface): DashboardFragment = newInstance(tabType, interfaceHomeMain)
    }

    override fun createViewModel(): DashboardViewModel {
        // observeViewModel reads this lateinit field, so this method must run first or that access
        // throws.
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // Returning false leaves the touch unconsumed, so the view still handles it after the
        // header is collapsed.
        binding.viewData.setOnTouchListener { _, _ ->
            homeInterface?.setHeaderCollapsed(true)
            false
        }
        adjustLayoutMargins()
        // Default filter with an empty id, matching the first spinner entry that populateStores
        // adds.
        dataToko = DataTokoModel("", "Semua Toko")
        // Kept invisible until the spinner is filled in the 250 ms block.
        binding.contentLayout.visibility = View.INVISIBLE
        val titles = arrayListOf<String>()
        // For tabType 2 the tabs are ["Pembelian", "Barang"], and for 3 they are ["Penjualan",
        // "Pembelian", "Barang"].
        when (tabType) {
            1 -> titles.add("Penjualan")
            2 -> titles.add("Pembelian")
            else -> {
                titles.add("Penjualan")
                titles.add("Pembelian")
            }
        }
        titles.add("Barang")
        CoroutineScope(Dispatchers.IO).launch {
            val userData = GsonControl.instance.userLogin
            val navigator = CommonNavigator(requireContext())
            navigator.setAdapter(TitleAdapter(titles, this@DashboardFragment))
            pagerAdapter = DashboardPagerAdapter(this@DashboardFragment)
            pagerAdapter?.homeInterface = homeInterface
            pagerAdapter?.mode = tabType
            // View changes are posted to the main thread, and this limit is raised to 3 later when
            // the adapter is attached.
            launch(Dispatchers.Main) {
                binding.viewPager.offscreenPageLimit = 1
            }
            binding.spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The item is a DataTokoModel because populateStores fills TokoAdapter only
                    // with those.
                    dataToko = adapterView!!.getItemAtPosition(position) as DataTokoModel
                    pagerAdapter?.dispatchData(currentPage, dataToko)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            })
            launch(Dispatchers.Main) {
                delay(250)
                // Skips the update if the fragment is leaving or detached, since requireContext
                // throws when it is not attached.
                if (isRemoving) return@launch
                if (!isAdded) return@launch
                tokoAdapter = TokoAdapter(requireContext(), arrayListOf())

                binding.spinner.setAdapter(tokoAdapter)
                try {
                    val lp = binding.divider.layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = homeInterface?.topInset() ?: 0
                    binding.divider.layoutParams = lp
                } catch (er: Exception) {
                    // Records the failure to Crashlytics with the app name, message and class
                    // name, then setup continues.
                    FirebaseCrashlytics.getInstance().recordException(
                        Error(
                            "${AppInfo.instance.appName} ${er.message} in a file named: ${this.javaClass.name}"
                        )
                    )
                }
                homeInterface?.let {
                    binding.viewPager.setPadding(
                        binding.viewPager.paddingLeft,
                        binding.viewPager.paddingTop,
                        binding.viewPager.paddingRight,
                        it.bottomInset()
                    )
                }
                // userData was read on the IO dispatcher before this block, so its store list is
                // the one from that moment.
                populateStores(userData.toko)
                binding.contentLayout.visibility = View.VISIBLE
            }
            launch(Dispatchers.Main) {
                // Runs after the 250 ms spinner setup, so the pager and tabs appear once the store
                // filter exists.
                delay(500)
                if (isRemoving) return@launch
                if (!isAdded) return@launch
                binding.tabIndicator.setNavigator(navigator)
                binding.viewPager.setAdapter(pagerAdapter)
                binding.viewPager.setOffscreenPageLimit(3)
                binding.tabIndicator.scrollTo(0, 0)
                binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        binding.tabIndicator.onPageScrollStateChanged(state)
                        homeInterface?.setHeaderCollapsed(true)
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        val titleView = SimplePagerTitleView(requireContext())
                        titleView.setTypeface(
                            ResourcesCompat.getFont(
                                requireContext(),
                                R.font.montserrat_regular
                            )
                        )
                        // ViewPager2 reports the leftmost visible page here, so currentPage moves
                        // to a new page as soon as a drag shows it, before onPageSelected runs.
                        if (position != currentPage) {
                            currentPage = position
                            titleView.setTypeface(
                                ResourcesCompat.getFont(
                                    requireContext(),
                                    R.font.montserrat_semibold
                                )
                            )
                        }
                        binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        currentPage = position
                        binding.tabIndicator.onPageSelected(position)
                        // Sends the current store to the newly selected page; for example,
                        // switching from tab 0 to tab 1 with store X selected loads tab 1 filtered
                        // by X.
                        pagerAdapter?.dispatchData(position, dataToko)
                    }
                })
                binding.viewPager.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun populateStores(dataToko: ArrayList<DataTokoModel>) {
        binding.contentLayout.visibility = View.VISIBLE
        // Does nothing while tokoAdapter is null, which is the case until the 250 ms block creates
        // it. Otherwise the list is rebuilt from scratch: with two stores the spinner holds three
        // entries, with "Semua Toko" first.
        tokoAdapter?.apply {
            clear()
            add(DataTokoModel("", "Semua Toko"))
            addAll(dataToko)
            notifyDataSetChanged()
        }
    }

    fun adjustLayoutMargins() {
        // Applies the same divider margin and pager padding as the 250 ms block. The top margin
        // comes from the host's top inset, or 0 without a host, and the bottom padding from its
        // bottom inset. A failed cast is recorded to Crashlytics instead of being thrown.
        postDelayed2({
            try {
                val lp = binding.divider.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = homeInterface?.topInset() ?: 0
                binding.divider.layoutParams = lp
                homeInterface?.let {
                    binding.viewPager.setPadding(
                        binding.viewPager.paddingLeft,
                        binding.viewPager.paddingTop,
                        binding.viewPager.paddingRight,
                        it.bottomInset()
                    )
                }
            } catch (er: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    Error(
                        "${AppInfo.instance.appName} ${er.message} in a file named: ${this.javaClass.name}"
                    )
                )
            }
        }, 100)
    }

    override fun onResume() {
        super.onResume()
        // Hides the host's bottom bar every time this fragment resumes.
        homeInterface?.setBottomBarVisible(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each store list from the view model replaces the spinner contents.
        viewModel.tokoList.observe(this) {
            populateStores(it)
        }
        viewModel.errorMessage.observe(this) {
            // Shows a null message as an empty string, for 3000 ms.
            MessageUtil.showSnackbar(binding.viewData, it ?: "", 3000)
        }
    }

    override fun onInfoActionDone() {
        // Only "Keluar" has an action, and any other value is ignored.
        when (pendingAction) {
            """Keluar""" -> {
                handleSignOut()
            }

            else -> {
            }
        }
    }
}
