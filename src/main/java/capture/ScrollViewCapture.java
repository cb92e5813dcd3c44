/*
 * Captures a ScrollView as a bitmap. It saves the scroll offset and the vertical scroll-bar and
 * fading-edge flags, then turns both decorations off and scrolls to the top. Next it builds the
 * drawing cache and passes the view to VerticalSnapshot.fromView. Everything is restored in
 * finally before complete() is called.
 */
package capture;

import android.graphics.Bitmap;
import android.widget.ScrollView;

import screencapture.Capturer;
import snapshot.VerticalSnapshot;

public final class ScrollViewCapture extends Capturer {

    @Override
    public final Bitmap capture(Object view) {
        ScrollView scrollView = (ScrollView) view;

        int scrollX = scrollView.getScrollX();
        int scrollY = scrollView.getScrollY();
        boolean scrollBarEnabled = scrollView.isVerticalScrollBarEnabled();
        boolean fadingEdgeEnabled = scrollView.isVerticalFadingEdgeEnabled();
        Bitmap bmp;
        try {
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setVerticalFadingEdgeEnabled(false);
            // The snapshot starts from the top of the content; the saved offset is restored in the
            // finally block.
            scrollView.scrollTo(0, 0);
            scrollView.setDrawingCacheEnabled(true);
            scrollView.buildDrawingCache(true);
            bmp = VerticalSnapshot.fromView(scrollView);
        } finally {
            // Restores the scroll position even when the snapshot throws; both flags return to
            // their prior state.
            scrollView.scrollTo(scrollX, scrollY);
            scrollView.setVerticalScrollBarEnabled(scrollBarEnabled);
            scrollView.setVerticalFadingEdgeEnabled(fadingEdgeEnabled);
            scrollView.setDrawingCacheEnabled(false);
            scrollView.destroyDrawingCache();
        }
        // Only reached when the snapshot returned normally.
        complete();
        return bmp;
    }

    public ScrollViewCapture() {
        // Same constructor argument as the other capturers in this package.
        super(2);
    }
}
