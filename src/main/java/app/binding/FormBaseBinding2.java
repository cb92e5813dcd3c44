/*
 * Holds typed references to the views of a form-style screen: five edit fields, a separator, a
 * list, an included toolbar binding, an included empty-row binding and the root layout. A subclass
 * supplies the views through the constructor, and inflate() builds an instance from the stock
 * detail layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FormBaseBinding2 extends BaseBinding {

    public static final int DEFAULT_FLAG = 0;

    public final AppCompatEditText editFirst;
    public final AppCompatEditText editSecond;
    public final AppCompatEditText editThird;
    public final AppCompatEditText editFourth;
    public final AppCompatEditText editFifth;
    public final View separatorView;
    public final RecyclerView recyclerView;
    public final ToolbarDetailBinding toolbarBinding;
    public final TextRowBinding emptyBinding;
    public final ConstraintLayout rootLayout;

    /**
     * Every argument is stored exactly as given, with no null checks, so a subclass must pass the
     * views it found in the inflated layout. The constant 2 goes to BaseBinding unchanged.
     */
    public FormBaseBinding2(Object _bindingComponent, View _root, AppCompatEditText editFirst, AppCompatEditText editSecond, AppCompatEditText editThird, AppCompatEditText editFourth, AppCompatEditText editFifth, View separatorView, RecyclerView recyclerView, ToolbarDetailBinding toolbarBinding, TextRowBinding emptyBinding, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 2);
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.editThird = editThird;
        this.editFourth = editFourth;
        this.editFifth = editFifth;
        this.separatorView = separatorView;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
        this.emptyBinding = emptyBinding;
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates with no parent view, without attaching to one, and with a null binding component,
     * so the caller must add the returned binding's root to a view hierarchy itself.
     */
    public static FormBaseBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_stock_detail, null, false, null);
    }

    /* The names the stock detail gives its views */
    public ToolbarDetailBinding getToolbar() { return toolbarBinding; }
    public AppCompatEditText getEditDescription() { return editThird; }
    public AppCompatEditText getEditPrice() { return editFourth; }
    public ConstraintLayout getViewParent() { return rootLayout; }
}
