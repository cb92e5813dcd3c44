/*
 * Holds view references for two layout variants that share the same four fields. The first
 * constructor takes three text views and a root layout. The second takes a floating action button,
 * a swipe-refresh layout, a veil recycler view and an optional nested row binding. The shared
 * fields are typed as View, so callers must cast them to the types of whichever constructor built
 * the instance.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class AbstractEmptyStateBinding extends BaseBinding {
    @NonNull
    public final View labelOne;
    @NonNull
    public final View labelThree;
    @NonNull
    public final View labelTwo;
    @NonNull
    public final ConstraintLayout layoutRoot;
    /**
     * Not final, and the text-view constructor never assigns it, so only the second constructor
     * leaves it non-null.
     */
    @Nullable
    public TextRowBinding veilContent;

    public AbstractEmptyStateBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull TextView labelThree, @NonNull ConstraintLayout layoutRoot) {
        super(_bindingComponent, _root, 0);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.layoutRoot = layoutRoot;
    }

    public AbstractEmptyStateBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            @NonNull FloatingActionButton labelOne, @NonNull SwipeRefreshLayout labelTwo,
            @NonNull VeilRecyclerFrameView labelThree, @NonNull ConstraintLayout layoutRoot,
            @Nullable TextRowBinding veilContent) {
        super(_bindingComponent, _root, 1);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.layoutRoot = layoutRoot;
        this.veilContent = veilContent;
    }
}
