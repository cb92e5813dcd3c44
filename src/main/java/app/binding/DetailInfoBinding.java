/*
 * Row view holder for the recycler_laporan_penjualan layout, with eight final text views set once
 * in the constructor. It also keeps a mutable DataTrxModel that setModel() stores and getModel()
 * returns. Unlike the form bindings, inflate() takes a parent and an attach flag and passes both
 * through to inflateInternal().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailInfoBinding extends BaseBinding {

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    public final TextView label6;

    public final TextView label7;

    public final TextView label8;

    public DetailInfoBinding(Object _bindingComponent, View _root,
            TextView label1,
            TextView label2,
            TextView label3,
            TextView label4,
            TextView label5,
            TextView label6,
            TextView label7,
            TextView label8) {
        // 0, because this binding holds no included child binding.
        super(_bindingComponent, _root, 0);
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
    }

    public static DetailInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_laporan_penjualan, parent, attachToParent, null);
    }

    /** The row's transaction: the layout's variable "model". */
    protected com.pelsara.mogi.model.DataTrxModel mModel;

    /**
     * Only stores the reference. Nothing here sets a dirty flag or requests a rebind, so this call
     * alone does not touch the eight labels.
     */
    public void setModel(com.pelsara.mogi.model.DataTrxModel model) { mModel = model; }

    public com.pelsara.mogi.model.DataTrxModel getModel() { return mModel; }
}
