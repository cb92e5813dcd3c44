/*
 * Holds the views of one supplier row plus a mutable SupplierModel reference, and inflates the
 * recycler_supplier layout through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.SupplierModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SupplierItemBinding extends BaseBinding {

    public final AppCompatImageView supplierImage;
    public final CircleImageView supplierCircleImage;
    public final TextView supplierNameText;
    public final TextView supplierPhoneText;
    public final TextView supplierAddressText;
    public final ConstraintLayout supplierRootLayout;
    /**
     * Not final and not set by the constructor, so it stays null until a caller assigns it; code
     * reading it must allow for that.
     */
    public SupplierModel supplier;

    public SupplierItemBinding(Object bindingComponent, View view, AppCompatImageView supplierImage, CircleImageView supplierCircleImage, TextView supplierNameText, TextView supplierPhoneText, TextView supplierAddressText, ConstraintLayout supplierRootLayout) {
        super(bindingComponent, view, 0);
        this.supplierImage = supplierImage;
        this.supplierCircleImage = supplierCircleImage;
        this.supplierNameText = supplierNameText;
        this.supplierPhoneText = supplierPhoneText;
        this.supplierAddressText = supplierAddressText;
        this.supplierRootLayout = supplierRootLayout;
    }

    public static final int BINDING_INDEX = 0;

    /**
     * Forwards parent and attachToParent unchanged, with a null final argument. Inside a
     * RecyclerView adapter the usual call passes the list as parent and false, leaving attachment
     * to the RecyclerView.
     */
    public static SupplierItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_supplier, parent, attachToParent, null);
    }
}
