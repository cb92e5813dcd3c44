/*
 * Holds the views of a store row: logo, avatar, name, address, phone and status texts and the root
 * layout, each set once by the constructor. A store model goes in through setData(), which hands
 * it to setVariable rather than writing this class's store field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataTokoModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class StoreItemBinding4 extends BaseBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Nothing in this class assigns store. setData() does not write it directly.
     */
    public DataTokoModel store;

    static {
        DEFAULT_VALUE = 0;
    }

    public StoreItemBinding4(Object _bindingComponent, View _root, AppCompatImageView logoImage,
                             CircleImageView avatarImage, TextView nameText, TextView addressText,
                             TextView phoneText, TextView statusText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.statusText = statusText;
        this.rootLayout = rootLayout;
    }

    /* The names the store picker row gives its views */
    public ConstraintLayout getLayoutRoot() { return rootLayout; }

    public void setData(DataTokoModel data) {
        // Uses variable id 0 and discards the boolean that setVariable returns, so the caller gets
        // no sign of whether the id was accepted.
        setVariable(0, data);
    }
}
