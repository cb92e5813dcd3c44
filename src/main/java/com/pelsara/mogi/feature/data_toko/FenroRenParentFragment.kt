/*
 * Shows one store's name and round photo above a three-tab ViewPager2, with a MagicIndicator title
 * bar kept in step with the pager. The store is read once from the "data" argument and handed to
 * DataTokoPagerAdapter. It is sent again to a tab through dispatchData each time that tab is
 * selected. Tabs report back through detailListener: showToko replaces dataToko and redraws the
 * header, and showLoading/hideLoading keep the loading flag in step with the loading dialog. A
 * confirmed info dialog is passed on to the adapter's detailFragment so that it submits its form.
 */
package com.pelsara.mogi.feature.data_toko

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import app.binding.HomeBinding2 as ActivityDetailTokoBinding
import app.callback.HomeMainInterface
import app.converter.AppInfo
import app.ui.pager.DataTokoPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel
import listener.DetailTokoListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Store detail: the store's photo and name over three tabs, its data (FenroRenFragment), tax and
 * service charge (TaxServiceFragment) and receipt (ReceiptAddFragment). The store comes as Gson
 * JSON under "data"; the tabs report back through DetailTokoListener.
 */
class FenroRenParentFragment : BaseBindingFragment<DataTokoViewModel, ActivityDetailTokoBinding>({ inflater: LayoutInflater ->
    DataBindingUtil.inflate(inflater, R.layout.activity_detail_toko, null, false)
}) {
    // Assigned in createViewModel; being lateinit, reading it before that call throws.
    private lateinit var viewModel: DataTokoViewModel
    // Set only through newInstance. A fragment made any other way keeps null, so the top margin
    // falls back to 0 and the pager gets a null homeInterface.
    private var interfaceHomeMain: HomeMainInterface? = null
    private var pagerAdapter: DataTokoPagerAdapter? = null
    // Starts as an empty model so that bindHeader can run before any store is known. It is
    // replaced by the parsed argument or by showToko.
    private var dataToko = DataTokoModel()
    // Set by showLoading and cleared by hideLoading, so isLoading reports whether the loading
    // dialog was last shown or dismissed.
    private var loading = false

    companion object {
        /**
         * The host is kept only in a field, so it does not survive recreation of the fragment.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): FenroRenParentFragment {
            return FenroRenParentFragment().apply { this.interfaceHomeMain = interfaceHomeMain }
        }

        @JvmStatic
        fun onBackAltClick(fragment: FenroRenParentFragment, view: View?) {
            fragment.hideKeyboard()
            fragment.navigateBack()
        }
    }

    // One listener object, given to the pager adapter as tokoInterface; its callbacks change this
    // fragment's state.
    private val detailListener = object : DetailTokoListener {
        override fun showToko(toko: DataTokoModel) {
            // Because onPageSelected reads this field when a tab is chosen, a store updated here
            // is what the next selected tab receives.
            dataToko = toko
            bindHeader()
        }

        override fun showConfirmDialog(title: String, message: String) = showInfoDialog(title, message)

        override fun isTwoPane(): Boolean = isTabletLayout()

        override fun isLoading(): Boolean = loading

        override fun hasData(): Boolean = loading

        override fun showLoading() {
            loading = true
            showLoadingDialog()
        }

        override fun hideLoading() {
            loading = false
            dismissLoadingDialog()
        }
    }

    override fun createViewModel(): DataTokoViewModel {
        viewModel = ViewModelProvider(this)[DataTokoViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // A missing "data" key leaves the empty model. JSON that parses to null, such as "null",
        // also falls back to an empty model.
        arguments?.getString("data")?.let {
            dataToko = Gson().fromJson(it, DataTokoModel::class.java) ?: DataTokoModel()
        }
        // The margin is applied 50 ms later from the host's top margin (0 without a host). Any
        // exception, such as a failed cast, is recorded to Crashlytics instead of crashing.
        postDelayed({
            try {
                val params = binding.spacerView.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = interfaceHomeMain?.getTopMargin() ?: 0
                binding.spacerView.layoutParams = params
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Error("${AppInfo.instance.name()} ${e.message} in a file named: ${javaClass.name}"))
            }
        }, 50)
        binding.toolbarDetail.titleText.text = getString(R.string.title_screen_toko)
        binding.toolbarDetail.titleText.setOnClickListener { onBackAltClick(this, it) }
        binding.toolbarDetail.iconImage.setOnClickListener { onBackAltClick(this, it) }
        // The header is drawn from the argument data before the tabs exist.
        bindHeader()

        // Titles in page order; their count sets the number of indicator tabs.
        val titles = arrayListOf("Data Toko", "Pajak & Layanan", "Struk")
        binding.magicIndicator.navigator = CommonNavigator(requireContext()).apply {
            adapter = TitlePagerAdapter(titles, this@FenroRenParentFragment)
        }
        // The adapter gets the store as it is now; later changes reach the tabs only through
        // dispatchData.
        pagerAdapter = DataTokoPagerAdapter(requireActivity()).apply {
            dataToko = this@FenroRenParentFragment.dataToko
            tokoInterface = detailListener
            homeInterface = interfaceHomeMain
        }
        binding.viewPager.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so a tab keeps its state when the
        // user moves away.
        binding.viewPager.offscreenPageLimit = 3
        // The indicator is not attached to the pager, so every scroll, state and selection event
        // is forwarded by hand.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                // Re-sends the current dataToko to the page at this position, e.g. selecting tab 1
                // passes the store that tab 0 last reported.
                pagerAdapter?.dispatchData(position, dataToko)
            }
        })
    }

    /** The store-data tab asked for this confirmation; it saves or deletes. */
    override fun onInfoActionDone() {
        // Does nothing when the adapter or its detailFragment is null.
        pagerAdapter?.detailFragment?.submitForm()
    }

    // The placeholder and the error image are both the default round store icon, so a missing or
    // failing gambar still shows a circle-cropped icon.
    private fun bindHeader() {
        binding.titleText.text = dataToko.nmToko
        Glide.with(MultiDexApp.instance())
            .load(dataToko.gambar)
            .circleCrop()
            .apply(RequestOptions.placeholderOf(R.drawable.ic_default_toko_round).error(R.drawable.ic_default_toko_round))
            .into(binding.avatarImage)
    }

    /** One plain title per tab; a tap moves the pager there. */
    class TitlePagerAdapter(private val titles: ArrayList<String>, private val host: FenroRenParentFragment) :
        CommonNavigatorAdapter() {
        companion object {
            @JvmStatic
            fun onTitleClick(host: FenroRenParentFragment, position: Int, view: View?) {
                // Setting currentItem fires onPageSelected, which moves the indicator and
                // dispatches the store to that page.
                host.getBinding().viewPager.currentItem = position
            }
        }

        /**
         * The indicator shows as many tabs as there are titles.
         */
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView =
            SimplePagerTitleView(context).apply {
                text = titles[index]
                setOnClickListener { onTitleClick(host, index, it) }
            }

        /**
         * MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the whole
         * tab.
         */
        override fun getIndicator(context: Context): IPagerIndicator =
            LinePagerIndicator(context).apply { mode = LinePagerIndicator.MODE_WRAP_CONTENT }
    }
}
