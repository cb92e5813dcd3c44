/*
 * Abstract binding for a product-category list row. It holds the row's icon, text and layout views
 * and inflates the recycler_category_product_list layout. It passes a category model through
 * setVariable with id 0 and reads it back from mCategory.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataProductKategoriModel;

public abstract class ProductCategoryItemBinding extends BaseBinding {
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Nothing in this class assigns mCategory, so getModel returns whatever a subclass stores
     * here, or null by default.
     */
    public DataProductKategoriModel mCategory;

    public ProductCategoryItemBinding(@Nullable Object bindingComponent, @NonNull View root
        , AppCompatImageView ivIcon, TextView tvName, TextView tvTitle1, TextView tvTitle2
        , TextView tvTotal, ConstraintLayout rootLayout) {
            super(bindingComponent, root, 0);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTotal = tvTotal;
        this.rootLayout = rootLayout;
    }

    public static ProductCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The null last argument means no DataBindingComponent is supplied; attachToParent decides
        // whether the inflated row is added to parent at once.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_category_product_list, parent, attachToParent, null);
    }

    public void setModel(@Nullable DataProductKategoriModel model) {
        setVariable(0, model);
    }

    @Nullable
    public DataProductKategoriModel getModel() {
        return mCategory;
    }
}
