package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.skydoves.androidveil.VeilRecyclerFrameView;

/**
 * Field holder for the activity_toko_assign layout. Concrete subclasses fill every field through
 * the constructor.
 */
public abstract class ActivityZendeRioBinding extends BaseBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatButton button;
    public final AppCompatEditText input;
    public final View divider;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarDetailBinding toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final VeilRecyclerFrameView veilList;
    public final ConstraintLayout container;
    public final ConstraintLayout layoutBottom;
    public final TextRowBinding textRow;

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view itself.
     */
    public static ActivityZendeRioBinding inflate(LayoutInflater inflater) {
        // The cast holds only if this layout maps to a subclass of this type.
        return ((ActivityZendeRioBinding) ViewDataBinding.inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_toko_assign, null, false, null));
    }


    public ActivityZendeRioBinding(Object bindingComponent, View root, ConstraintLayout rootLayout0
            , AppCompatButton button0
            , AppCompatEditText input0
            , View divider0
            , ProgressBar progressBar0
            , SwipeRefreshLayout swipeRefresh0
            , ToolbarDetailBinding toolbar0
            , TextView titleText0
            , TextView subtitleText0
            , VeilRecyclerFrameView veilList0
            , ConstraintLayout container0
            , ConstraintLayout layoutBottom0
            , TextRowBinding textRow0
    ) {
        // Every field is final, so each one is assigned exactly once here, from the parameter with
        // the matching name.
        super(bindingComponent, root, 2);
        this.rootLayout = rootLayout0;
        this.button = button0;
        this.input = input0;
        this.divider = divider0;
        this.progressBar = progressBar0;
        this.swipeRefresh = swipeRefresh0;
        this.toolbar = toolbar0;
        this.titleText = titleText0;
        this.subtitleText = subtitleText0;
        this.veilList = veilList0;
        this.container = container0;
        this.layoutBottom = layoutBottom0;
        this.textRow = textRow0;
    }

    /* The names the store pickers give its views */
    public VeilRecyclerFrameView getRvToko() { return veilList; }
    public TextRowBinding getEmptyState() { return textRow; }
    public TextView getTvSelectedToko() { return subtitleText; }
    public ConstraintLayout getViewData() { return layoutBottom; }
    public AppCompatButton getBtnAssign() { return button; }
    public AppCompatEditText getEtSearch() { return input; }
    public ProgressBar getProgressLoadMore() { return progressBar; }
    public ConstraintLayout getLayoutContainer() { return container; }
    public ConstraintLayout getBottomView() { return rootLayout; }
    public AppCompatButton getBtnDone() { return button; }
    public ConstraintLayout getLayoutHeader() { return container; }
}
