/*
 * Gives a product row typed access to its fourteen views and a bindable product model. A subclass
 * passes the views through the constructor; callers create one through inflate with a parent they
 * choose, then call setModel, which hands the model to setVariable instead of writing mProduct.
 * getModel reads mProduct directly, so it returns the new model only if the subclass's setVariable
 * stores it there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBinding4 extends BaseBinding {
    @NonNull
    public final android.widget.EditText quantityInput;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView photoView;
    @NonNull
    public final android.widget.ImageView editIcon;
    @NonNull
    public final android.widget.ImageView deleteIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner unitSpinner;
    @NonNull
    public final android.widget.TextView nameLabel;
    @NonNull
    public final android.widget.TextView descriptionLabel;
    @NonNull
    public final android.widget.TextView stockLabel;
    @NonNull
    public final android.widget.TextView stockTitleLabel;
    @NonNull
    public final android.widget.TextView salesTitleLabel;
    @NonNull
    public final android.widget.TextView salesLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Starts null and stays null until something assigns it; setModel does not assign it directly.
     */
    @Bindable
    public com.pelsara.mogi.model.DataProductModel mProduct;

    public static final int bindingFlag = 0;

    public ProductItemBinding4(
            Object dataBindingComponent,
            View root,
            android.widget.EditText quantityInput,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.ImageView photoView,
            android.widget.ImageView editIcon,
            android.widget.ImageView deleteIcon,
            androidx.appcompat.widget.AppCompatSpinner unitSpinner,
            android.widget.TextView nameLabel,
            android.widget.TextView descriptionLabel,
            android.widget.TextView stockLabel,
            android.widget.TextView stockTitleLabel,
            android.widget.TextView salesTitleLabel,
            android.widget.TextView salesLabel,
            androidx.constraintlayout.widget.ConstraintLayout detailLayout,
            com.google.android.material.card.MaterialCardView cardView) {
        // The base constructor runs before the fourteen view fields are stored in parameter order;
        // the arguments are not checked for null, as @NonNull is only an annotation.
        super(dataBindingComponent, root, bindingFlag);
        this.quantityInput = quantityInput;
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.editIcon = editIcon;
        this.deleteIcon = deleteIcon;
        this.unitSpinner = unitSpinner;
        this.nameLabel = nameLabel;
        this.descriptionLabel = descriptionLabel;
        this.stockLabel = stockLabel;
        this.stockTitleLabel = stockTitleLabel;
        this.salesTitleLabel = salesTitleLabel;
        this.salesLabel = salesLabel;
        this.detailLayout = detailLayout;
        this.cardView = cardView;
    }


    public static ProductItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates recycler_product_assign_penjualan, passing the caller's parent and attach
        // choice straight through with no binding component.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_product_assign_penjualan, parent, attachToParent, null);
    }

    public void setModel(com.pelsara.mogi.model.DataProductModel model) {
        // Uses variable id 0 through setVariable, so whatever the subclass's setVariable does with
        // that id decides whether mProduct changes and whether a rebind is requested.
        setVariable(0, model);
    }

    public com.pelsara.mogi.model.DataProductModel getModel() {
        return mProduct;
    }
}
