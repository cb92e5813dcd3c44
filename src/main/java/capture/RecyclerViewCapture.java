/*
 * Renders every item of a RecyclerView's adapter into one tall RGB_565 bitmap, or returns null
 * when no adapter is set. For each position it creates a fresh ViewHolder of that position's view
 * type, binds it, measures it at the list's exact width with unbounded height and lays it out. The
 * item view is cached in an LruCache keyed by the position as a string. A second pass draws the
 * background, stacks the cached item bitmaps and releases each cache.
 */
package capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import screencapture.Capturer;

public final class RecyclerViewCapture extends Capturer {
    @Override
    public final Bitmap capture(Object view) {
        RecyclerView listView = (RecyclerView) view;
        RecyclerView.Adapter adapter = listView.getAdapter();
        Bitmap bmp;
        if (adapter != null) {
            int count = adapter.getItemCount();
            int width;
            int iHeight = listView.getPaddingTop();
            int allHeight = iHeight + listView.getPaddingBottom();
            // 使用最大内存的1/8作为缓存
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            LruCache<String, View> cellHolders = new LruCache<>(cacheSize);
            width = listView.getMeasuredWidth() + listView.getPaddingLeft() + listView.getPaddingRight();
            // 循环获取lvw所有view
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(listView, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                int w = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                View itemView = holder.itemView;
                // 计算cellview高宽
                itemView.measure(w, h);

                itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
                itemView.setDrawingCacheEnabled(true);
                itemView.buildDrawingCache();
                cellHolders.put(String.valueOf(i), itemView);
                // The item's layout params must be MarginLayoutParams, or this cast throws
                // ClassCastException.
                int topMargin = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin;
                // The top margin is counted twice, above and below the item: a 100px item with an
                // 8px top margin reserves 116px.
                allHeight += itemView.getMeasuredHeight() + topMargin + topMargin;
            }
            // Kept at 1 or more so an adapter with no items and no padding still gives a valid
            // bitmap size.
            allHeight = Math.max(allHeight, 1);
            bmp = Bitmap.createBitmap(width, allHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            Drawable bg = listView.getBackground();
            Rect rect = new Rect();
            rect.set(0, 0, width, allHeight);
            if (bg != null) {
                bg.setBounds(rect);
                bg.draw(canvas);
            }
            Paint paint = new Paint();
            iHeight = listView.getPaddingTop();
            for (int i = 0; i < count; i++) {
                View cellView = cellHolders.get(String.valueOf(i));
                int mTop = ((ViewGroup.MarginLayoutParams) cellView.getLayoutParams()).topMargin;
                Bitmap cellBitmap = cellView.getDrawingCache();
                // Each item is drawn one top margin below the running offset. The offset then
                // moves on by the item's height plus two margins, the same amount the first loop
                // reserved; getHeight equals the measured height because layout used it.
                canvas.drawBitmap(cellBitmap, listView.getPaddingLeft(), iHeight+mTop, paint);
                iHeight += cellView.getHeight() + mTop + mTop;
                cellView.setDrawingCacheEnabled(false);
                cellView.destroyDrawingCache();
                cellBitmap.recycle();
            }
        } else {
            bmp = null;
        }
        // Called on both branches, including when the result is null.
        complete();
        return bmp;
    }

    public RecyclerViewCapture() {
        super(2);
    }
}
