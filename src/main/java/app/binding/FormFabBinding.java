/*
 * Base class for two layouts that share one field set. One constructor takes an edit text and a
 * floating action button, and the other takes an included toolbar binding and a second
 * ConstraintLayout. Both store into the same three fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FormFabBinding extends BaseBinding {
  // Shared by two layouts: holds the name input or the included toolbar binding
  public final Object nameInput;

  /**
   * This holds a FloatingActionButton from the first constructor or a ConstraintLayout from the
   * second. Cast it only once you know which layout was inflated.
   */
  public final View fabSimpan;

  public final ConstraintLayout inputForm;

  public FormFabBinding(final Object _bindingComponent, final View _root,
      final AppCompatEditText nameInput, final FloatingActionButton fabSimpan,
      final ConstraintLayout inputForm) {
    super(_bindingComponent, _root, 0);
    this.nameInput = nameInput;
    this.fabSimpan = fabSimpan;
    this.inputForm = inputForm;
  }

  public FormFabBinding(final Object _bindingComponent, final View _root,
      final ToolbarDetailBinding header, final ConstraintLayout inputForm,
      final ConstraintLayout fabSpinner) {
    // The toolbar constructor passes 1 as the third superclass argument, where the input
    // constructor passes 0.
    super(_bindingComponent, _root, 1);
    this.nameInput = header;
    this.inputForm = inputForm;
    this.fabSimpan = fabSpinner;
  }
}
