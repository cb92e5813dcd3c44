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

  /* The names sale screens give the empty state's views */
  public ConstraintLayout getLayoutEmpty() { return root; }
  public AppCompatTextView getMessageText() { return label; }
  public ConstraintLayout getEmptyState() { return root; }
  public AppCompatTextView getEmptyText() { return label; }
  public AppCompatTextView getTvEmpty() { return label; }
}
