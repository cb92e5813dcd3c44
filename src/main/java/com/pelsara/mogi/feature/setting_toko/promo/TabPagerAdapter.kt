/*
 * Builds the tab strip for PromoFragment's pager, with one clickable title per entry in titles and
 * the line indicator hidden. Each title is inflated from a layout and styled by TabTitleListener
 * on selection changes. Tapping a title switches the fragment's ViewPager2.
 */
package com.pelsara.mogi.feature.setting_toko.promo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelsara.mogi.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator as LineTabIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as TabIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as TabNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as TabTitle
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView as TabTitleView

class TabPagerAdapter(private val titles: ArrayList<String>, private val fragment: PromoFragment) :
    TabNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): TabIndicator {
        // The line indicator is created but hidden, so selection shows only through title styling.
        return LineTabIndicator(context).apply {
            setMode(2)
            visibility = View.GONE
        }
    }

    override fun getTitleView(context: Context, index: Int): TabTitle {
        val titleContainer = TabTitleView(context)
        // The parent supplies layout params only; the view is not attached, since the title
        // container hosts it.
        val titleView =
            LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, fragment.binding.viewData, false)
        val textView = titleView.findViewById<TextView>(R.id.title_text)
        val paddingTop = textView.paddingTop
        val paddingLeft = textView.paddingLeft
        val paddingRight = textView.paddingRight
        val paddingBottom = textView.paddingBottom

        // On phones the first tab drops its left padding; on tablets it keeps the padding as
        // inflated, and other tabs keep their own values.
        if (index == 0) {
            if (!fragment.isTabletLayoutFlag()) {
                textView.setPadding(0, paddingTop, paddingRight, paddingBottom)
            }
        } else {
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        textView.text = titles[index]
        titleContainer.setContentView(titleView)
        titleContainer.setOnPagerTitleChangeListener(TabTitleListener(fragment, textView))
        titleContainer.setOnClickListener {
            selectTab(index)
        }
        return titleContainer
    }

    /**
     * Changing currentItem makes the pager fire onPageSelected in PromoFragment, which updates the
     * indicator and gives the page its store.
     */
    private fun selectTab(i: Int) {
        fragment.binding.viewPager.currentItem = i
    }
}
