/*
 * Shows the store held in GsonControl.selectToko above a tab strip and a ViewPager2 of
 * PembelianPagerAdapter pages, and hands that store to the page on screen. The tab navigator, the
 * pager, its page callback and the tap on contentLayout are all set up 150 ms after the binding is
 * ready. loadSelectedToko is the only place that reads the store. It runs on every resume and on
 * every "selectTokoResult" fragment result, redraws the header and dispatches the store to the
 * current page. Page changes dispatch the last store read to the newly selected page.
 */
package com.pelsara.mogi.feature.pembelian

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import app.binding.PagerHeaderBinding as FragmentPembelianBinding
import app.callback.HomeMainInterface
import app.converter.AppInfo
import app.ui.pager.PembelianPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import message.MessageUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import zenderio.ZendeRioFragment2

/**
 * Home menu "Pembelian": the chosen store over a pager holding the purchase list. A tap on the
 * store opens the store picker; its result and every resume send the store to the list.
 */
class PembelianParentFragment :
    BaseBindingFragment<PembelianViewModel, FragmentPembelianBinding>(FragmentPembelianBinding::inflate) {
    /**
     * Set only in createViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PembelianViewModel
    private var pagerAdapter: PembelianPagerAdapter? = null
    /**
     * Set only through create. A fragment built any other way, including one the system recreates
     * with the no-argument constructor, has null here, so both insets fall back and the content
     * tap does nothing.
     */
    private var interfaceHomeMain: HomeMainInterface? = null
    /**
     * Last store read by loadSelectedToko; it starts as an empty DataTokoModel and is what
     * onPageSelected sends to a newly shown page.
     */
    private var selectDataToko = DataTokoModel()

    companion object {
        fun create(interfaceHomeMain: HomeMainInterface): PembelianParentFragment {
            return PembelianParentFragment().apply {
                this.interfaceHomeMain = interfaceHomeMain
            }
        }
    }

    override fun createViewModel(): PembelianViewModel {
        viewModel = ViewModelProvider(this)[PembelianViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // The result bundle is ignored; any result under this key only makes the fragment re-read
        // the shared store.
        setFragmentResultListener("selectTokoResult") { _, _ ->
            loadSelectedToko()
        }
        applyInsets()
        binding.titleText.text = "Pembelian"

        // A single title, so the navigator shows one tab.
        val titles = arrayListOf("Pembelian")
        // The pager is built after a short delay, as on the sales screen; until then pagerAdapter
        // is null and the store reaches the list through the adapter's first page.
        postDelayed({
            binding.tabIndicator.navigator = CommonNavigator(requireContext()).apply {
                adapter = TitleAdapter(titles, this@PembelianParentFragment)
            }
            pagerAdapter = PembelianPagerAdapter(this@PembelianParentFragment)
            pagerAdapter?.homeInterface = interfaceHomeMain
            binding.viewPager.adapter = pagerAdapter
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    binding.tabIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageSelected(position: Int) {
                    binding.tabIndicator.onPageSelected(position)
                    // Sends the store to the page being shown, so a page that was not current when
                    // loadSelectedToko last ran still receives it.
                    pagerAdapter?.dispatchData(position, selectDataToko)
                }
            })
            // Registered inside the delayed block, so a tap in the first 150 ms does nothing.
            binding.contentLayout.setOnClickListener {
                interfaceHomeMain?.let { home -> home.navigate(ZendeRioFragment2.newInstance(home, true), false) }
            }
        }, 150L)
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on every resume makes the header and current page follow any change to
        // GsonControl.selectToko made while this fragment was paused.
        loadSelectedToko()
    }

    private fun loadSelectedToko() {
        selectDataToko = GsonControl.selectToko
        binding.subtitleText.text = selectDataToko.nmToko
        Glide.with(MultiDexApp.instance())
            .load(selectDataToko.gambar)
            .circleCrop()
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_default_toko_round)
                    .error(R.drawable.ic_default_toko_round)
            )
            .into(binding.imageView)
        // The target is the pager's currentItem, so only the page on screen gets the store here;
        // other pages get it through onPageSelected.
        pagerAdapter?.dispatchData(binding.viewPager.currentItem, selectDataToko)
    }

    private fun applyInsets() {
        try {
            // The cast throws if divider is not in a ConstraintLayout; the catch sends the error
            // to Crashlytics and leaves the margin unchanged.
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = interfaceHomeMain?.topInset() ?: 0
            binding.divider.layoutParams = params
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Error("${AppInfo.instance.name()} ${e.message} in a file named: ${javaClass.name}"))
        }
        // Unlike the top margin, the bottom padding is left untouched when there is no home
        // interface.
        interfaceHomeMain?.let { binding.viewPager.updatePadding(bottom = it.bottomInset()) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.errorMessage.observe(this) {
            // A null message is shown as an empty string.
            MessageUtil.show(binding.contentLayout, it.orEmpty(), 3000)
        }
    }

    /** One plain title per page; a tap moves the pager there. The indicator line stays hidden. */
    class TitleAdapter(private val titles: ArrayList<String>, private val host: PembelianParentFragment) :
        CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView =
            SimplePagerTitleView(context).apply {
                text = titles[index]
                // Setting currentItem fires onPageSelected, which also dispatches the store to
                // that page.
                setOnClickListener { host.getBinding().viewPager.currentItem = index }
            }

        override fun getIndicator(context: Context): IPagerIndicator =
            LinePagerIndicator(context).apply {
                mode = LinePagerIndicator.MODE_EXACTLY
                // MODE_EXACTLY is set, but the view is GONE, so no line is drawn.
                visibility = View.GONE
            }
    }
}
