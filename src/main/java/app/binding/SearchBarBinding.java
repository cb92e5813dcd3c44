/*
 * Abstract holder for the views of a row with a search input, an icon and two labels. A subclass
 * passes the views in, and the final fields keep them. inflate creates the binding from the
 * recycler_methode layout, and DEFAULT_FLAGS, set once to 0, is the int handed to BaseBinding's
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    public final AppCompatEditText inputSearch;

    public final ConstraintLayout layoutContainer;

    public final ImageView iconImage;

    public final TextView labelPrimary;

    public final TextView labelSecondary;

    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SearchBarBinding(Object bindingComponent, View root, AppCompatEditText inputSearch, ConstraintLayout layoutContainer, ImageView iconImage, TextView labelPrimary, TextView labelSecondary, ConstraintLayout rootLayout) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.inputSearch = inputSearch;
        this.layoutContainer = layoutContainer;
        this.iconImage = iconImage;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.rootLayout = rootLayout;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent and attachToParent pass straight through, so with attachToParent false the caller
        // must add the root to a container itself.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_methode, parent, attachToParent, null);
    }
}
