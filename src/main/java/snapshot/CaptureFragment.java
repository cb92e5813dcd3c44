/*
 * Screen capture through MediaProjection. onAttach caches the projection manager, the screen size
 * and an ImageReader sized to the screen. onActivityResult turns the user's consent into a
 * MediaProjection and reports the outcome to callback. readImage then copies the reader's latest
 * frame into bitmap. onAttach must run before readImage, because imageReader is created there.
 */
package snapshot;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

import capture.ProjectionCallback;

/**
 * A view-less fragment that WindowCapture adds to the activity: it asks for screen capture, holds
 * the projection, and reads the mirrored screen into bitmap.
 */
public class CaptureFragment extends Fragment {

    public final String tag = "Window-Capture";
    public ProjectionCallback callback;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public ImageReader imageReader;
    public int width;
    public int height;
    public int densityDpi;
    /** The last screen read by readImage, or null. */
    public Bitmap bitmap;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        // Holds at most two frames, so acquireLatestImage can drop an older frame in favour of the
        // newest.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Granted only on RESULT_OK with data present and a manager obtained in onAttach.
        boolean granted = resultCode == Activity.RESULT_OK && data != null && projectionManager != null;
        if (granted) {
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        }
        if (callback != null) {
            // Always called, with true only when a projection was actually obtained.
            callback.onProjectionResult(granted && mediaProjection != null);
        }
    }

    public void readImage() {
        // Null when no frame is ready; bitmap then keeps its previous value.
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            // Rows can be wider than the screen. For example, width 1080 with pixelStride 4 and
            // rowStride 4352 gives 32 padding bytes, which is 8 extra pixels per row.
            int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
            // The bitmap is made wide enough to take the padded rows (1088 in the example above),
            // then cropped back to width.
            Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(buffer);
            bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        } finally {
            // Closing returns the image to the reader, which holds only two.
            image.close();
        }
    }
}
