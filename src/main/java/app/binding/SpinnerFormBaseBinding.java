/*
 * Holds the views of the form inflated from activity_product_promo_add. The constructor stores
 * four buttons, six edit texts, a divider, a list, a spinner, the included toolbar binding, six
 * text views and the root layout, with no further work. The getters expose a subset under the
 * promo form's names; everything else is read from the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpinnerFormBaseBinding extends BaseBinding {

  public static final int sDefaultMode = 0;

  // layout
  @NonNull
  public final AppCompatButton btnFirst, btnSecond, btnThird, btnFourth;
  /**
   * The edit-text getters return these typed as plain EditText, so callers going through them see
   * only EditText methods, not AppCompat ones.
   */
  @NonNull
  public final AppCompatEditText etFirst, etSecond, etThird, etFourth, etFifth, etSixth;
  @NonNull
  public final View viewDivider;
  @NonNull
  public final RecyclerView recyclerList;
  @NonNull
  public final AppCompatSpinner spinnerSelect;
  @NonNull
  public final ToolbarDetailBinding includedBinding;
  @NonNull
  public final AppCompatTextView tvFirst, tvSecond, tvThird, tvFourth, tvFifth, tvSixth;
  @NonNull
  public final ConstraintLayout layoutRoot;

  public SpinnerFormBaseBinding(@NonNull Object bindingComponent,
                                @NonNull View root, @NonNull AppCompatButton btnFirst,
                                @NonNull AppCompatButton btnSecond,
                                @NonNull AppCompatButton btnThird, @NonNull AppCompatButton btnFourth,
                                @NonNull AppCompatEditText etFirst, @NonNull AppCompatEditText etSecond,
                                @NonNull AppCompatEditText etThird, @NonNull AppCompatEditText etFourth,
                                @NonNull AppCompatEditText etFifth, @NonNull AppCompatEditText etSixth,
                                @NonNull View viewDivider, @NonNull RecyclerView recyclerList,
                                @NonNull AppCompatSpinner spinnerSelect,
                                @NonNull ToolbarDetailBinding includedBinding,
                                @NonNull AppCompatTextView tvFirst, @NonNull AppCompatTextView tvSecond,
                                @NonNull AppCompatTextView tvThird, @NonNull AppCompatTextView tvFourth,
                                @NonNull AppCompatTextView tvFifth, @NonNull AppCompatTextView tvSixth,
                                @NonNull ConstraintLayout layoutRoot) {
    // Passes 1 as the third superclass argument, like the list and employee form bases.
    super(bindingComponent, root, 1);

    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.btnFourth = btnFourth;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.etFourth = etFourth;
    this.etFifth = etFifth;
    this.etSixth = etSixth;
    this.viewDivider = viewDivider;
    this.recyclerList = recyclerList;
    this.spinnerSelect = spinnerSelect;
    this.includedBinding = includedBinding;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.layoutRoot = layoutRoot;
  }

  /**
   * Inflates activity_product_promo_add with no parent and without attaching, so the caller places
   * the root view itself.
   */
  public static SpinnerFormBaseBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_product_promo_add, null, false, null);
  }

  // The names the transaction promo form (ProductPromoAddFragment) gives these views.
  public ToolbarDetailBinding getToolbar() { return includedBinding; }
  /**
   * The edit-text slots follow the getter names alphabetically: etFirst end date, etSecond max
   * discount, etThird minimum pay, etFourth product name, etFifth nominal, etSixth start date.
   */
  public android.widget.EditText getEtEndDatePromo() { return etFirst; }
  public android.widget.EditText getEtMaxDiscount() { return etSecond; }
  public android.widget.EditText getEtMinimumPay() { return etThird; }
  public android.widget.EditText getEtNamaProduct() { return etFourth; }
  public android.widget.EditText getEtNominalPromo() { return etFifth; }
  public android.widget.EditText getEtStartDatePromo() { return etSixth; }
  public AppCompatTextView getTvLabelNominal() { return tvFirst; }
  /**
   * Named as a layout, but returns btnThird, an AppCompatButton.
   */
  public AppCompatButton getLayoutDelete() { return btnThird; }
  public ConstraintLayout getViewParent() { return layoutRoot; }
}
