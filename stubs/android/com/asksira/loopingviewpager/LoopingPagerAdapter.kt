// Stand-in for the LoopingViewPager library's LoopingPagerAdapter, written for this app from its callers.
package com.asksira.loopingviewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages over itemList. When isInfinite and there are two items or more, a copy of the last item
 * stands before the first and a copy of the first after the last, so the pager position is the list
 * position + 1; LoopingViewPager jumps from a copy to the real page when a swipe settles.
 * Views of pages that leave the pager are kept and handed to bindView again.
 */
abstract class LoopingPagerAdapter<T>(val itemList: List<T>?, val isInfinite: Boolean) : PagerAdapter() {

    private val recycled = ArrayList<View>()

    val listCount: Int get() = itemList?.size ?: 0

    val isLooping: Boolean get() = isInfinite && listCount > 1

    abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    fun toListPosition(pagerPosition: Int): Int =
        if (isLooping) (pagerPosition - 1 + listCount) % listCount else pagerPosition

    override fun getCount(): Int = if (isLooping) listCount + 2 else listCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = toListPosition(position)
        val view = recycled.removeLastOrNull() ?: inflateView(0, container, listPosition)
        bindView(view, listPosition, 0)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
        recycled.add(item)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
