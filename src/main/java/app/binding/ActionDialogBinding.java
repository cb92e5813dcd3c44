/*
 * Holds typed references to a dialog layout's action button, title, subtitle and root
 * ConstraintLayout, all assigned once by the constructor, and offers a static inflate that hands
 * the recycler_device layout to inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionDialogBinding
extends BaseBinding {
    public static final int DEFAULT_TAG_INDEX = 0;
    public final AppCompatButton btnAction;
    public final ConstraintLayout layoutRoot;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * Views are matched by parameter position: the first TextView becomes tvTitle, the second
     * becomes tvSubtitle, and the root layout comes last.
     */
    public ActionDialogBinding(Object object, View view, AppCompatButton appCompatButton, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        super(object, view, 0);
        this.btnAction = appCompatButton;
        this.tvTitle = textView;
        this.tvSubtitle = textView2;
        this.layoutRoot = constraintLayout;
    }

    public static ActionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_device, parent, attachToParent, null);
    }
}
