/*
 * Renders every adapter row of a ListView into one tall RGB_565 bitmap, including rows that are
 * not on screen. The first loop gets each row from the adapter with no recycled view, measures it
 * at the list's exact width with unbounded height, lays it out, builds its drawing cache and adds
 * up the heights. The second loop paints the background, then stacks each cached row bitmap
 * downward with a divider between rows. Each row's cache is released once it has been painted.
 */
package capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import java.util.ArrayList;

import screencapture.Capturer;

public final class ListViewCapture extends Capturer {

    @Override
    public final Bitmap capture(Object view) {
        ListView listView = (ListView) view;
        ArrayList<View> cellHolders = new ArrayList<View>();
        try {
            // 获取listView的adapter
            Adapter adapter = listView.getAdapter();
            // Despite its name, this holds the divider drawable painted between rows.
            Drawable listViewSelector = listView.getDivider();
            Drawable bg = listView.getBackground();
            int divHeight = listView.getDividerHeight();
            int count = adapter.getCount();
            // Height starts from the vertical padding; the row heights and count - 1 dividers are
            // added to it below.
            int height = listView.getPaddingTop() + listView.getPaddingBottom();
            int width = listView.getMeasuredWidth() + listView.getPaddingLeft() + listView.getPaddingRight();
            // 循环获取listView所有view
            for (int i = 0; i < adapter.getCount(); i++) {
                // 这里注意，convertView参数放null, listView指定parent
                View cellView = adapter.getView(i, null, listView);
                int w = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // 计算cellview高宽
                cellView.measure(w, h);
                cellView.layout(0, 0, cellView.getMeasuredWidth(), cellView.getMeasuredHeight());
                cellView.setDrawingCacheEnabled(true);
                cellView.buildDrawingCache();
                cellHolders.add(cellView);
                height += cellView.getMeasuredHeight();
            }
            // Dividers sit only between rows: 3 rows with a 2px divider add 4px. Math.max keeps an
            // empty adapter from adding -2px.
            height += divHeight * Math.max(count - 1, 0);
            // Kept at 1 or more so createBitmap never gets a zero height when the adapter is empty
            // and the padding is zero.
            height = Math.max(height, 1);
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            int iHeight = listView.getPaddingTop();
            Rect rect = new Rect();
            rect.set(0, 0, width, height);
            if (bg != null) {
                bg.setBounds(rect);
                bg.draw(canvas);
            }
            for (int i = 0; i < cellHolders.size(); i++) {
                View cellView = (View) cellHolders.get(i);
                Bitmap cellBitmap = cellView.getDrawingCache();
                // Each row is drawn at the left padding, starting below the top padding and then
                // below the previous row.
                canvas.drawBitmap(cellBitmap, listView.getPaddingLeft(), iHeight, paint);
                iHeight += cellBitmap.getHeight();
                // No divider follows the last row, which matches the count - 1 dividers reserved
                // in the height.
                if (i < cellHolders.size() - 1) {
                    if (divHeight > 0 && listViewSelector != null) {
                        rect.set(0, iHeight, width, iHeight + divHeight);
                        listViewSelector.setBounds(rect);
                        listViewSelector.draw(canvas);
                        iHeight += divHeight;
                    }
                }
                cellView.setDrawingCacheEnabled(false);
                cellView.destroyDrawingCache();
                // The row's cache bitmap is freed right after painting, so only the combined
                // bitmap outlives the loop.
                cellBitmap.recycle();
            }
            complete();
            return bmp;
        } finally {
            // Runs in finally so the row references are dropped whether or not drawing succeeded.
            cellHolders.clear();
        }
    }

    public ListViewCapture() {
        super(2);
    }
}
