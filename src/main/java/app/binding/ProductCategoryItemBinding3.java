package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataProductKategoriModel;

/**
 * Item view holder with text views and a model field.
 */
public abstract class ProductCategoryItemBinding3 extends BaseBinding {

    public static final int DEFAULT_ID = 0;

    public final ConstraintLayout root;
    public final TextView tvCount;
    public final TextView tvName;

    public final TextView tvSubtitle;
    public final TextView tvTitle;
    /**
     * The constructor never sets model, so it stays null until assigned.
     */
    public DataProductKategoriModel model;

    /**
     * Order is tvName, tvCount, tvTitle, tvSubtitle, root.
     */
    public ProductCategoryItemBinding3(final Object bindingComponent, final View view, final TextView tvName, final TextView tvCount, final TextView tvTitle, final TextView tvSubtitle, final ConstraintLayout root) {
        super(bindingComponent, view, 0);
        this.tvName = tvName;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.root = root;
    }
}
