/*
 * Abstract binding for a form layout with cancel, pay and save buttons, one text input, a divider,
 * an included detail toolbar binding, a sub-total text and two constraint containers, all stored
 * once by the constructor. inflate builds the layout without a parent, and the getters return the
 * toolbar, the outer container and the input under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSupplierFormBinding extends BaseBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppCompatButton cancelButton;
  @NonNull
  public final AppCompatButton payButton;
  @NonNull
  public final AppCompatButton saveButton;
  @NonNull
  public final AppCompatEditText costInput;
  @NonNull
  public final View dividerView;
  @NonNull
  public final ToolbarDetailBinding toolbarInclude;
  @NonNull
  public final AppCompatTextView subTotalText;
  @NonNull
  public final ConstraintLayout formLayout;
  @NonNull
  public final ConstraintLayout contentLayout;

  public AbstractSupplierFormBinding(@Nullable Object component, @NonNull View root,
      @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton payButton, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatEditText costInput, @NonNull View dividerView,
      @NonNull ToolbarDetailBinding toolbarInclude, @NonNull AppCompatTextView subTotalText,
      @NonNull ConstraintLayout formLayout, @NonNull ConstraintLayout contentLayout) {
    // Passes 1 as BaseBinding's third argument, as the product list binding does, while the
    // image-only bindings pass 0.
    super(component, root, 1);
    this.cancelButton = cancelButton;
    this.payButton = payButton;
    this.saveButton = saveButton;
    this.costInput = costInput;
    this.dividerView = dividerView;
    this.toolbarInclude = toolbarInclude;
    this.subTotalText = subTotalText;
    this.formLayout = formLayout;
    this.contentLayout = contentLayout;
  }

  public static AbstractSupplierFormBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_product_satuan_add, null, false, null);
  }

  public ToolbarDetailBinding getToolbar() {
    return toolbarInclude;
  }

  /** The screen's root. */
  public ConstraintLayout getViewParent() {
    // Returns contentLayout, not formLayout; code that needs the inner form container must read
    // the formLayout field.
    return contentLayout;
  }

  /** The unit name input (etNamaSatuan). */
  public AppCompatEditText getEtNamaSatuan() {
    // Returns costInput, the only text input this binding holds.
    return costInput;
  }
}
