/*
 * Holds typed references for one store row: two icons, a circular photo, four text views and the
 * root ConstraintLayout, plus a DataTokoModel slot. The constructor stores the views in final
 * fields, and inflate creates the binding against a caller-given parent. setModel and getModel
 * give access to the model.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataTokoModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class StoreItemBinding2 extends BaseBinding {

    public static final int layoutVersion  = 0;
    /**
     * store is public and non-final, so it can be replaced after construction; getModel reads it
     * directly.
     */
    public DataTokoModel store;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final CircleImageView photoImage;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView phoneText;
    public final TextView dateText;
    public final ConstraintLayout rootLayout;

    public StoreItemBinding2(Object dataBindingComponent,
                             View root,
                             AppCompatImageView leftIcon,
                             AppCompatImageView rightIcon,
                             CircleImageView photoImage,
                             TextView nameText,
                             TextView addressText,
                             TextView phoneText,
                             TextView dateText,
                             ConstraintLayout rootLayout

                             ) {
        super(dataBindingComponent, root, layoutVersion);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.photoImage = photoImage;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.dateText = dateText;
        this.rootLayout = rootLayout;
    }

    /**
     * parent and attachToParent are passed through unchanged, with null as the final argument.
     */
    public static StoreItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.pelsara.mogi.R.layout.recycler_toko_list, parent, attachToParent, null);
    }

    /**
     * setModel does not write store itself; it passes the model to setVariable under id 0, so
     * getModel returns whatever that call leaves in store.
     */
    public void setModel(DataTokoModel model) {
        setVariable(0, model);
    }

    public DataTokoModel getModel() {
        return store;
    }
}
