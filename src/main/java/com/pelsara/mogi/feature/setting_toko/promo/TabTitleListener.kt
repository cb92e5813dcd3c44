/*
 * Restyles one tab title when the navigator selects or deselects it, with different styling for
 * tablet and phone layouts.
 */
package com.pelsara.mogi.feature.setting_toko.promo

import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import android.widget.TextView
import com.pelsara.mogi.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView as TabTitleView

class TabTitleListener(private val fragment: PromoFragment, private val titleView: TextView) :
    TabTitleView.OnPagerTitleChangeListener {
    override fun onDeselected(index: Int, totalCount: Int) {
        // Tablets swap text colour and background between text_color_b with no background and
        // text_color_p with top_round_blue. Phones only swap the font between regular and
        // semibold.
        if (fragment.isTabletLayoutFlag()) {
            titleView.background = null
            titleView.setTextColor(fragment.binding.root.context.getColor(R.color.text_color_b))
        } else {
            titleView.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.montserrat_regular)
        }
    }

    /**
     * Left empty, so nothing changes mid-swipe; styling flips only when a tab is selected or
     * deselected.
     */
    override fun onLeave(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {

    }

    override fun onSelected(index: Int, totalCount: Int) {
        if (fragment.isTabletLayoutFlag()) {
            titleView.setTextColor(fragment.binding.root.context.getColor(R.color.text_color_p))
            titleView.background = ContextCompat.getDrawable(fragment.binding.root.context, R.drawable.top_round_blue)
        } else {
            titleView.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.montserrat_semibold)
        }
    }

    override fun onEnter(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {

    }
}
