/*
 * Holds typed references to the views of a form layout, all assigned once in the constructor.
 * These are back, cancel and save buttons, two edit fields, two error texts, a heading, a note, a
 * scroll view and a root ConstraintLayout. The static inflate builds the binding from
 * activity_login by passing a null parent, false and null to inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileFormBinding2
extends BaseBinding {
    public static final int DEFAULT_TAG_INDEX = 0;
    public final AppCompatButton btnBack;
    /**
     * btnCancel and btnSave are plain Buttons, while btnBack is an AppCompatButton. The
     * constructor's first two Button parameters fill btnCancel and btnSave in that order.
     */
    public final Button btnCancel;
    public final Button btnSave;
    public final AppCompatEditText etName;
    public final AppCompatEditText etSlug;
    public final ConstraintLayout layoutRoot;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivLogo;
    public final NestedScrollView scrollView;
    public final TextView tvError1;
    public final TextView tvError2;
    public final AppCompatTextView tvHeading;
    public final AppCompatTextView tvNote;

    /**
     * Assignment follows parameter position, not type order. The first AppCompatTextView becomes
     * tvNote, and the second one, after both error TextViews, becomes tvHeading, so swapping
     * arguments silently swaps these views.
     */
    public ProfileFormBinding2(Object object, View view, Button button, Button button2, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView, TextView textView, TextView textView2, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout) {
        super(object, view, 0);
        this.btnCancel = button;
        this.btnSave = button2;
        this.btnBack = appCompatButton;
        this.etName = appCompatEditText;
        this.etSlug = appCompatEditText2;
        this.ivLogo = appCompatImageView;
        this.ivBack = appCompatImageView2;
        this.scrollView = nestedScrollView;
        this.tvHeading = appCompatTextView2;
        this.tvError1 = textView;
        this.tvError2 = textView2;
        this.tvNote = appCompatTextView;
        this.layoutRoot = constraintLayout;
    }

    /** activity_login: LoginBinding on phones, LoginBinding2 from sw480dp. */
    public static ProfileFormBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_login, null, false, null);
    }
}
