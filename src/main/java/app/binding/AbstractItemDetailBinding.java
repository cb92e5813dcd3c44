/*
 * Holds typed references to eight text views and their enclosing ConstraintLayout, plus a product
 * model that callers hand in through setProduct. The views are fixed in the constructor, so the
 * product is the only field that can change after construction.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemDetailBinding extends BaseBinding  {
    
    public final androidx.appcompat.widget.AppCompatTextView labelOne;
    
    public final androidx.appcompat.widget.AppCompatTextView labelTwo;
    
    public final androidx.appcompat.widget.AppCompatTextView labelThree;
    
    public final androidx.appcompat.widget.AppCompatTextView labelFour;
    
    public final androidx.appcompat.widget.AppCompatTextView labelFive;
    
    public final androidx.appcompat.widget.AppCompatTextView labelSix;
    
    public final androidx.appcompat.widget.AppCompatTextView labelSeven;
    
    public final androidx.appcompat.widget.AppCompatTextView labelEight;
    
    public final ConstraintLayout rootLayout;
    
    /**
     * Subclasses pass the eight labels in order from one to eight, then the layout. The superclass
     * gets the component and the root with a count of 0, where the home and list bindings pass 2.
     */
    public AbstractItemDetailBinding(Object _bindingComponent, View _root,
            androidx.appcompat.widget.AppCompatTextView labelOne
            ,androidx.appcompat.widget.AppCompatTextView labelTwo
            ,androidx.appcompat.widget.AppCompatTextView labelThree
            ,androidx.appcompat.widget.AppCompatTextView labelFour
            ,androidx.appcompat.widget.AppCompatTextView labelFive
            ,androidx.appcompat.widget.AppCompatTextView labelSix
            ,androidx.appcompat.widget.AppCompatTextView labelSeven
            ,androidx.appcompat.widget.AppCompatTextView labelEight
            ,ConstraintLayout rootLayout
            ) {
        super(_bindingComponent, _root, 0);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.rootLayout = rootLayout;
    }
    
    /**
     * Set once in the static initializer, so it is not a compile-time constant.
     */
    public static final int BINDING_INDEX;
      
      static {
        BINDING_INDEX = 0;
      }

    /** The line's product: the layout's variable "product". */
    protected com.pelsara.mogi.model.DataProductModel mProduct;

    /**
     * Only stores the reference, null included. It writes no label and requests no rebind, so
     * nothing on screen changes from this call alone.
     */
    public void setProduct(com.pelsara.mogi.model.DataProductModel product) { mProduct = product; }
}
