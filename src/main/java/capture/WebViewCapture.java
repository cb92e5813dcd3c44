/*
 * Draws a WebView into a bitmap sized by measuring the view with unbounded specs. When memory runs
 * out it falls back step by step. It first tries ARGB_8888, then RGB_565 after requesting a gc. If
 * both fail, it draws into a bitmap of the view's width and its scaled content height. If that
 * fails too, it copies the drawing cache. A zero measured width or height gives null.
 */
package capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;

import screencapture.Capturer;

public final class WebViewCapture extends Capturer {

    @Override
    public final Bitmap capture(Object view) {
        WebView webView = (WebView) view;
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        // UNSPECIFIED in both directions lets the view report its full desired size instead of its
        // on-screen size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        webView.measure(spec, spec);
        Bitmap bmp = null;
        if(webView.getMeasuredWidth()>0 && webView.getMeasuredHeight()>0){
            try {
                bmp = Bitmap.createBitmap(webView.getMeasuredWidth(),webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            }catch (OutOfMemoryError error){
                System.gc();
                try {
                    bmp = Bitmap.createBitmap(webView.getMeasuredWidth(),webView.getMeasuredHeight(),Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError error2) {
                    webView.setDrawingCacheEnabled(false);
                    webView.destroyDrawingCache();
                    // 两种格式都无法分配
                    try {
                        // 方法2
                        float scale = webView.getScale();
                        // Scales the content height and rounds to the nearest pixel: a content
                        // height of 1001 at scale 1.5 gives (int) 1502.0 = 1502.
                        int webviewHeight = (int) (webView.getContentHeight() * scale + 0.5);
                        bmp = Bitmap.createBitmap(webView.getWidth(), webviewHeight, Bitmap.Config.ARGB_8888);
                        Canvas c = new Canvas(bmp);
                        webView.draw(c);
                    }catch (Exception | OutOfMemoryError e){
                        // 采用方法3
                        try {
                            webView.setDrawingCacheEnabled(true);
                            webView.buildDrawingCache();
                            bmp = webView.getDrawingCache();
                            if (bmp != null) {
                                // The bitmap is copied because the finally block below destroys
                                // the cache it came from.
                                bmp = bmp.copy(bmp.getConfig(), false);
                            }
                        } finally {
                            webView.setDrawingCacheEnabled(false);
                            webView.destroyDrawingCache();
                        }
                    }
                    // This fallback path returns here, so the drawing code below runs only when
                    // one of the first two allocations succeeded.
                    complete();
                    return bmp;

                }
            }
            Canvas c = new Canvas(bmp);
            Paint p = new Paint();
            c.drawBitmap(bmp,0,bmp.getHeight(),p);
            webView.draw(c);
            webView.setDrawingCacheEnabled(false);
            webView.destroyDrawingCache();
        } else {
            // A zero measured width or height allocates nothing, so the method returns null after
            // the cache is dropped.
            webView.setDrawingCacheEnabled(false);
            webView.destroyDrawingCache();
        }
        complete();
        return bmp;
    }

    public WebViewCapture() {
        super(2);
    }
}
