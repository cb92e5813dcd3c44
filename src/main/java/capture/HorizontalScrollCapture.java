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
        Bitmap bmp;
        try {
            // Fading edge and scrollbar are turned off so they do not appear in the image;
            // scrolling to the origin starts the snapshot at the left edge.
            scrollView.setHorizontalFadingEdgeEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.scrollTo(0, 0);
            scrollView.setDrawingCacheEnabled(true);
            scrollView.buildDrawingCache(true);
            bmp = HorizontalSnapshot.fromView(scrollView);
        } finally {
            // Runs even if the snapshot throws; both flags are turned back on whatever they were
            // before.
            scrollView.scrollTo(scrollX, scrollY);
            scrollView.setHorizontalFadingEdgeEnabled(true);
            scrollView.setHorizontalScrollBarEnabled(true);
            scrollView.setDrawingCacheEnabled(false);
            scrollView.destroyDrawingCache();
        }
        // Reached only when the snapshot succeeded.
        complete();
        return bmp;
    }

    public HorizontalScrollCapture() {
        super(2);
    }
}
