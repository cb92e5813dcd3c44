/*
 * Shows a store's product settings as three swiped tabs (Kategori, Satuan, Barang) under a header
 * holding the selected store's name and image. The selected store is read from GsonControl when
 * the view is bound and again on each SELECT_TOKO_RESULT fragment result. It is then pushed to
 * pager pages through dispatchData: on page selection, in onStart, on a store change and in
 * refreshPages. A CommonNavigator tab strip and the ViewPager2 keep each other in step: page
 * callbacks drive the indicator, and a tap on a title sets the pager's current item. Tab styling
 * differs between tablet and phone layouts, and layout offsets come from the host's
 * HomeMainInterface.
 */
package com.pelsara.mogi.feature.setting_toko.product

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.IndicatorPagerIncludeBinding as FragmentProductBinding
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductListViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import app.callback.HomeMainInterface
import app.callback.ViewPagerInterface
import app.converter.AppInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.ui.pager.SettingTokoProductPagerAdapter
import zenderio.ZendeRioFragment2
import helper.SnackbarHelper

/**
 * Also acts as the pager adapter's ViewPagerInterface, so child pages can call refreshPages to
 * have neighbouring pages reloaded.
 */
class ProductFragment : BaseBindingFragment<ProductListViewModel, FragmentProductBinding>(FragmentProductBinding::inflate),
    ViewPagerInterface {

    /**
     * Built in onBindingReady, so it is null before the view is bound, and each dispatch through
     * it is skipped until then.
     */
    private var pagerAdapter: SettingTokoProductPagerAdapter? = null
    /**
     * Pager position last seen by the scroll or selection callbacks; it is the page that is
     * re-sent data in onStart and after a store change.
     */
    private var currentPage = 0

    private lateinit var viewModel:ProductListViewModel



    /**
     * Set from GsonControl in onBindingReady and again on each store-change result; dispatchData
     * always receives this value.
     */
    private lateinit var selectDataToko: DataTokoModel
    /**
     * Held only in a field that newInstance fills, not in fragment arguments; every use goes
     * through a null-safe call.
     */
    private var homeInterface: HomeMainInterface? = null


    override fun onBindingReady() {
        super.onBindingReady()

        // On a tablet the toolbar and the change-store button are hidden; on a phone the content
        // area gets a white background instead.
        if(isTabletLayout()) {
            binding.toolbar.toolbarLayout.visibility = View.GONE
            binding.btnChangeToko.visibility = View.GONE
        } else {
            binding.viewData.setBackgroundColor(Color.WHITE)
        }


        // The result bundle is ignored: the new store is re-read from GsonControl, the header is
        // rebound, and only the page currently shown gets the new data.
        setFragmentResultListener(SELECT_TOKO_RESULT) { _, _ ->
            selectDataToko = GsonControl.getSelectedToko()
            bindToko(selectDataToko)

            pagerAdapter?.run {
                dispatchData(currentPage, selectDataToko)
            }


        }

        // Runs again in onStart, because the host's toolbar and bottom-bar sizes may only be known
        // once it is laid out.
        updateLayoutMargins()



        with(binding.toolbar) {
            toolbarTitle.text = getString(R.string.title_screen_produk)
            val btnBack = ivBack

            // The title text and the back arrow both lead to handleSessionTimeout.
            toolbarTitle.setOnClickListener {
                handleBackClick()
            }

            btnBack.setOnClickListener {
                handleBackPress()
            }


        }

        // List order sets tab order, and a tap on title i sets the pager to item i, so index 0
        // must match the adapter's Kategori page, 1 Satuan and 2 Barang.
        val titleDataList = ArrayList<String>()


            titleDataList.add("Kategori")

            titleDataList.add("Satuan")




        titleDataList.add("Barang")



        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdapter(
            ProductTabAdapter(titleDataList, this)
        )


        binding.indicator.navigator = commonNavigator


        // The settingInterface and homeInterface must be set before the adapter is attached, so
        // that pages it creates can call back into this fragment and the host.
        pagerAdapter = SettingTokoProductPagerAdapter(requireActivity())
        pagerAdapter?.settingInterface = this
        pagerAdapter?.homeInterface = homeInterface

        binding.viewPager.adapter = pagerAdapter

        // Each pager event is forwarded to the MagicIndicator so the tab strip follows swipes as
        // well as taps.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                val textView = SimplePagerTitleView(requireContext())
                textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)

                if(currentPage!=position) {
                    currentPage = position
                    textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_semibold)
                }


                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Data is dispatched on each selection, so a page gets the current store every time it
            // becomes visible, not only when it is created.
            override fun onPageSelected(position: Int) {
                currentPage = position
                binding.indicator.onPageSelected(position)



                pagerAdapter?.run {
                    dispatchData(position, selectDataToko)
                }
            }
        })

        binding.indicator.scrollTo(0, 0)



        // The store is read and bound after the pager is set up, so the header shows the persisted
        // store even before any result arrives.
        selectDataToko = GsonControl.getSelectedToko()
        bindToko(selectDataToko)



        binding.btnChangeToko.setOnClickListener{
            handleSettingClick()
        }


    }

    /**
     * Loads through the application instance, so the request is not tied to this fragment's
     * lifecycle; a null or failing image URL shows the same round default store icon.
     */
    fun bindToko(selectedDataToko:DataTokoModel) {
        binding.tvTitle.text = selectedDataToko.nmToko

        MultiDexApp.getInstance().run{
            val p = Glide.with(this).load(selectedDataToko.gambar).circleCrop()
                .apply(RequestOptions().placeholder(R.drawable.ic_default_toko_round).error(R.drawable.ic_default_toko_round))
            p.into(binding.ivImage)
        }


    }


    /**
     * Builds one title view per entry in list; the line indicator is hidden, so the selected tab
     * is shown only by the title styling that ProductTabTitleListener applies.
     */
    class ProductTabAdapter(private var list: ArrayList<String>, private var fragment:ProductFragment) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.setVisibility(View.GONE)
            return indicator
        }

        /**
         * The custom title layout is inflated against viewData for its layout params but not
         * attached, since CommonPagerTitleView takes it as its content view.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {

            val commonPagerTitleView = CommonPagerTitleView(context)
// load custom layout
            val customLayout = LayoutInflater.from(context)
                .inflate(R.layout.simple_pager_title_layout, fragment.binding.viewData, false)
            val titleText = customLayout.findViewById<TextView>(R.id.title_text)

            // The layout's own padding is captured first, so each tab can reapply it with just one
            // side changed.
            val paddingTop = titleText.paddingTop
            val paddingLeft = titleText.paddingLeft
            val paddingRight = titleText.paddingRight
            val paddingBottom = titleText.paddingBottom


            // On a phone the first tab loses its left padding so its text lines up with the screen
            // edge; every other tab, and the first tab on a tablet, keeps the layout's padding.
            if(index == 0) {

                if(!fragment.isTabletLayout()) {
                    titleText.setPadding(0, paddingTop, paddingRight, paddingBottom)
                }
            } else {



                titleText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }


            titleText.text = list[index]


            commonPagerTitleView.setContentView(customLayout)
            commonPagerTitleView.setOnPagerTitleChangeListener(ProductTabTitleListener(fragment, titleText))






            // A tap only moves the pager; onPageSelected then updates the indicator and dispatches
            // data.
            val switchClickListener = View.OnClickListener {
                fragment.binding.viewPager.currentItem = index
            }


            commonPagerTitleView.setOnClickListener(switchClickListener)




            return commonPagerTitleView
        }

        companion object {
            /** A title tap (MultiSwitchClickListener's tab kind): the pager moves to that tab. */
            fun handleTabClick(fragment: ProductFragment, index: Int, v: View?) {
                fragment.binding.viewPager.currentItem = index
            }
        }

        /**
         * Each tab gets its own listener instance, so reloadPosted is tracked per tab.
         */
        class ProductTabTitleListener(private val fragment:ProductFragment, val view:TextView) :
            CommonPagerTitleView.OnPagerTitleChangeListener {

            /**
             * Guards onEnter, which fires repeatedly while a swipe progresses, so that only one
             * reload is posted per entry.
             */
            private var reloadPosted = false

            /**
             * The tablet and phone branches undo exactly what onSelected applies: background and
             * colour on a tablet, font weight on a phone.
             */
            override fun onDeselected(index: Int, totalCount: Int) {

                    view.run {
                        if (fragment.isTabletLayout()) {
                            view.setBackground(null)
                            view.setTextColor(fragment.requireContext().getColor(R.color.text_color_b))
                        } else {
                            setTypeface(ResourcesCompat.getFont(fragment.requireContext(), R.font.montserrat_regular))
                        }
                    }



            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                reloadPosted = false
            }

            /**
             * On a tablet the selected tab gets text_color_p and the top_round_blue background; on
             * a phone it just switches to the semibold font.
             */
            override fun onSelected(index: Int, totalCount: Int) {



                    view.run {

                        if (fragment.isTabletLayout()) {
                            view.setTextColor(fragment.binding.root.context.getColor(R.color.text_color_p))
                            view.setBackground(ContextCompat.getDrawable(fragment.binding.root.context, R.drawable.top_round_blue))
                        } else {
                            setTypeface(ResourcesCompat.getFont(fragment.requireContext(), R.font.montserrat_semibold))
                        }

                    }


            }


            /**
             * On a tablet, the first onEnter after this tab's last onLeave posts one homeInterface
             * reload after 250. For example, five onEnter calls during one swipe set the flag on
             * the first call and post a single reload.
             */
            override fun onEnter(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean,
            ) {

                if (fragment.isTabletLayout() && !reloadPosted) {
                    reloadPosted = true
                    fragment.postDelayed2({
                        val homeInterface = fragment.homeInterface
                        homeInterface?.reload()

                    }, 250)
                }

            }
        }

    }

    /**
     * Re-sends the current store to the visible page each time the fragment becomes visible again.
     */
    override fun onStart() {

        super.onStart()

        updateLayoutMargins()

        pagerAdapter?.run {
            dispatchData(currentPage, selectDataToko)
        }


    }

    /**
     * Only on a phone, and with a 150 delay, the host is told that SettingTokoFragment is the
     * active screen again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if(!isTabletLayout()) {
            postDelayed2({
                try {
                    homeInterface?.setActiveScreen(SettingTokoFragment::class.java.name)
                } catch (ex:Exception) {

                    // Any failure is sent to Crashlytics as an Error whose message holds the app
                    // info, the exception message, the file name that SnackbarHelper resolves, and
                    // the line number of the first stack frame.
                    val report = "${AppInfo.getInfo()} ${ex.message} in a file named: ${SnackbarHelper.fileNameOf(binding.root)}, in line: ${ex.stackTrace.first().lineNumber}"
                    val nEx = Error(report)
                    FirebaseCrashlytics.getInstance().recordException(nEx)

                }
            }, 150)
        }



    }


    /**
     * The ViewModel is scoped to this fragment and also kept in viewModel, so the class can reach
     * it directly.
     */
    override fun createViewModel(): ProductListViewModel {
        viewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)
        return viewModel
    }


    companion object {
        private const val SELECT_TOKO_RESULT = "selectTokoResult"

        fun newInstance(interfaceHomeMain: HomeMainInterface): ProductFragment {
            var pagerFragment = ProductFragment()
            pagerFragment.homeInterface = interfaceHomeMain
            return pagerFragment
        }
    }

    /**
     * Deferred through postDelayed2. The divider's top margin becomes the host toolbar height, or
     * 0 when there is no host. The pager's bottom padding is set to the bottom-bar height only
     * when a host exists; its other padding sides are kept.
     */
    fun updateLayoutMargins() {
        postDelayed2({
            val scLayout = binding.divider.layoutParams as ConstraintLayout.LayoutParams

            val toolbarHeight = homeInterface?.getToolbarHeight() ?: 0
            scLayout.topMargin = toolbarHeight
            binding.divider.layoutParams = scLayout

            homeInterface?.run {
                binding.viewPager.setPadding(
                    binding.viewPager.paddingLeft,
                    binding.viewPager.paddingTop,
                    binding.viewPager.paddingRight,
                    this.getBottomBarHeight()
                )
            }
        }, 50)


    }

    /**
     * Reloads two adjacent pages around a child. For example, childIndex 1 dispatches to pages 1
     * and 2, while any other value, such as 0 or 2, dispatches to pages 0 and 1.
     */
    override fun refreshPages(childIndex: Int) {

        val nIdx1 = if(childIndex == 1) 1 else 0
        val nIdx2 = if(childIndex == 1) 2 else 1


        pagerAdapter?.run {
            dispatchData(nIdx1, selectDataToko)



        }
        pagerAdapter?.run {
            dispatchData(nIdx2, selectDataToko)
        }



    }


    /**
     * Opens the ZendeRioFragment2 store screen through the host with both flags false; nothing
     * happens if there is no host.
     */
    private fun handleSettingClick() {
        homeInterface?.let {index ->
            index?.let {
                val tokoScreen = ZendeRioFragment2.newInstance(index, false)
                index.showFragment(tokoScreen, false)

            }
        }


    }


    private fun handleBackClick() {
        handleSessionTimeout()
    }

    private fun handleBackPress() {
        handleSessionTimeout()
    }


    /** The back arrow, as ClickDispatcher hands it on. */
    fun handleBackPress(v: View) = handleBackPress()
}
