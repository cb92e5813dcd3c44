/*
 * Holds typed references to the views of the activity_main_new layout, including nested bindings
 * for two included layouts, and creates itself from that layout through inflate. Each view arrives
 * through the constructor and is stored once in a final field, so the references never change
 * afterward.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractHomeBinding extends BaseBinding  {
    
    public final ConstraintLayout rootLayout;
    
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    
    public final android.widget.ImageView logoImage;
    
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    
    public final androidx.recyclerview.widget.RecyclerView menuList;
    
    public final android.view.View divider;
    
    public final TabMenuBinding profileInclude;
    
    public final ToolbarMenuBinding toolbarInclude;
    
    public final android.widget.TextView nameText;
    
    public final ConstraintLayout menuLayout;
    
    public final ConstraintLayout dataLayout;
    
    /**
     * Arguments are positional, and their order differs from the field order: divider comes last,
     * after dataLayout. A subclass passing views must follow this parameter list, not the field
     * list.
     */
    public AbstractHomeBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout
            ,androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            ,android.widget.ImageView logoImage
            ,de.hdodenhof.circleimageview.CircleImageView profileImage
            ,androidx.fragment.app.FragmentContainerView fragmentContainer
            ,androidx.recyclerview.widget.RecyclerView menuList
            ,TabMenuBinding profileInclude
            ,ToolbarMenuBinding toolbarInclude
            ,android.widget.TextView nameText
            ,ConstraintLayout menuLayout
            ,ConstraintLayout dataLayout
            ,android.view.View divider
            ) {
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.logoImage = logoImage;
        this.profileImage = profileImage;
        this.fragmentContainer = fragmentContainer;
        this.menuList = menuList;
        this.divider = divider;
        this.profileInclude = profileInclude;
        this.toolbarInclude = toolbarInclude;
        this.nameText = nameText;
        this.menuLayout = menuLayout;
        this.dataLayout = dataLayout;
    }
    
    /**
     * Assigned in the static initializer rather than at its declaration, so it is not a
     * compile-time constant and reads of it are not inlined into other classes.
     */
    public static final int BINDING_INDEX;
      
      static {
        BINDING_INDEX = 0;
      }

    /**
     * Hands inflateInternal this layout with a null parent, false for attaching and a null last
     * argument. This one-argument form gives the caller no way to pass a parent.
     */
    public static AbstractHomeBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.activity_main_new, null, false, null);
    }
}
