/*
 * Abstract holder for a layout with an image, a divider, a nested list, two text views and a
 * footer. Subclasses find these views and pass them to the constructor, which keeps each in a
 * final public field. The static inflate builds the account settings fragment layout and returns
 * its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBaseBinding extends BaseBinding {
    public ListItemBaseBinding(Object bindingComponent, View root
        , ConstraintLayout rootLayout, ImageView ivImage, View viewDivider, RecyclerView rvItems, TextView tvFirst, TextView tvSecond, ConstraintLayout layoutFooter
    ) {
        // The 0 passed up matches the number of included child bindings this class holds: none.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
        this.viewDivider = viewDivider;
        this.rvItems = rvItems;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.layoutFooter = layoutFooter;
    }
    public final ConstraintLayout rootLayout;
    public final ImageView ivImage;
    public final View viewDivider;
    public final RecyclerView rvItems;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final ConstraintLayout layoutFooter;
    public static final int ROOT_FLAGS = 0;

    /**
     * Inflates with no parent, no attachment and no binding component, so the caller must add the
     * returned root view to a container itself.
     */
    public static ListItemBaseBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_account_setting, null, false, null);
    }

    /* The names the store settings menu gives its views */
    public RecyclerView getRvData() { return rvItems; }
}
