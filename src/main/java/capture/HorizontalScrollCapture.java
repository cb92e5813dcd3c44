/*
 * Captures a HorizontalScrollView as a bitmap. It saves the scroll offset and the horizontal
 * fading-edge and scroll-bar flags, then turns both decorations off and scrolls to the origin.
 * Next it builds the drawing cache and hands the view to HorizontalSnapshot.fromView. A finally
 * block restores the saved state before complete() is called.
 */
package capture;

import android.graphics.Bitmap;
import android.widget.HorizontalScrollView;

import screencapture.Capturer;
import snapshot.HorizontalSnapshot;

public final class HorizontalScrollCapture extends Capturer {

    //HorizontalScrollView
    @Override
    public final Bitmap capture(Object view) {
        HorizontalScrollView scrollView = (HorizontalScrollView) view;
        int scrollX = scrollView.getScrollX();
        int scrollY = scrollView.getScrollY();
        boolean fadingEdgeEnabled = scrollView.isHorizontalFadingEdgeEnabled();
        boolean scrollBarEnabled = scrollView.isHorizontalScrollBarEnabled();
        Bitmap bmp;
        try {
            scrollView.setHorizontalFadingEdgeEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);
            // The snapshot is taken from the left edge, not the offset the user had scrolled to;
            // the saved offset is put back afterwards.
            scrollView.scrollTo(0, 0);
            scrollView.setDrawingCacheEnabled(true);
            scrollView.buildDrawingCache(true);
            bmp = HorizontalSnapshot.fromView(scrollView);
        } finally {
            // Runs even if the snapshot throws; both flags return to their prior state.
            scrollView.scrollTo(scrollX, scrollY);
            scrollView.setHorizontalFadingEdgeEnabled(fadingEdgeEnabled);
            scrollView.setHorizontalScrollBarEnabled(scrollBarEnabled);
            scrollView.setDrawingCacheEnabled(false);
            scrollView.destroyDrawingCache();
        }
        // Reached only when the snapshot returns normally; if it throws, the finally block still
        // runs but complete() is skipped.
        complete();
        return bmp;
    }

    public HorizontalScrollCapture() {
        // Passes 2 to the Capturer constructor, as every capturer in this package does.
        super(2);
    }
}
