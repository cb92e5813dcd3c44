/*
 * Holds typed references for one product row layout that is inflated into a caller-given parent,
 * plus a DataProductModel slot. The constructor stores the twelve views in final fields. setModel
 * hands a product model to setVariable under variable id 0, and inflate creates the binding
 * through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductModel;

public abstract class ProductFormBinding3 extends BaseBinding {

    public static final int layoutVersion  = 0;
    /**
     * product is public and non-final, unlike the view fields, so it can be replaced after
     * construction.
     */
    public DataProductModel product;
    public final EditText priceInput;
    public final EditText stockInput;
    public final ConstraintLayout formLayout;
    public final ImageView productImage;
    public final AppCompatImageView editIcon;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final AppCompatSpinner unitSpinner;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final MaterialCardView cardView;

    public ProductFormBinding3(Object dataBindingComponent,
                               View root,
                               EditText priceInput,
                               EditText stockInput,
                               ConstraintLayout formLayout,
                               ImageView productImage,
                               AppCompatImageView editIcon,
                               ImageView imageSecond,
                               ImageView imageThird,
                               AppCompatSpinner unitSpinner,
                               TextView titleText,
                               TextView subtitleText,
                               TextView priceText,
                               MaterialCardView cardView) {

        // layoutVersion, which is 0, is passed as the superclass's third argument.
        super(dataBindingComponent, root, layoutVersion);
        this.priceInput = priceInput;
        this.stockInput = stockInput;
        this.formLayout = formLayout;
        this.productImage = productImage;
        this.editIcon = editIcon;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.unitSpinner = unitSpinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.cardView = cardView;
    }

    /**
     * Variable id 0 is the key given to setVariable; the model is passed on without a null check.
     */
    public void setModel(DataProductModel model) {
        setVariable(0, model);
    }

    /**
     * parent and attachToParent are passed through unchanged, with null as the final argument. The
     * result is returned without a cast, so inflateInternal's return type must fit
     * ProductFormBinding3.
     */
    public static ProductFormBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_product_pembelian, parent, attachToParent, null);
    }
}
