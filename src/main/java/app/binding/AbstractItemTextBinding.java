/*
 * Holds typed references to a title, a subtitle and a value text view inside a ConstraintLayout,
 * created from the recycler_notif layout by inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemTextBinding extends BaseBinding  {
    
    public final android.widget.TextView titleText;
    
    public final android.widget.TextView subtitleText;
    
    public final android.widget.TextView valueText;
    
    public final ConstraintLayout rootLayout;
    
    public AbstractItemTextBinding(Object _bindingComponent, View _root,
            android.widget.TextView titleText
            ,android.widget.TextView subtitleText
            ,android.widget.TextView valueText
            ,ConstraintLayout rootLayout
            ) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.rootLayout = rootLayout;
    }
    
    /**
     * Set in the static initializer, so it is not a compile-time constant.
     */
    public static final int BINDING_INDEX;
      
      static {
        BINDING_INDEX = 0;
      }

    /**
     * Unlike the one-argument inflate methods in this package, this one passes the caller's parent
     * and attachToParent through unchanged; only the last argument is fixed at null.
     */
    public static AbstractItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_notif, parent, attachToParent, null);
    }
}
