/*
 * Holds the views of a product entry layout: name and price inputs, a photo area with its image,
 * icon, remove and add images, a category spinner, three labels and a card. It also holds a
 * mutable product model field. Unlike the other inflate methods here, which fix the parent to null
 * and attaching to false, the static inflate() takes both from the caller.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.model.DataProductModel;

public abstract class ProductFormBinding4 extends BaseBinding {
    public static final int DEFAULT_VALUE;

    /**
     * The only non-final field. Nothing in this class writes it, so it stays null until other code
     * assigns it.
     */
    public DataProductModel product;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText priceInput;

    @NonNull
    public final ConstraintLayout photoLayout;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final AppCompatImageView photoIcon;

    @NonNull
    public final ImageView removeImage;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final AppCompatSpinner categorySpinner;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView stockLabel;

    @NonNull
    public final MaterialCardView formCard;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Two EditText and three TextView arguments sit side by side. Swapping them compiles but wires
     * the wrong views.
     */
    public ProductFormBinding4(Object _bindingComponent, View _root, EditText nameInput,
                               EditText priceInput, ConstraintLayout photoLayout, ImageView photoImage,
                               AppCompatImageView photoIcon, ImageView removeImage, ImageView addImage,
                               AppCompatSpinner categorySpinner, TextView nameLabel, TextView priceLabel,
                               TextView stockLabel, MaterialCardView formCard) {
        // Passes 0 because no included-layout binding is held here.
        super(_bindingComponent, _root, 0);
        this.nameInput = nameInput;
        this.priceInput = priceInput;
        this.photoLayout = photoLayout;
        this.photoImage = photoImage;
        this.photoIcon = photoIcon;
        this.removeImage = removeImage;
        this.addImage = addImage;
        this.categorySpinner = categorySpinner;
        this.nameLabel = nameLabel;
        this.priceLabel = priceLabel;
        this.stockLabel = stockLabel;
        this.formCard = formCard;
    }

    public static ProductFormBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Forwards the caller's parent and attachToParent unchanged, with a null binding
        // component.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_product_penjualan2, parent, attachToParent, null);
    }
}
