/*
 * Receives the outcome of the screen-capture permission request for a WindowCapture. On success it
 * creates an auto-mirroring virtual display that renders into the fragment's ImageReader surface,
 * waits half a second and reads the image. A finally block then stops the media projection and
 * releases the display, clearing both fields. Either way the method ends by calling the owner's
 * complete().
 */
package capture;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.util.Log;

import snapshot.CaptureFragment;

public final class ProjectionCallback implements WindowCapture.ResultCallback {

    public final WindowCapture owner;

    public final void onProjectionResult(boolean result) {
        if (result) {
            CaptureFragment fragment = owner.fragment;
            try {
                fragment.virtualDisplay = fragment.mediaProjection.createVirtualDisplay(fragment.tag,
                        fragment.width, fragment.height, fragment.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, fragment.imageReader.getSurface(),
                        null, null);
                Log.i(fragment.tag, "screen capture completed");
                // Give the virtual display time to render a frame.
                try {
                    // Blocks the calling thread for 500 ms; an interrupt is only printed, and the
                    // read still goes ahead.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                fragment.readImage();
            } finally {
                // Teardown runs even if display creation or the read throws, and it nulls both
                // fields so a later capture finds none left over.
                MediaProjection projection = fragment.mediaProjection;
                if (projection != null) {
                    projection.stop();
                    fragment.mediaProjection = null;
                }
                VirtualDisplay display = fragment.virtualDisplay;
                if (display != null) {
                    display.release();
                    fragment.virtualDisplay = null;
                }
            }
            // Skipped if the try block throws, because the exception leaves the method after the
            // finally block.
            owner.complete();
        } else {
            owner.complete();
        }
    }

    public ProjectionCallback(WindowCapture owner) {
        this.owner = owner;
    }
}
