/*
 * Sizes the bitmap to the view's width and the children's summed height, fills it white, then
 * draws the view into it.
 */
package snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

/** The whole content of a vertical scroll view, scrolled part included, on white. */
public final class VerticalSnapshot {

    private VerticalSnapshot() {
    }

    public static Bitmap fromView(ScrollView view) {
        int height = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            height += view.getChildAt(i).getHeight();
        }
        // Math.max(1, …) keeps both sizes at least 1, because createBitmap rejects zero, for
        // example before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
