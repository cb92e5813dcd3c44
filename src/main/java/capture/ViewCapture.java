/*
 * Draws a view's current content, on white, into a new ARGB_8888 bitmap of its laid-out size and
 * calls complete() before returning it.
 */
package capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import screencapture.Capturer;

/** Any other view: what it shows now, at its laid-out size, on white. */
public final class ViewCapture extends Capturer {

    @Override
    public final Bitmap capture(Object view) {
        View target = (View) view;
        // createBitmap rejects a zero width or height, so a view not yet laid out, at 0×0, gives a
        // 1×1 white bitmap.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, target.getWidth()), Math.max(1, target.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        target.draw(canvas);
        complete();
        return bmp;
    }

    public ViewCapture() {
        super(0);
    }
}
