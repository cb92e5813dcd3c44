/*
 * Shows the promo settings screen: a header with the selected store, a two-tab indicator, and a
 * ViewPager2 filled by TokoPagerAdapter. onBindingReady builds the tab navigator, wires the pager
 * to it, then loads the selected store from GsonControl and shows its name and image. The selected
 * store and current page index are shared state. Each page change, resume or store-selection
 * result tells the adapter, via setTokoId, which store the current page should use. Host calls for
 * insets, menu selection and opening other screens go through HomeMainInterface, which only
 * newInstance sets.
 */
package com.pelsara.mogi.feature.setting_toko.promo

import com.bumptech.glide.request.RequestOptions
import androidx.core.content.res.ResourcesCompat
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoViewModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.binding.IndicatorPagerIncludeBinding as FragmentProductBinding
import app.callback.HomeMainInterface
import app.callback.ViewPagerInterface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator as TabNavigator
import app.ui.pager.TokoPagerAdapter
import app.converter.AppInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView as TextTabTitleView
import zenderio.ZendeRioFragment2
import helper.SnackbarHelper

class PromoFragment() :
    BaseBindingFragment<ProductPromoViewModel, FragmentProductBinding>(BindingInflater),
    ViewPagerInterface {

    companion object {
        /**
         * This is the only place homeMainInterface is set. A fragment recreated through the empty
         * constructor keeps it null, so the divider margin falls back to 0, the bottom padding is
         * left as is and the select click does nothing.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): PromoFragment {
            val fragment = PromoFragment()
            fragment.homeMainInterface = interfaceHomeMain
            return fragment
        }
    }

    private var currentPosition = 0

    private var pagerAdapter: TokoPagerAdapter? = null
    private var homeMainInterface: HomeMainInterface? = null

    /**
     * Assigned near the end of onBindingReady and read by onResume, the page callbacks and
     * refreshPages, so those rely on that assignment having run first.
     */
    private lateinit var selectDataToko: DataTokoModel
    private lateinit var viewModel: ProductPromoViewModel

    fun showSelectedToko(selectedDataToko: DataTokoModel) {
        binding.tvTitle.text = selectedDataToko.nmToko

        val app = MultiDexApp.getContext()
        // Loads with the application context; the same round default drawable shows while loading
        // and when loading fails.
        Glide.with(app)
            .load(selectedDataToko.gambar)
            .circleCrop()
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_default_toko_round)
                    .error(R.drawable.ic_default_toko_round)
            )
            .into(binding.ivImage)
    }

    override fun createViewModel(): ProductPromoViewModel {
        viewModel = ViewModelProvider(this)[ProductPromoViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()

        // The tablet layout hides the toolbar and store selector; phones instead get a white
        // background behind the data area.
        if (isTabletLayoutFlag()) {
            binding.toolbar.toolbarLayout.visibility = View.GONE
            binding.selectToko.visibility = View.GONE
        } else {
            binding.viewData.setBackgroundColor(Color.WHITE)
        }

        // The bundle is ignored: the chosen store is re-read from GsonControl, redrawn in the
        // header and pushed to the page currently shown.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            selectDataToko = GsonControl.getSelectedToko()
            showSelectedToko(selectDataToko)
            pagerAdapter?.setTokoId(currentPosition, selectDataToko)
        }

        handleLayoutMargins()

        with (binding.toolbar) {
            toolbarTitle.text = getString(R.string.title_screen_promo)
            val handleBack = View.OnClickListener {
                handleSessionTimeout()
            }
            toolbarTitle.setOnClickListener(handleBack)
            ivBack.setOnClickListener(handleBack)
        }

        val titles = ArrayList<String>()
        titles.add("Promo Transaksi")
        titles.add("Promo Barang")
        // Two titles give two tabs; refreshPages also works only with page indices 0 and 1.
        val commonNavigator = TabNavigator(requireContext())
        commonNavigator.setAdapter(TabPagerAdapter(titles, this))
        binding.indicator.setNavigator(commonNavigator)

        pagerAdapter = TokoPagerAdapter(requireActivity())
        pagerAdapter!!.settingsRepo = this@PromoFragment
        pagerAdapter!!.productRepo = homeMainInterface
        binding.viewPager.adapter = pagerAdapter
        // Forwards pager scroll state, offsets and selection to the indicator so the tab highlight
        // follows swipes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val titleView = TextTabTitleView(requireContext())

                titleView.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)

                if (position != currentPosition) {
                    currentPosition = position
                    titleView.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_semibold)
                }
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // The newly selected page gets the current store; moving to page 1 calls setTokoId(1,
            // selectDataToko).
            override fun onPageSelected(position: Int) {
                currentPosition = position
                binding.indicator.onPageSelected(position)
                pagerAdapter?.setTokoId(currentPosition, selectDataToko)
            }
        })

        binding.indicator.scrollTo(0, 0)

        selectDataToko = GsonControl.getSelectedToko()
        showSelectedToko(selectDataToko)

        binding.selectToko.setOnClickListener {
            handleSelectClick(it)
        }
    }

    override fun onResume() {
        super.onResume()

        handleLayoutMargins()

        // Re-applies the stored store to the visible page each time the screen returns to the
        // foreground.
        pagerAdapter?.setTokoId(currentPosition, selectDataToko)
    }

    fun handleLayoutMargins() {
        // After a short delay, sets the divider's top margin to the host's top inset (0 without a
        // host) and the pager's bottom padding to the host's bottom inset, keeping the other
        // padding sides.
        postDelayed({
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            // Places the divider below the home screen's top bar
            params.topMargin = homeMainInterface?.getTopInset() ?: 0
            binding.divider.layoutParams = params

            homeMainInterface?.let {
                val topMargin = it.getBottomInset()
                binding.viewPager.setPadding(
                    binding.viewPager.paddingLeft,
                    binding.viewPager.paddingTop,
                    binding.viewPager.paddingRight,
                    topMargin
                )
            }
        }, 50)
    }

    // Reloads the page that is not at the given position
    override fun refreshPages(position: Int) {
        val adapter = pagerAdapter ?: return

        // For example, refreshPages(0) reloads page 1, and refreshPages(1) or any other index
        // reloads page 0.
        adapter.setTokoId(if (position == 0) 1 else 0, selectDataToko)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On phones, after a delay the host is asked to mark the settings menu as selected.
        // Failures go to Crashlytics with the app prefix, file name and line of the first stack
        // frame.
        if (!isTabletLayoutFlag()) {
            postDelayed({
                try {
                    homeMainInterface?.setSelectedMenu("com.pelsara.mogi.feature.setting_toko.SettingTokoFragment")
                } catch (ex: Exception) {
                    val text = "${AppInfo.getPrefix()} ${ex.message} in a file named: " +
                        "${SnackbarHelper.getFileName(binding.root)}, in line: ${ex.stackTrace.first().lineNumber}"
                    CrashReporter.getInstance().recordException(Error(text))
                }
            }, 150)
        }
    }

    private fun handleSelectClick(view: View) {
        // Opens ZendeRioFragment2 through the host, passing the host and false; without a host the
        // click is ignored.
        val homeMain = homeMainInterface ?: return

        homeMain.openFragment(ZendeRioFragment2.newInstance(homeMain, false), false)
    }
}
