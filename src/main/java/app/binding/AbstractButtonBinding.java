/*
 * Declares typed view references for a layout with a button, a divider, four text labels, two
 * constraint layouts and an included toolbar binding. A concrete subclass locates the views and
 * passes them to the constructor, which only stores them. inflate() builds an instance from one
 * fixed layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonBinding extends BaseBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFooter;
    /**
     * A nested binding for an included layout rather than a view, so the toolbar's own views are
     * reached through its fields.
     */
    @NonNull
    public final ToolbarDetailBinding toolbar;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLabel3;
    @NonNull
    public final TextView tvLabel4;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractButtonBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            @NonNull AppCompatButton btnSave, @NonNull View divider,
            @Nullable ToolbarDetailBinding toolbar, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
            @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
            @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutFooter) {
        super(_bindingComponent, _root, 1);
        this.btnSave = btnSave;
        this.divider = divider;
        this.toolbar = toolbar;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.layoutContent = layoutContent;
        this.layoutFooter = layoutFooter;
    }

    /**
     * Passes no parent, attachToParent false and no binding component, so the caller must add the
     * returned binding's root to a view hierarchy itself.
     */
    public static AbstractButtonBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_mogi_premium, null, false, null);
    }
}
