/*
 * Abstract holder for the fragment_receipt_add layout. The constructor sets ten final view
 * references once, and getters give the generic button and input fields the names the receipt form
 * uses. inflate() builds the binding through inflateInternal() with no parent and no attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProductAddBinding extends BaseBinding {

    public final AppCompatButton button1;

    public final AppCompatButton button2;

    public final AppCompatButton button3;

    public final ConstraintLayout container;

    public final AppCompatEditText input1;

    public final AppCompatEditText input2;

    public final AppCompatEditText input3;

    public final AppCompatEditText input4;

    public final AppCompatEditText input5;

    public final AppCompatSpinner spinner;

    /**
     * Views are stored by position, so a subclass must pass the three buttons, then the five
     * inputs, the spinner and the container. The spinner has no named getter, so callers reach it
     * through its field.
     */
    public ProductAddBinding(Object _bindingComponent, View _root,
            AppCompatButton button1,
            AppCompatButton button2,
            AppCompatButton button3,
            AppCompatEditText input1,
            AppCompatEditText input2,
            AppCompatEditText input3,
            AppCompatEditText input4,
            AppCompatEditText input5,
            AppCompatSpinner spinner,
            ConstraintLayout container) {
        // 0, as for the other bindings here that hold no included child binding.
        super(_bindingComponent, _root, 0);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.spinner = spinner;
        this.container = container;
    }

    public static ProductAddBinding inflate(LayoutInflater inflater) {
        // The last argument is null, as in every inflate() in these bindings.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_receipt_add, null, false, null);
    }

    /* The names the receipt form gives its views */
    public AppCompatButton getPreviewButton() { return button3; }
    /**
     * The getter names do not follow the field numbers: save is button1, close is button2 and
     * preview is button3.
     */
    public AppCompatButton getSaveButton() { return button1; }
    public AppCompatButton getCloseButton() { return button2; }
    /**
     * Inputs 1 to 5 map to Fb, Ig, Link, Note and Twitter in that order. A subclass that passes
     * the inputs in another order changes what each getter returns.
     */
    public AppCompatEditText getFbInput() { return input1; }
    public AppCompatEditText getIgInput() { return input2; }
    public AppCompatEditText getLinkInput() { return input3; }
    public AppCompatEditText getNoteInput() { return input4; }
    public AppCompatEditText getTwitterInput() { return input5; }
    /**
     * Returns the same container the constructor stored; there is no separate parent view.
     */
    public ConstraintLayout getViewParent() { return container; }
}
