package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a single label inside a ConstraintLayout root.
 */
public abstract class TextRowBinding extends BaseBinding {
  public final AppCompatTextView label;
  public final ConstraintLayout root;

  public TextRowBinding(Object _bindingComponent, View _root
        , AppCompatTextView label, ConstraintLayout root
        ) {
        super(_bindingComponent, _root, 0);
            this.label = label;
            this.root = root;
  }

  // The names the list screens give the empty-state include's root and its message (tvMessage).
  public ConstraintLayout getContainer() { return root; }
  public ConstraintLayout getLayoutEmpty() { return root; }
  public ConstraintLayout getEmptyView() { return root; }
  public ConstraintLayout getEmptyContainer() { return root; }
  public ConstraintLayout getEmptyLayout() { return root; }
  public ConstraintLayout getLayout() { return root; }
  public AppCompatTextView getTvMessage() { return label; }
  public AppCompatTextView getMessage() { return label; }
  public AppCompatTextView getTvEmpty() { return label; }
  public AppCompatTextView getTvEmptyMessage() { return label; }
  public AppCompatTextView getEmptyText() { return label; }
}
