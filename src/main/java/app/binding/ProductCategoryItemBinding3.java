/*
 * Abstract binding for a list row that shows a name, a count, a title and a subtitle inside a
 * constraint layout. inflate creates the row for a given parent, honouring the caller's attach
 * flag. setItem pushes a DataProductKategoriModel into the binding through setVariable with id 0,
 * leaving the concrete subclass to store it and schedule a rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataProductKategoriModel;

public abstract class ProductCategoryItemBinding3 extends BaseBinding {

    public static final int DEFAULT_ID = 0;

    public final ConstraintLayout viewData;
    public final TextView tvCount;
    public final TextView tvName;

    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public DataProductKategoriModel model;

    public ProductCategoryItemBinding3(final Object bindingComponent, final View view, final TextView tvName, final TextView tvCount, final TextView tvTitle, final TextView tvSubtitle, final ConstraintLayout root) {
        super(bindingComponent, view, 0);
        this.tvName = tvName;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.viewData = root;
    }

    public static ProductCategoryItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_assign_category_product_list, parent, attachToParent, null);
    }

    public void setItem(DataProductKategoriModel item) {
        // Uses variable id 0; whatever a subclass's setVariable does with the id and the model
        // decides the result.
        setVariable(0, item);
    }

    /** The card at the root of the row. */
    public View getLayoutCard() {
        return getRoot();
    }
}
