/*
 * Holds eight text views for a purchase row and a DataPembelianModel field, all set by a concrete
 * subclass, while setData passes the model on to setVariable.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataPembelianModel;

public abstract class PurchaseItemBinding extends BaseBinding {
    public final TextView tvName;
    public final TextView tvCode;
    public final TextView tvQty;
    public final TextView tvPrice;
    public final TextView tvTotal;
    public final TextView tvDate;
    public final TextView tvNote;
    public final TextView tvStatus;
    public DataPembelianModel model;

    public PurchaseItemBinding(Object datBinding, View root, TextView tvName, TextView tvCode, TextView tvQty, TextView tvPrice,
                               TextView tvTotal, TextView tvDate, TextView tvNote, TextView tvStatus) {
        super(datBinding, root, 0);
        this.tvName = tvName;
        this.tvCode = tvCode;
        this.tvQty = tvQty;
        this.tvPrice = tvPrice;
        this.tvTotal = tvTotal;
        this.tvDate = tvDate;
        this.tvNote = tvNote;
        this.tvStatus = tvStatus;
    }
    public static final int NO_FLAGS = 0;

    public void setData(DataPembelianModel data) {
        // Id 0 is the only variable id this class uses; whether model is stored and the labels
        // refreshed depends on the subclass's setVariable.
        setVariable(0, data);
    }
}
