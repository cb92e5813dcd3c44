/*
 * Abstract holder for the receipt entry form layout: three buttons, three text fields, a preview
 * image with an action icon, a scroll container, a supplier spinner, an included toolbar binding,
 * a title and the root layout. Subclasses pass the views they find to the constructor, which keeps
 * each in a final public field. The getters expose some of these fields under the names the
 * receipt form screen uses, so etFirst, for instance, is also reachable as getEtNamaCabang.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class OrderFormBaseBinding extends BaseBinding {
    public OrderFormBaseBinding(Object bindingComponent, View root
        , AppCompatButton btnPrimary, AppCompatButton btnSecondary, AppCompatButton btnTertiary, AppCompatEditText etFirst, AppCompatEditText etSecond, AppCompatEditText etThird, ImageView ivPreview, AppCompatImageView ivAction, NestedScrollView scrollContent, AppCompatSpinner spinnerSupplier, ToolbarDetailBinding toolbarBinding, AppCompatTextView tvTitle, ConstraintLayout rootLayout
    ) {
        // The 1 passed up matches the number of included child bindings this class holds: the
        // toolbar.
        super(bindingComponent, root, 1);
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.btnTertiary = btnTertiary;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.etThird = etThird;
        this.ivPreview = ivPreview;
        this.ivAction = ivAction;
        this.scrollContent = scrollContent;
        this.spinnerSupplier = spinnerSupplier;
        this.toolbarBinding = toolbarBinding;
        this.tvTitle = tvTitle;
        this.rootLayout = rootLayout;
    }
    public final AppCompatButton btnPrimary;
    public final AppCompatButton btnSecondary;
    public final AppCompatButton btnTertiary;
    public final AppCompatEditText etFirst;
    public final AppCompatEditText etSecond;
    public final AppCompatEditText etThird;
    public final ImageView ivPreview;
    public final AppCompatImageView ivAction;
    public final NestedScrollView scrollContent;
    public final AppCompatSpinner spinnerSupplier;
    /**
     * Holds the binding of an included layout rather than a view. It keeps its own views and its
     * own pending state.
     */
    public final ToolbarDetailBinding toolbarBinding;
    public final AppCompatTextView tvTitle;
    public final ConstraintLayout rootLayout;
    public static final int ROOT_FLAGS = 0;

    /**
     * Inflates the receipt add layout with no parent and no binding component. The caller attaches
     * the returned root itself.
     */
    public static OrderFormBaseBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_receipt_add, null, false, null);
    }

    /* The names the receipt form gives its views (ids etNamaCabang, etNamaUsaha, etPhone, ...) */
    public ToolbarDetailBinding getToolbarDetail() { return toolbarBinding; }
    /**
     * Each getter returns its field unchanged, so both names lead to the same view object.
     */
    public AppCompatEditText getEtNamaCabang() { return etFirst; }
    public AppCompatEditText getEtNamaUsaha() { return etSecond; }
    public AppCompatEditText getEtPhone() { return etThird; }
    public ImageView getIvFotoUsaha() { return ivPreview; }
    public AppCompatImageView getIvFotoUsahaDel() { return ivAction; }
    /**
     * getViewParent returns the root layout, the same object as rootLayout.
     */
    public ConstraintLayout getViewParent() { return rootLayout; }
}
