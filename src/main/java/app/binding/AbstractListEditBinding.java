/*
 * Holds typed references to the views of the fragment_karyawan layout: an edit text, a floating
 * action button, a progress bar, a swipe-to-refresh layout, a VeilRecyclerFrameView, and two
 * nested bindings for included layouts. The constructor stores each view once in a final field,
 * and two accessors expose the toolbar include and the footer layout under second names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractListEditBinding extends BaseBinding  {
    
    public final androidx.appcompat.widget.AppCompatEditText searchInput;
    
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    
    public final ConstraintLayout contentLayout;
    
    public final android.widget.ImageView emptyIcon;
    
    public final android.view.View divider;
    
    public final android.widget.ProgressBar progressBar;
    
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    
    public final ToolbarDetailBinding toolbarInclude;
    
    public final android.widget.TextView emptyText;
    
    public final com.skydoves.androidveil.VeilRecyclerFrameView veilList;
    
    public final ConstraintLayout footerLayout;
    
    public final TextRowBinding listInclude;
    
    /**
     * Parameters follow the field order exactly. The superclass receives the component, the root
     * and the count 2, the same count the home binding passes.
     */
    public AbstractListEditBinding(Object _bindingComponent, View _root,
            androidx.appcompat.widget.AppCompatEditText searchInput
            ,com.google.android.material.floatingactionbutton.FloatingActionButton addButton
            ,ConstraintLayout contentLayout
            ,android.widget.ImageView emptyIcon
            ,android.view.View divider
            ,android.widget.ProgressBar progressBar
            ,androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
            ,ToolbarDetailBinding toolbarInclude
            ,android.widget.TextView emptyText
            ,com.skydoves.androidveil.VeilRecyclerFrameView veilList
            ,ConstraintLayout footerLayout
            ,TextRowBinding listInclude
            ) {
        super(_bindingComponent, _root, 2);
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.contentLayout = contentLayout;
        this.emptyIcon = emptyIcon;
        this.divider = divider;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.toolbarInclude = toolbarInclude;
        this.emptyText = emptyText;
        this.veilList = veilList;
        this.footerLayout = footerLayout;
        this.listInclude = listInclude;
    }
    
    /**
     * Set in the static initializer, so callers read it at run time instead of inlining it.
     */
    public static final int BINDING_INDEX;
      
      static {
        BINDING_INDEX = 0;
      }

    /**
     * Inflates with a null parent, attachToParent false and a null last argument, like the home
     * binding's inflate.
     */
    public static AbstractListEditBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.fragment_karyawan, null, false, null);
    }

    /* The names the employee list gives its views */
    public ToolbarDetailBinding getToolbar() { return toolbarInclude; }
    /**
     * Returns the same object as the public footerLayout field, just as getToolbar returns
     * toolbarInclude. Both fields are final, so either name gives the same view.
     */
    public ConstraintLayout getViewData() { return footerLayout; }
}
