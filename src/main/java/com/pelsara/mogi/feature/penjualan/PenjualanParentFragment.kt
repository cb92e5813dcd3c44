/*
 * Hosts a sales screen with one tab: a header showing the selected store's name and picture, a
 * MagicIndicator tab strip, and a ViewPager2 whose pages come from PenjualanPagerAdapter.
 * onBindingReady applies window insets and registers the listeners, then builds the navigator, the
 * adapter and the page callback after a 150 ms delay. pagerAdapter stays null until that delay
 * ends, so any store push made earlier is skipped. The store is read from GsonControl.selectToko
 * by loadSelectedToko, which runs on every resume and on each "selectTokoResult". It is then
 * passed to the adapter's penjualanFragment, and passed again whenever a page is selected.
 */
package com.pelsara.mogi.feature.penjualan

import com.bumptech.glide.request.RequestOptions
import androidx.core.content.res.ResourcesCompat
import app.converter.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import app.converter.AppInfo
import app.callback.HomeMainInterface
import message.MessageUtil
import helper.SnackbarHelper
import zenderio.ZendeRioFragment2
import app.ui.pager.PenjualanPagerAdapter
import com.bumptech.glide.Glide
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.PagerHeaderBinding as FragmentPenjualanBinding
import com.pelsara.mogi.feature.laporan.LaporanViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class PenjualanParentFragment :
    BaseBindingFragment<LaporanViewModel, FragmentPenjualanBinding>(FragmentPenjualanBinding::inflate) {
    /**
     * Set by createViewModel, which runs before observeViewModel reads errorMessage from it.
     */
    private lateinit var viewModel: LaporanViewModel
    /**
     * Last page position seen by TabPageChangeCallback; onPageSelected and onPageScrolled both
     * write it.
     */
    private var pageIndex = 0

    /**
     * Null until the delayed setup in onBindingReady runs; every reader goes through ?.let, so
     * store updates made before then are silently dropped.
     */
    private var pagerAdapter: PenjualanPagerAdapter? = null
    /**
     * Only newInstance assigns this; a fragment built any other way keeps it null, and every home
     * callback (insets, keyboard, navigation) is then skipped or falls back to 0.
     */
    private var interfaceHomeMain: HomeMainInterface? = null
    /**
     * Filled by loadSelectedToko; reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectDataToko: DataTokoModel
    /**
     * onInfoActionDone signs out only when this equals "Keluar".
     */
    private var pendingAction = ""

    companion object {
        /**
         * The home interface is set on the instance after construction instead of being passed
         * through fragment arguments.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): PenjualanParentFragment {
            return PenjualanParentFragment().apply {
                this.interfaceHomeMain = interfaceHomeMain
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // On phone layouts the insets are applied again after a 50 ms delay, because they may have
        // changed while the screen was paused.
        if (!isTabletLayoutFlag) {
            scheduleLayoutUpdate()
        }

        // Reloads the store on each resume so a selection made on another screen shows in the
        // header, then sends it to the current page fragment.
        loadSelectedToko()

        pagerAdapter?.let { adapter ->
            val dataToko = selectDataToko
            adapter.penjualanFragment?.setToko(dataToko)
        }

        // Both branches set ADJUST_PAN, so the soft keyboard pans the window on tablet and phone
        // alike.
        if (isTabletLayoutFlag) {
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        } else {
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
    }

    /**
     * Supplies the tab strip with one title view per entry in titles; each view changes font on
     * selection and moves the pager when tapped.
     */
    class TabPagerAdapter(
        private val titles: ArrayList<String>,
        private val fragmentParent: PenjualanParentFragment,
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonTitle = CommonPagerTitleView(context)
            // The layout is inflated with viewData as parent only to resolve layout params; false
            // keeps it unattached, since CommonPagerTitleView adopts it.
            val customLayout: View = LayoutInflater.from(context)
                .inflate(
                    R.layout.simple_pager_title_layout,
                    fragmentParent.binding.viewData,
                    false
                )
            val textView = customLayout.findViewById<TextView>(R.id.title_text)
            val paddingTop = textView.paddingTop
            val paddingLeft = textView.paddingLeft
            val paddingRight = textView.paddingRight
            val paddingBottom = textView.paddingBottom
            // On phones the first tab loses its left padding, for example (16, 8, 16, 8) becomes
            // (0, 8, 16, 8), so it lines up with the screen edge; other tabs get their own padding
            // set back unchanged.
            if (index == 0) {
                if (!fragmentParent.isTabletLayoutFlag) {
                    textView.setPadding(
                        0,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                }
            } else {
                textView.setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            }
            textView.text = titles[index]
            commonTitle.setContentView(customLayout)
            commonTitle.setOnPagerTitleChangeListener(
                TabTitleChangeListener(
                    textView,
                    fragmentParent
                )
            )
            commonTitle.setOnClickListener(
                TabTitleClickListener(
                    fragmentParent,
                    index
                )
            )
            return commonTitle
        }

        /**
         * The line indicator is built but hidden, so the selected tab is shown only by its
         * semibold font.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.setMode(2)
            indicator.visibility = View.GONE
            return indicator
        }

        class TabTitleChangeListener(
            private val view: TextView,
            private val fragmentParent: PenjualanParentFragment,
        ) : CommonPagerTitleView.OnPagerTitleChangeListener {

            /**
             * onSelected switches this title to semibold and onDeselected switches it back to regular.
             */
            override fun onSelected(index: Int, totalCount: Int) {
                view.typeface = ResourcesCompat.getFont(
                    fragmentParent.requireContext(),
                    R.font.montserrat_semibold
                )
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                view.typeface = ResourcesCompat.getFont(
                    fragmentParent.requireContext(),
                    R.font.montserrat_regular
                )
            }

            /**
             * Scroll progress is ignored; the font changes only when a tab is fully selected or
             * deselected.
             */
            override fun onLeave(
                index: Int,
                totalCount: Int,
                percent: Float,
                leftToRight: Boolean
            ) {
                // Do Nothing
            }

            override fun onEnter(
                index: Int,
                totalCount: Int,
                percent: Float,
                leftToRight: Boolean
            ) {
                // Do Nothing
            }
        }

        class TabTitleClickListener(
            private val fragmentParent: PenjualanParentFragment,
            val position: Int
        ) :
            View.OnClickListener {

            override fun onClick(view: View?) {
                // Setting currentItem fires TabPageChangeCallback, which syncs the indicator and
                // pushes the store to the page.
                fragmentParent.binding.viewPager.currentItem = position
            }
        }
    }

    /**
     * Shows the store's name and a circle-cropped image; Glide uses the application context, and
     * the same round default icon covers both loading and failure.
     */
    fun bindDataToko(selectedDataToko: DataTokoModel) {
        binding.subtitleText.text = selectedDataToko.nmToko

        Glide.with(MultiDexApp.instance())
            .load(selectedDataToko.gambar)
            .circleCrop()
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_default_toko_round)
                    .error(R.drawable.ic_default_toko_round)
            )
            .into(binding.imageView)
    }

    override fun onBindingReady() {
        super.onBindingReady()


        // Any touch on the root reports the keyboard as visible; returning false leaves the touch
        // unconsumed so child views still receive it.
        binding.root.setOnTouchListener { _, _ ->
            interfaceHomeMain?.setKeyboardVisible(true)
            false
        }

        // Each "selectTokoResult" reloads the store from GsonControl and forwards it to the page
        // fragment if the adapter exists yet.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            loadSelectedToko()

            pagerAdapter?.let { adapter ->
                val dataToko = selectDataToko
                adapter.penjualanFragment?.setToko(dataToko)
            }
        }

        // Pushes the divider below the top inset, or uses 0 with no home interface; any failure is
        // sent to Crashlytics with the app and class name instead of crashing.
        try {
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = interfaceHomeMain?.topInset() ?: 0
            binding.divider.layoutParams = params
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Error("${AppInfo.instance.name()} ${e.message} in a file named: ${javaClass.name}"))
        }

        // The bottom padding keeps page content clear of the area the home screen reports as its
        // bottom inset.
        interfaceHomeMain?.let { homeMainInterface ->
            binding.viewPager.updatePadding(
                bottom = homeMainInterface.bottomInset()
            )
        }

        // Tell the home screen when the soft keyboard opens
        ViewUtils.setKeyboardVisibilityListener(requireActivity()) { isOpen ->
            if (isOpen) {
                // Only the opening of the keyboard is reported; closing sends nothing.
                interfaceHomeMain?.setKeyboardVisible(true)
            }
        }

        val dataPageMenu = arrayListOf<String>()
        binding.titleText.text = getString(R.string.title_screen_penjualan)

        // A single title, so the tab strip shows one tab.
        dataPageMenu.add("Penjualan Berlangsung")

        // Everything touching the navigator, adapter and page callback waits 150 ms; during this
        // gap pagerAdapter is null.
        postDelayed({
            CommonNavigator(requireContext())
                .apply {
                    setAdapter(
                        TabPagerAdapter(
                            dataPageMenu,
                            this@PenjualanParentFragment
                        )
                    )
                    binding.tabIndicator.navigator = this
                }
            pagerAdapter = PenjualanPagerAdapter(this@PenjualanParentFragment)

            pagerAdapter?.homeInterface = interfaceHomeMain
            binding.viewPager.adapter = pagerAdapter
            // Keeps one neighbouring page alive on each side beyond the visible one.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.registerOnPageChangeCallback(
                TabPageChangeCallback(this@PenjualanParentFragment)
            )
            binding.tabIndicator.scrollTo(
                0,
                0
            )

            // Tapping the content area opens ZendeRioFragment2 through the home interface.
            binding.contentLayout.setOnClickListener(NavigateClickListener(this@PenjualanParentFragment))
        }, 150L)
    }

    override fun createViewModel(): LaporanViewModel {
        viewModel = ViewModelProvider(this)[LaporanViewModel::class.java]
        return viewModel
    }

    /**
     * Passes pager scroll, state and selection events to the tab indicator so the tab strip
     * follows swipes, and passes the store on each selection.
     */
    class TabPageChangeCallback(private val fragment: PenjualanParentFragment) :
        ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val colorTransitionPagerTitleView =
                SimplePagerTitleView(fragment.context)
            colorTransitionPagerTitleView.typeface = ResourcesCompat.getFont(
                fragment.requireContext(),
                R.font.montserrat_regular
            )
            // pageIndex is updated as soon as a scroll reports a different position, before
            // onPageSelected fires.
            if (position != fragment.pageIndex) {
                fragment.pageIndex = position
                colorTransitionPagerTitleView.typeface = ResourcesCompat.getFont(
                    fragment.requireContext(),
                    R.font.montserrat_semibold
                )
            }
            // Lets the indicator follow the swipe, for example position 0 with offset 0.5 means
            // halfway to page 1.
            fragment.binding.tabIndicator
                .onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
        }

        override fun onPageScrollStateChanged(state: Int) {
            fragment.binding.tabIndicator.onPageScrollStateChanged(state)
        }

        /**
         * Records the page and sends the current store to the page fragment each time a page
         * settles as selected.
         */
        override fun onPageSelected(position: Int) {
            fragment.pageIndex = position
            fragment.binding.tabIndicator.onPageSelected(position)

            fragment.pagerAdapter?.let { adapter ->
                val dataToko = fragment.selectDataToko
                adapter.penjualanFragment?.setToko(dataToko)
            }
        }
    }

    class NavigateClickListener(
        private val fragment: PenjualanParentFragment,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // Nothing happens when the home interface is null; otherwise ZendeRioFragment2 gets
            // the home interface and true.
            fragment.interfaceHomeMain?.let { home ->
                fragment.interfaceHomeMain?.navigate(
                    ZendeRioFragment2.newInstance(
                        home,
                        true
                    ),
                    false
                )
            }
        }
    }

    /**
     * Called after an info dialog is confirmed; only the "Keluar" action leads to sign-out.
     */
    override fun onInfoActionDone() {
        if (pendingAction == "Keluar") {
            handleSignOut()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observed with the fragment as lifecycle owner; a null message is shown as an empty
        // string for 3000 ms.
        viewModel.errorMessage.observe(this) { errorMessage ->
            MessageUtil.show(binding.viewData,
                errorMessage.orEmpty(),
                3000
            )
        }
    }

    /**
     * Copies the store from GsonControl into selectDataToko and refreshes the header; callers then
     * push it to the page fragment themselves.
     */
    private fun loadSelectedToko() {
        selectDataToko = GsonControl.selectToko

        bindDataToko(selectDataToko)
    }

    /**
     * Repeats the inset logic from onBindingReady after 50 ms, with the padding step also inside
     * the try so that any failure is only logged.
     */
    fun scheduleLayoutUpdate() {
        postDelayed({
            try {
                val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = interfaceHomeMain?.topInset() ?: 0
                binding.divider.layoutParams = params

                interfaceHomeMain?.let { homeMainInterface ->
                    binding.viewPager.updatePadding(
                        bottom = homeMainInterface.bottomInset()
                    )
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Error("${AppInfo.instance.name()} ${e.message} in a file named: ${this@PenjualanParentFragment.javaClass.name}"))
            }

        }, 50L)
    }
}
