/*
 * Holds view references for a list screen: a search field, an add button, a pull-to-refresh
 * container, a veil recycler view, a content layout and a nested empty-row binding. The
 * constructor only stores what a subclass has already located. inflate() builds an instance from
 * one fixed layout resource, and getViewData() hands out the content layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public abstract class AbstractSearchListBinding extends BaseBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;
    @NonNull
    public final VeilRecyclerFrameView veilRecyclerView;
    @NonNull
    public final ConstraintLayout layoutContent;
    /**
     * The one layout holds every view, etSearch and viewEmpty included.
     */
    @NonNull
    public final AppCompatEditText etSearch;
    /**
     * A nested binding for an included layout, so its views are reached through its own fields
     * rather than as a view here.
     */
    @NonNull
    public final TextRowBinding viewEmpty;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractSearchListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            @Nullable AppCompatEditText etSearch,
            @NonNull FloatingActionButton fabAdd, @NonNull SwipeRefreshLayout pullToRefresh,
            @NonNull VeilRecyclerFrameView veilRecyclerView, @NonNull ConstraintLayout layoutContent, @Nullable TextRowBinding viewEmpty) {
        super(_bindingComponent, _root, 1);
        this.etSearch = etSearch;
        this.fabAdd = fabAdd;
        this.pullToRefresh = pullToRefresh;
        this.veilRecyclerView = veilRecyclerView;
        this.layoutContent = layoutContent;
        this.viewEmpty = viewEmpty;
    }

    /**
     * Inflated with no parent and not attached, so the caller must place the returned root in the
     * hierarchy itself.
     */
    public static AbstractSearchListBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_product_promo, null, false, null);
    }

    /** The screen's root, where snackbars show. */
    public ConstraintLayout getViewData() {
        return layoutContent;
    }
}
