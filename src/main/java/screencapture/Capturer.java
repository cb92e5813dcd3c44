package screencapture;

import android.graphics.Bitmap;

/**
 * Takes a bitmap of a view for printing; each subclass in the capture package handles one kind
 * of view and calls complete() once it has restored the view.
 */
public abstract class Capturer {

    protected Capturer(int mode) {
    }

    public abstract Bitmap capture(Object view);

    /** Called by a subclass when its capture is finished; nothing is held until then. */
    public void complete() {
    }
}
