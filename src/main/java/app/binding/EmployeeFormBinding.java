/*
 * Holds direct references to the employee form's buttons, inputs, images, spinner, titles and
 * layouts as public final fields, so screen code can reach each view without looking it up by id.
 * A concrete subclass supplies every view through the constructor, which forwards the component
 * and root view to BaseBinding and stores each reference once. The static inflate method builds
 * one from a LayoutInflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmployeeFormBinding extends BaseBinding {

    public final AppCompatButton addButton;
    public final AppCompatButton assignTokoButton;
    public final EditText namaKaryawanInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText usernameInput;
    public final ConstraintLayout formLayout;
    public final ImageView fotoKaryawanImage;
    public final AppCompatImageView fotoKaryawanDeleteImage;
    public final AppCompatImageView fotoKtpImage;
    public final ConstraintLayout contentLayout;
    public final AppCompatSpinner positionSpinner;
    public final AppCompatTextView namaKaryawanTitle;
    public final AppCompatTextView usernameTitle;
    public final AppCompatTextView phoneTitle;
    public final AppCompatTextView passwordTitle;
    public final TextView categoryTitle;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are matched by position, not by type. Several share a widget class, so swapping
     * two AppCompatEditText arguments would still compile and would bind the wrong view. The third
     * base argument is fixed at 0.
     */
    public EmployeeFormBinding(Object bindingComponent, View view, AppCompatButton addButton, AppCompatButton assignTokoButton, EditText namaKaryawanInput, AppCompatEditText passwordInput, AppCompatEditText phoneInput, AppCompatEditText usernameInput, ConstraintLayout formLayout, ImageView fotoKaryawanImage, AppCompatImageView fotoKaryawanDeleteImage, AppCompatImageView fotoKtpImage, ConstraintLayout contentLayout, AppCompatSpinner positionSpinner, AppCompatTextView namaKaryawanTitle, AppCompatTextView usernameTitle, AppCompatTextView phoneTitle, AppCompatTextView passwordTitle, TextView categoryTitle, ConstraintLayout rootLayout) {
        super(bindingComponent, view, 0);
        this.addButton = addButton;
        this.assignTokoButton = assignTokoButton;
        this.namaKaryawanInput = namaKaryawanInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.usernameInput = usernameInput;
        this.formLayout = formLayout;
        this.fotoKaryawanImage = fotoKaryawanImage;
        this.fotoKaryawanDeleteImage = fotoKaryawanDeleteImage;
        this.fotoKtpImage = fotoKtpImage;
        this.contentLayout = contentLayout;
        this.positionSpinner = positionSpinner;
        this.namaKaryawanTitle = namaKaryawanTitle;
        this.usernameTitle = usernameTitle;
        this.phoneTitle = phoneTitle;
        this.passwordTitle = passwordTitle;
        this.categoryTitle = categoryTitle;
        this.rootLayout = rootLayout;
    }

    public static final int BINDING_INDEX = 0;

    /**
     * Inflates the activity_add_usaha layout with no parent, false for attaching and a null final
     * argument. Any attachment of the returned root is left to the caller. The result is typed as
     * this abstract class.
     */
    public static EmployeeFormBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_add_usaha, null, false, null);
    }
}
