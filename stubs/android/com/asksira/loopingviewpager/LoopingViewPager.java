// Stand-in for the LoopingViewPager library's LoopingViewPager, written for this app from its callers.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A ViewPager over a LoopingPagerAdapter. An infinite adapter starts on its first real page and a
 * settled swipe onto an edge copy jumps to the real page, so swiping goes round. While pages move
 * it reports (selectingPosition, progress) to onIndicatorProgress: the list position nearest to
 * the scroll and the offset from it, from -0.5 to 0.5. Item numbers given to setCurrentItem are
 * pager positions (the list position, + 1 for an infinite adapter).
 */
public class LoopingViewPager extends ViewPager {

    private Function2<? super Integer, ? super Float, Unit> onIndicatorProgress;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                LoopingPagerAdapter<?> adapter = loopingAdapter();
                if (onIndicatorProgress == null || adapter == null || adapter.getListCount() == 0) return;
                int nearest = Math.round(position + offset);
                onIndicatorProgress.invoke(adapter.toListPosition(nearest), position + offset - nearest);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LoopingPagerAdapter<?> adapter = loopingAdapter();
                if (state != SCROLL_STATE_IDLE || adapter == null || !adapter.isLooping()) return;
                int last = adapter.getListCount();
                if (getCurrentItem() == 0) setCurrentItem(last, false);
                else if (getCurrentItem() == last + 1) setCurrentItem(1, false);
            }
        });
    }

    private LoopingPagerAdapter<?> loopingAdapter() {
        return getAdapter() instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) getAdapter() : null;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping != null && looping.isLooping()) setCurrentItem(1, false);
    }

    /** The number of real pages, one indicator mark each. */
    public int getIndicatorCount() {
        LoopingPagerAdapter<?> adapter = loopingAdapter();
        return adapter != null ? adapter.getListCount() : getAdapter() != null ? getAdapter().getCount() : 0;
    }

    public void setOnIndicatorProgress(Function2<? super Integer, ? super Float, Unit> callback) {
        onIndicatorProgress = callback;
    }
}
