/*
 * Pre-draw listener that starts deferred work on the first draw where the owner's transition isn't
 * finished. It unregisters itself and posts the pending TimeCalculator, wrapped in a
 * DelayedClickTask, to the host view's next animation frame. While the transition is finished it
 * returns false, cancelling that draw.
 */
package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

public final class StartPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final TransitionOwner owner;
    public final View view;

    public StartPreDrawListener(TransitionOwner transitionOwner, View view) {
        this.owner = transitionOwner;
        this.view = view;
    }

    @Override 
    public final boolean onPreDraw() {
        TransitionState transitionState = this.owner.state;
        if (transitionState.isFinished()) {
            return false;
        }
        View view = this.view;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        TransitionOwner transitionOwner = this.owner;
        SvgView svgView = transitionOwner.target;
        if (svgView != null) {
            TimeCalculator viewDelegate = transitionOwner.pending;
            if (viewDelegate != null) {
                // pending is cleared before posting, so the delegate is handed to the task only
                // once.
                transitionOwner.pending = null;
                Transition host = svgView.host;
                View hostView = host.getView();
                hostView.postOnAnimation(new DelayedClickTask(0, svgView, viewDelegate));
            }
        }
        return true;
    }
}
