/*
 * Abstract holder for the fragment_data_diri layout. It keeps three buttons, three inputs, an
 * avatar, two images, a scroll view, four text views and a root container: fifteen final fields,
 * each set once by the constructor. inflate() builds the binding without a parent or attachment,
 * and no getters rename the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RegisterBinding extends BaseBinding {

    public final AppCompatButton button1;

    public final AppCompatButton button2;

    public final AppCompatButton button3;

    public final CircleImageView avatar;

    public final ConstraintLayout container;

    public final AppCompatImageView imageLeft;

    public final AppCompatImageView imageRight;

    public final NestedScrollView scrollView;

    public final AppCompatEditText input1;

    public final AppCompatEditText input2;

    public final AppCompatEditText input3;

    public final AppCompatTextView textA;

    public final AppCompatTextView textB;

    public final AppCompatTextView textC;

    public final AppCompatTextView textD;

    /**
     * Parameters run buttons, inputs, avatar, images, scroll view, texts, then container. Field
     * declarations use another order, so a subclass must follow this list, not the field list,
     * when passing views.
     */
    public RegisterBinding(Object _bindingComponent, View _root,
            AppCompatButton button1,
            AppCompatButton button2,
            AppCompatButton button3,
            AppCompatEditText input1,
            AppCompatEditText input2,
            AppCompatEditText input3,
            CircleImageView avatar,
            AppCompatImageView imageLeft,
            AppCompatImageView imageRight,
            NestedScrollView scrollView,
            AppCompatTextView textA,
            AppCompatTextView textB,
            AppCompatTextView textC,
            AppCompatTextView textD,
            ConstraintLayout container) {
        // 0, because this binding holds no included child binding, unlike the three bindings here
        // that pass 1.
        super(_bindingComponent, _root, 0);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.avatar = avatar;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.scrollView = scrollView;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.container = container;
    }

    public static RegisterBinding inflate(LayoutInflater inflater) {
        // The last argument is null, as in every inflate() in these bindings.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_data_diri, null, false, null);
    }
}
