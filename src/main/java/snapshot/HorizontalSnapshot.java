/*
 * Sizes the bitmap to the children's summed width and the view's height, fills it white, then
 * draws the view into it.
 */
package snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.HorizontalScrollView;

/** The whole content of a horizontal scroll view, scrolled part included, on white. */
public final class HorizontalSnapshot {

    private HorizontalSnapshot() {
    }

    public static Bitmap fromView(HorizontalScrollView view) {
        int width = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            width += view.getChildAt(i).getWidth();
        }
        // Math.max(1, …) keeps both sizes at least 1, because createBitmap rejects zero, for
        // example before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
