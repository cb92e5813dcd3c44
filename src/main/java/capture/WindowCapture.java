/*
 * Starts a screen capture of an Activity's window through a headless CaptureFragment, found by tag
 * or added on demand. It attaches a ProjectionCallback, then has the fragment launch the
 * capture-permission intent with request code 1. If the fragment has no projection manager, the
 * callback is told of failure at once. capture() itself always returns null; the result arrives
 * through the callback.
 */
package capture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.os.Build;

import screencapture.Capturer;
import snapshot.CaptureFragment;

//捕获器
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class WindowCapture extends Capturer {

    /**
     * The tag lets a later capture on the same Activity reuse the fragment added earlier.
     */
    private static final String FRAGMENT_TAG = "Window-Capture";

    /**
     * Replaced on each capture so ProjectionCallback can reach the fragment's projection and image
     * state.
     */
    public CaptureFragment fragment;

    public interface ResultCallback {
    }

    @Override
    public final Bitmap capture(Object view) {
        Activity activity = (Activity) view;
        FragmentManager manager = activity.getFragmentManager();
        CaptureFragment fragment = (CaptureFragment) manager.findFragmentByTag(FRAGMENT_TAG);

        if (fragment == null) {
            // No existing fragment: add one.
            fragment = new CaptureFragment();
            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment, FRAGMENT_TAG);
            ft.commitAllowingStateLoss();
            // Runs the add immediately, so the fragment is attached before startActivityForResult
            // is called on it.
            fm.executePendingTransactions();
        }
        this.fragment = fragment;
        ProjectionCallback c = new ProjectionCallback(this);
        fragment.callback = c;
        if (fragment.projectionManager != null) {
            fragment.startActivityForResult(fragment.projectionManager.createScreenCaptureIntent(), 1);
        } else {
            c.onProjectionResult(false);
        }
        // The result is delivered asynchronously through the callback.
        return null;
    }

    public WindowCapture() {
        super(2);
    }
}
