/*
 * Gives a form screen typed access to its buttons, text inputs, labels and content layout, plus a
 * model object kept in a plain field. A subclass supplies the views through the constructor;
 * callers obtain an instance through inflate, attach a model with setModel and read views from the
 * public fields. The model is stored and returned without any notification, so changing it does
 * not by itself refresh the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends BaseBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    @NonNull
    public final android.widget.EditText textInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText amountInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText noteInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText extraInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Passed to the base constructor as its third argument; it is zero here, while the bindings
     * that wrap an included layout pass 1.
     */
    public static final int bindingFlag = 0;

    public FormBinding(
            Object dataBindingComponent,
            View root,
            androidx.appcompat.widget.AppCompatButton primaryButton,
            androidx.appcompat.widget.AppCompatButton secondaryButton,
            android.widget.EditText textInput,
            androidx.appcompat.widget.AppCompatEditText amountInput,
            androidx.appcompat.widget.AppCompatEditText nameInput,
            androidx.appcompat.widget.AppCompatEditText noteInput,
            androidx.appcompat.widget.AppCompatEditText extraInput,
            androidx.appcompat.widget.AppCompatTextView subtitleLabel,
            androidx.appcompat.widget.AppCompatTextView footerLabel,
            androidx.appcompat.widget.AppCompatTextView titleLabel,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout) {
        // The base constructor must run before any field is set; the eleven views are then stored
        // in parameter order with no null check, since @NonNull is only an annotation.
        super(dataBindingComponent, root, bindingFlag);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.textInput = textInput;
        this.amountInput = amountInput;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.extraInput = extraInput;
        this.subtitleLabel = subtitleLabel;
        this.footerLabel = footerLabel;
        this.titleLabel = titleLabel;
        this.contentLayout = contentLayout;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        // Inflates fragment_data_usaha with no parent and attach set to false, so the returned
        // root is not in any view hierarchy yet and the caller must place it.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_data_usaha, null, false, null);
    }

    /** The business shown by the form (the layout's model variable). */
    private com.pelsara.mogi.model.RalveNixModel model;

    public com.pelsara.mogi.model.RalveNixModel getModel() {
        return model;
    }

    public void setModel(com.pelsara.mogi.model.RalveNixModel model) {
        this.model = model;
    }
}
