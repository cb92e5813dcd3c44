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

  /* The names list screens give the empty state's views */
  public ConstraintLayout getEmptyLayout() { return root; }
  public AppCompatTextView getEmptyText() { return label; }
  public ConstraintLayout getEmptyContainer() { return root; }
  public AppCompatTextView getTvEmptyMessage() { return label; }
  public ConstraintLayout getLayoutEmpty() { return root; }
  public AppCompatTextView getTvMessage() { return label; }
  public ConstraintLayout getEmptyView() { return root; }
  public AppCompatTextView getEmptyMessage() { return label; }
  public ConstraintLayout getProgressBarFirst() { return root; }
  public AppCompatTextView getEtFirst() { return label; }
  public ConstraintLayout getViewContainer() { return root; }
  public AppCompatTextView getTvEmpty() { return label; }
  public ConstraintLayout getContainerEmpty() { return root; }
}
