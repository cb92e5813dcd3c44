// Stand-in for the LoopingViewPager library's CustomShapePagerIndicator, written for this app from its callers.
package com.asksira.loopingviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

/**
 * A row of marks, one per page, made by the unselected-view delegate, and one mark made by the
 * highlighter delegate that sits over the selected page's mark and slides with the swipe.
 * The delegates get this indicator as their container; marks keep the size of their layout params.
 */
public class CustomShapePagerIndicator extends FrameLayout {

    private Function1<? super ViewGroup, ? extends View> highlighterDelegate;
    private Function1<? super ViewGroup, ? extends View> unselectedDelegate;
    private View highlighter;
    private int count;
    private int step;

    public CustomShapePagerIndicator(Context context) {
        this(context, null);
    }

    public CustomShapePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlighterViewDelegate(Function1<? super ViewGroup, ? extends View> delegate) {
        highlighterDelegate = delegate;
    }

    public void setUnselectedViewDelegate(Function1<? super ViewGroup, ? extends View> delegate) {
        unselectedDelegate = delegate;
    }

    /** Builds the marks for count pages; the delegates must be set first. */
    public void setIndicatorCount(int count) {
        this.count = count;
        removeAllViews();
        highlighter = null;
        if (count == 0 || unselectedDelegate == null || highlighterDelegate == null) return;
        int gap = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View mark = unselectedDelegate.invoke(this);
            LayoutParams lp = params(mark);
            step = lp.width + gap;
            lp.leftMargin = i * step;
            addView(mark, lp);
        }
        highlighter = highlighterDelegate.invoke(this);
        addView(highlighter, params(highlighter));
        onPageScrolled(0f, 0);
    }

    public int getIndicatorCount() {
        return count;
    }

    /** Puts the highlighter progress (-0.5 to 0.5) of a step away from the mark of position. */
    public void onPageScrolled(float progress, int position) {
        if (highlighter == null) return;
        float x = (position + progress) * step;
        highlighter.setTranslationX(Math.max(0f, Math.min(x, (count - 1) * step)));
    }

    private LayoutParams params(View mark) {
        ViewGroup.LayoutParams given = mark.getLayoutParams();
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        return new LayoutParams(given != null && given.width > 0 ? given.width : size,
                given != null && given.height > 0 ? given.height : size);
    }
}
