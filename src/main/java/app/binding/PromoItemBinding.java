/*
 * Abstract binding for a promo item with a photo, three text views and a container; setPromo()
 * routes the model through setVariable with id 0 instead of writing the promo field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.model.DataPromoModel;

public abstract class PromoItemBinding extends BaseBinding {

    public static final int FLAG_NONE = 0;

    public final ConstraintLayout container;
    public final AppCompatImageView photoView;
    /**
     * Not final, unlike the view fields, so it can be replaced after construction.
     */
    public DataPromoModel promo;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView valueView;

    /**
     * The three TextView parameters go to subtitleView, priceView and valueView in that order.
     */
    public PromoItemBinding(Object obj, View view, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.photoView = appCompatImageView;
        this.subtitleView = textView;
        this.priceView = textView2;
        this.valueView = textView3;
        this.container = constraintLayout;
    }

    public void setPromo(DataPromoModel promo) {
        setVariable(0, promo);
    }
}
