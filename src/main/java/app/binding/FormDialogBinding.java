/*
 * Holds typed references to the views of one form layout: an included toolbar binding, three text
 * inputs, save and cancel buttons, three icons, a divider, three text views and the root
 * ConstraintLayout. The class is abstract, so a subclass supplies the views to the constructor,
 * which stores each in a final field. Callers then read those public fields directly. inflate is
 * the entry point that builds an instance from the layout through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormDialogBinding extends BaseBinding {

    public static final int layoutVersion  = 0;
    public final AppCompatButton saveButton;
    public final AppCompatButton cancelButton;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText codeInput;
    public final AppCompatEditText noteInput;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView  iconSecond;
    public final AppCompatImageView iconThird;
    public final View divider;
    /**
     * toolbar holds the binding of an included layout rather than a view, so the toolbar's own
     * views are reached through that binding.
     */
    public final ToolbarDetailBinding toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView hintText;
    public final ConstraintLayout rootLayout;

    /**
     * Each argument is stored exactly as given and nothing checks for null, so a null argument
     * leaves that final field null for the life of the binding.
     */
    public FormDialogBinding(Object dataBindingComponent,
                             View root,
                             AppCompatButton saveButton,
                             AppCompatButton cancelButton,
                             AppCompatEditText nameInput,
                             AppCompatEditText codeInput,
                             AppCompatEditText noteInput,
                             AppCompatImageView  iconFirst,
                             AppCompatImageView iconSecond,
                             AppCompatImageView iconThird,
                             View divider,
                             ToolbarDetailBinding toolbar,
                             AppCompatTextView titleText,
                             AppCompatTextView messageText,
                             AppCompatTextView hintText,
                             ConstraintLayout  rootLayout) {

        // The superclass receives the literal 1 as its third argument.
        super(dataBindingComponent, root, 1);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.noteInput = noteInput;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.divider=divider;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.rootLayout = rootLayout;

    }

    public static FormDialogBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent, false for attaching and null as the last argument; the
        // result is returned with no cast, so inflateInternal's return type must be assignable to
        // FormDialogBinding.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_change_password, null, false, null);
    }
}
