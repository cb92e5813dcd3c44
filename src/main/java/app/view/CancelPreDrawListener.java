/*
 * Pre-draw listener that, while owner.state isn't finished, unregisters itself and lets the frame
 * draw. Once the state is finished it returns false, which cancels that draw and keeps the
 * listener registered.
 */
package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

public final class CancelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DeviceListAdapter owner;
    public final View view;

    public CancelPreDrawListener(DeviceListAdapter deviceListAdapter, View view) {
        this.owner = deviceListAdapter;
        this.view = view;
    }

    @Override 
    public final boolean onPreDraw() {
        if (this.owner.state.isFinished()) {
            return false;
        }
        View view = this.view;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
