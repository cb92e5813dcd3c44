/*
 * Holds the views of a layout with two buttons, an edit text, a divider, two text views, two
 * constraint layouts and an included toolbar binding. A subclass supplies them and they are kept
 * in final fields; no binding logic lives here.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends BaseBinding {
   public final AppCompatButton btnPrimary;
   public final AppCompatButton btnSecondary;
   public final AppCompatEditText edtField;
   public final View divider;
   public final ToolbarDetailBinding toolbar;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout footerLayout;
   public static final int ROOT_INDEX = 0;

   public ButtonsBinding(Object bindingComponent, View root, AppCompatButton btnPrimary, AppCompatButton btnSecondary, AppCompatEditText edtField, View divider, ToolbarDetailBinding toolbar, AppCompatTextView titleText, AppCompatTextView subtitleText, ConstraintLayout contentLayout, ConstraintLayout footerLayout) {
      // Passes 1 here, as ListFabBinding does for its included binding, while the bindings here
      // that hold no included layout pass 0.
      super(bindingComponent, root, 1);
      this.btnPrimary = btnPrimary;
      this.btnSecondary = btnSecondary;
      this.edtField = edtField;
      this.divider = divider;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
   }
}
