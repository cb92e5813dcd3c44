/*
 * Holds the views of the form inflated from activity_supplier_add as final fields that a concrete
 * subclass sets once. These are four buttons, four edit fields, a CircleImageView with a badge
 * icon, four labels, a divider, two layouts and an included ToolbarDetailBinding. inflate builds
 * the binding, and the getters at the end return some of these fields under a second set of names
 * without looking any view up again.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileFormBinding3 extends BaseBinding {
    public final AppCompatButton btnAdd;
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnConfirm;
    public final AppCompatButton btnDelete;
    public final AppCompatEditText etAddress;
    public final AppCompatEditText etEmail;
    public final AppCompatEditText etName;
    public final AppCompatEditText etPhone;
    public final CircleImageView imgAvatar;
    public final AppCompatImageView imgBadge;
    public final ConstraintLayout layoutBody;
    public final ConstraintLayout layoutHeader;
    public final View divider;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvStatus;
    public final AppCompatTextView tvSubtitle;
    public final ToolbarDetailBinding toolbar;

    /**
     * Parameters come in a different order from the field declarations: divider and toolbar follow
     * imgBadge, and layoutBody and layoutHeader come last. Two same-typed arguments passed in
     * swapped order would still compile and land in the wrong fields.
     */
    public ProfileFormBinding3(Object datBinding, View root,
                               AppCompatButton btnAdd,
                               AppCompatButton btnCancel,
                               AppCompatButton btnConfirm,
                               AppCompatButton btnDelete,
                               AppCompatEditText etAddress,
                               AppCompatEditText etEmail,
                               AppCompatEditText etName,
                               AppCompatEditText etPhone,
                               CircleImageView imgAvatar,
                               AppCompatImageView imgBadge,
                               View divider,
                               ToolbarDetailBinding toolbar,
                               AppCompatTextView tvTitle,
                               AppCompatTextView tvPrice,
                               AppCompatTextView tvStatus,
                               AppCompatTextView tvSubtitle,
                               ConstraintLayout layoutBody,
                               ConstraintLayout layoutHeader) {
        super(datBinding, root, 1);
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnDelete = btnDelete;
        this.etAddress = etAddress;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPhone = etPhone;
        this.imgAvatar = imgAvatar;
        this.imgBadge = imgBadge;
        this.layoutBody = layoutBody;
        this.layoutHeader = layoutHeader;
        this.divider = divider;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvStatus = tvStatus;
        this.tvSubtitle = tvSubtitle;
        this.toolbar = toolbar;
    }

    public static final int NO_FLAGS = 0;

    /**
     * Inflates with a null parent and attachToParent false, so the caller must attach the root
     * view itself. The result is cast to this type, which throws ClassCastException if the
     * layout's binding is of another class.
     */
    public static ProfileFormBinding3 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_supplier_add, null, false, null);
    }

    /* The names the supplier form gives its views */
    public AppCompatEditText getEtNamaSupplier() { return etName; }
    /**
     * Each getter returns the field itself as paired here, getEtDescription with etEmail and
     * getViewParent with layoutHeader, so both names act on the same view.
     */
    public AppCompatEditText getEtDescription() { return etEmail; }
    public AppCompatEditText getEtAlamat() { return etAddress; }
    public AppCompatEditText getEtPhoneSupplier() { return etPhone; }
    public CircleImageView getIvFotoSupplier() { return imgAvatar; }
    public AppCompatImageView getIvFotoSupplierDel() { return imgBadge; }
    public ConstraintLayout getViewParent() { return layoutHeader; }
}
