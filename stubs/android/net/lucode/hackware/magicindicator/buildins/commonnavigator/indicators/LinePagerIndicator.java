// Stand-in for the MagicIndicator library's LinePagerIndicator, written for this app from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Collections;
import java.util.List;

/**
 * A rounded line along the bottom under the current title that slides to the next one with the
 * swipe: as wide as the title (MODE_MATCH_EDGE), as its content without padding
 * (MODE_WRAP_CONTENT) or 20 dp (MODE_EXACTLY). Drawn in the theme's accent colour.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<View> titles = Collections.emptyList();
    private int mode;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        TypedValue accent = new TypedValue();
        paint.setColor(context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : 0xFF000000);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titles) {
        this.titles = titles;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position >= titles.size()) return;
        View from = titles.get(position);
        View to = position + 1 < titles.size() ? titles.get(position + 1) : from;
        float left = edge(from, true) + (edge(to, true) - edge(from, true)) * offset;
        float right = edge(from, false) + (edge(to, false) - edge(from, false)) * offset;
        float height = 3 * density;
        canvas.drawRoundRect(left, getHeight() - height, right, getHeight(), height / 2, height / 2, paint);
    }

    private float edge(View title, boolean left) {
        if (mode == MODE_EXACTLY) return (title.getLeft() + title.getRight()) / 2f + (left ? -10 : 10) * density;
        if (mode == MODE_WRAP_CONTENT) return left ? title.getLeft() + title.getPaddingLeft() : title.getRight() - title.getPaddingRight();
        return left ? title.getLeft() : title.getRight();
    }
}
