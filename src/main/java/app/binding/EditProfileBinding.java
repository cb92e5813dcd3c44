/*
 * Holds typed references to the views of a store or profile form layout, so callers can reach them
 * without lookups by id. A concrete subclass finds the views and passes them to the constructor,
 * which stores each one in a final field. The static inflate method builds an instance from the
 * activity_add_toko2 layout. The getters at the end return fields that already exist, under other
 * names, so both names point at the same view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class EditProfileBinding extends BaseBinding {
	public static final int DEFAULT_INDEX = 0;

	public final AppCompatButton btnCancel;
	public final AppCompatButton btnSubmit;
	public final AppCompatButton btnDelete;
	public final AppCompatEditText etName;
	public final AppCompatEditText etEmail;
	public final AppCompatEditText etPhone;
	public final CircleImageView imgAvatar;
	public final AppCompatImageView ivBadge;
	public final View divider;
	public final CheckBox cbAgree;
	public final ToolbarDetailBinding toolbar;
	public final AppCompatTextView tvTitle;
	public final AppCompatTextView tvSubtitle;
	public final AppCompatTextView tvNote;
	public final ConstraintLayout container;

	public EditProfileBinding(
		Object component, View root, AppCompatButton btnCancel, AppCompatButton btnSubmit,
		AppCompatButton btnDelete, AppCompatEditText etName, AppCompatEditText etEmail,
		AppCompatEditText etPhone, CircleImageView imgAvatar, AppCompatImageView ivBadge,
		View divider, CheckBox cbAgree, ToolbarDetailBinding toolbar, AppCompatTextView tvTitle,
		AppCompatTextView tvSubtitle, AppCompatTextView tvNote, ConstraintLayout container) {

		// Passes 1 as the third argument to BaseBinding, as WebViewBinding does; both hold a
		// ToolbarDetailBinding. The item row bindings pass 0.
		super(component, root, 1);

		this.btnCancel = btnCancel;
		this.btnSubmit = btnSubmit;
		this.btnDelete = btnDelete;
		this.etName = etName;
		this.etEmail = etEmail;
		this.etPhone = etPhone;
		this.imgAvatar = imgAvatar;
		this.ivBadge = ivBadge;
		this.divider = divider;
		this.cbAgree = cbAgree;
		this.toolbar = toolbar;
		this.tvTitle = tvTitle;
		this.tvSubtitle = tvSubtitle;
		this.tvNote = tvNote;
		this.container = container;
	}

	public static EditProfileBinding inflate(LayoutInflater inflater) {
		// Passes no parent and false for attaching, so nothing here adds the root to a view group.
		// The caller must place the root itself.
		return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_add_toko2, null, false, null);
	}

  /* The names the store form gives its views */
  public ConstraintLayout getViewParent() { return container; }
  public CircleImageView getIvFotoToko() { return imgAvatar; }
  public AppCompatImageView getIvFotoTokoDel() { return ivBadge; }
}
