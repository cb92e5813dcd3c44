/*
 * Restyles one tab title when the navigator changes selection, choosing the style by the
 * fragment's isTabletLayoutFlag. On tablets, the selected title gets text_color_p and the
 * top_round_blue background, and a deselected title loses the background and takes text_color_b.
 * On phones, only the font changes, between semibold when selected and regular when deselected.
 */
package com.pelsara.mogi.feature.dashboard

import androidx.core.content.res.ResourcesCompat
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.pelsara.mogi.R

class TitleChangeListener(
    private val fragment: DashboardFragment, private val title: TextView
) : CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onDeselected(index: Int, totalCount: Int) {
        if (fragment.isTabletLayoutFlag) {
            title.background = null
            title.setTextColor(fragment.binding.root.context.getColor(R.color.text_color_b))
        } else {
            title.typeface =
                ResourcesCompat.getFont(
                    fragment.requireContext(),
                    R.font.montserrat_regular
                )
        }

    }

    /**
     * No per-frame effect while swiping, so styling changes only when a title is fully selected or
     * deselected.
     */
    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean,
    ) {
    }

    override fun onSelected(index: Int, totalCount: Int) {
        if (fragment.isTabletLayoutFlag) {
            title.setTextColor(fragment.binding.root.context.getColor(R.color.text_color_p))
            title.background = AppCompatResources.getDrawable(
                fragment.requireContext(),
                R.drawable.top_round_blue
            )
        } else {
            title.typeface =
                ResourcesCompat.getFont(
                    fragment.requireContext(),
                    R.font.montserrat_semibold
                )
        }

    }

    /**
     * Empty like onLeave, so entering a title during a swipe changes nothing.
     */
    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean,
    ) {
    }
}
