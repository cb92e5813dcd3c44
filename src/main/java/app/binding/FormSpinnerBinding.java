/*
 * Holds the row views of the recycler_satuan_list_product layout: an edit text, an icon, a
 * spinner, a label and the root. inflate is how a row is built. getEtMultiplier hands out the same
 * input field under another name, and model carries the row's SatuanModel beside the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.SatuanModel;

public abstract class FormSpinnerBinding extends BaseBinding {
   public final EditText inputField;
   public final AppCompatImageView icon;
   public final AppCompatSpinner dropdown;
   public final AppCompatTextView label;
   public final ConstraintLayout rootLayout;
   public static final int ROOT_INDEX = 0;

   public FormSpinnerBinding(Object bindingComponent, View root, EditText inputField, AppCompatImageView icon, AppCompatSpinner dropdown, AppCompatTextView label, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.inputField = inputField;
      this.icon = icon;
      this.dropdown = dropdown;
      this.label = label;
      this.rootLayout = rootLayout;
   }

   public static FormSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passes null as the binding component; attachToParent decides whether the new row is added
      // to parent at once.
      return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_satuan_list_product, parent, attachToParent, null);
   }

   /**
    * The unit shown in this row; the layout binds nothing from it.
    */
   public SatuanModel model;

   /** The multiplier input (etMultiplier). */
   public EditText getEtMultiplier() {
      // Returns the inputField object itself, so both names refer to one view.
      return inputField;
   }
}
