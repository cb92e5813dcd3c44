/*
 * Abstract holder for a form layout with two buttons, two text inputs and two labels under a root
 * ConstraintLayout. A subclass supplies the views, and the final fields keep them. inflate builds
 * the binding from the fragment_tax_service layout, and the three getters expose the same fields
 * under the names that layout uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EditProfileBinding2 extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    public final AppCompatButton buttonPrimary;

    public final AppCompatButton buttonSecondary;

    public final AppCompatEditText inputFirst;

    public final AppCompatEditText inputSecond;

    public final AppCompatTextView labelFirst;

    public final AppCompatTextView labelSecond;

    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    public EditProfileBinding2(Object bindingComponent, View root, AppCompatButton buttonPrimary, AppCompatButton buttonSecondary, AppCompatEditText inputFirst, AppCompatEditText inputSecond, AppCompatTextView labelFirst, AppCompatTextView labelSecond, ConstraintLayout rootLayout) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.rootLayout = rootLayout;
    }

    public static EditProfileBinding2 inflate(LayoutInflater inflater) {
        // Passes no parent and false for attaching, so the returned root view is left unattached
        // for the caller to place.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_tax_service, null, false, null);
    }

    /* The names the tax screen gives its views */
    public AppCompatEditText getEtService() { return inputFirst; }
    /**
     * getEtTax returns inputSecond and getEtService returns inputFirst. Swapping the constructor's
     * two input arguments therefore swaps what the tax screen reads.
     */
    public AppCompatEditText getEtTax() { return inputSecond; }
    public ConstraintLayout getViewData() { return rootLayout; }
}
