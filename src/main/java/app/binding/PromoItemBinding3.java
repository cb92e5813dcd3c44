/*
 * Holds the views of the row inflated from recycler_promotrx_list (an icon, five labels and the
 * root layout) together with a DataPromoTrxModel field. inflate builds the binding and setData
 * hands a model to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataPromoTrxModel;

public abstract class PromoItemBinding3 extends BaseBinding {
    public final AppCompatImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final TextView tvNote;
    public final ConstraintLayout layoutRoot;

    public PromoItemBinding3(Object datBinding, View root, AppCompatImageView ivIcon, TextView tvTitle, TextView tvDate,
                             TextView tvAmount, TextView tvStatus, TextView tvNote, ConstraintLayout layoutRoot) {
        super(datBinding, root, 0);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDate = tvDate;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
        this.tvNote = tvNote;
        this.layoutRoot = layoutRoot;
    }

    public static final int NO_FLAGS = 0;

    public DataPromoTrxModel model;

    public static PromoItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent at once; with false, adding it is
        // left to the caller.
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_promotrx_list, parent, attachToParent, null);
    }

    public void setData(DataPromoTrxModel data) {
        // Storing the model and updating the views are left to the concrete class's setVariable
        // for id 0, and this class never writes model itself.
        setVariable(0, data);
    }
}
