/*
 * Builds the tab strip for the dashboard's MagicIndicator navigator, with one title view per entry
 * in the titles list. Each title is a custom layout inside a CommonPagerTitleView. Tapping a title
 * moves the fragment's ViewPager2 to that index, and a TitleChangeListener restyles the title when
 * selection changes. The line indicator is created but hidden, so selection shows only through
 * title styling.
 */
package com.pelsara.mogi.feature.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelsara.mogi.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator as c_2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView as d_2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TitleAdapter(
    private val titles: ArrayList<String>,
    private val fragment: DashboardFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): c_2 {
        val indicator = LinePagerIndicator(context)
        indicator.setMode(2)
        indicator.visibility = View.GONE
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): d_2 {
        val pt = CommonPagerTitleView(context)
        val customLayout: View = LayoutInflater.from(context)
            .inflate(R.layout.simple_pager_title_layout, fragment.binding.viewData, false)
        val textView: TextView = customLayout.findViewById(R.id.title_text)
        val top = textView.paddingTop
        val left = textView.paddingLeft
        val right = textView.paddingRight
        val bottom = textView.paddingBottom
        // On phones the first tab loses its left padding, while on tablets it keeps the layout's
        // padding. Every other tab is set back to its own original padding values.
        if (index == 0) {
            if (!fragment.isTabletLayoutFlag) {
                textView.setPadding(0, top, right, bottom)
            }
        } else {
            textView.setPadding(left, top, right, bottom)
        }
        textView.text = titles[index]

        pt.setContentView(customLayout)
        pt.setOnPagerTitleChangeListener(
            TitleChangeListener(
                fragment = fragment,
                title = textView
            )
        )
        // Changing currentItem fires the fragment's onPageSelected, which sends the selected store
        // to that page.
        pt.setOnClickListener {
            fragment.binding.viewPager.currentItem = index
        }

        return pt
    }

}
