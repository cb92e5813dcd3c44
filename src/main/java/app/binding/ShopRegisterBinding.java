/*
 * Binds a store registration layout onto ProfileFormBinding. A static table gives twenty-five view
 * ids slots 1 to 25, and the constructor has mapBindings fill a twenty-six-slot array. It passes
 * seventeen of those views to the super constructor in that constructor's parameter order, then
 * recasts slots into locals. It clears the tag on the inherited footerLayout, registers itself on
 * the view and calls invalidateAll. The flag methods follow the other item bindings: invalidateAll
 * writes 1 and executeBindings writes 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShopRegisterBinding extends ProfileFormBinding {

    /**
     * The slot numbers here must match the indexes the constructor reads. For example, R.id.btBack
     * is slot 24, and bindings[24] is the first view passed to the superclass.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.ivBgTab, 1);
        sViewIds.put(R.id.ivBgTop, 2);
        sViewIds.put(R.id.ivLogo, 3);
        sViewIds.put(R.id.ivBack, 4);
        sViewIds.put(R.id.tvTitle, 5);
        sViewIds.put(R.id.scrollView, 6);
        sViewIds.put(R.id.rightView, 7);
        sViewIds.put(R.id.tvTitle1, 8);
        sViewIds.put(R.id.etNameToko, 9);
        sViewIds.put(R.id.tvNameTokoError, 10);
        sViewIds.put(R.id.tvTitle2, 11);
        sViewIds.put(R.id.etPhoneToko, 12);
        sViewIds.put(R.id.tvPhonePlaceHolder, 13);
        sViewIds.put(R.id.tvPhoneTokoError, 14);
        sViewIds.put(R.id.tvFotoProductTitle, 15);
        sViewIds.put(R.id.ivFotoToko, 16);
        sViewIds.put(R.id.ivFotoTokoDel, 17);
        sViewIds.put(R.id.btFoto, 18);
        sViewIds.put(R.id.tvTitle3, 19);
        sViewIds.put(R.id.etAlamatToko, 20);
        sViewIds.put(R.id.tvAlamatTokoError, 21);
        sViewIds.put(R.id.simpleCheckBox, 22);
        sViewIds.put(R.id.tvDefault, 23);
        sViewIds.put(R.id.btBack, 24);
        sViewIds.put(R.id.btSubmit, 25);
    }

    public long mDirtyFlags = -1L;

    public ShopRegisterBinding(DataBindingComponent bindingComponent, View view) {
        // The count of 26 is one more than the highest slot, 25, so bindings[25] exists; slot 0
        // holds the root ConstraintLayout passed last to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, null, sViewIds));
    }

    private ShopRegisterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows ProfileFormBinding's constructor, not slot order: slot 24
        // (btBack) comes first, then 18 (btFoto), 25 (btSubmit) and the three edit texts from
        // slots 20, 9 and 12.
        super(bindingComponent, view, (AppCompatButton) bindings[24], (Button) bindings[18], (AppCompatButton) bindings[25], (AppCompatEditText) bindings[20], (AppCompatEditText) bindings[9], (AppCompatEditText) bindings[12], (ImageView) bindings[4], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[16], (CircleImageView) bindings[17], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[14], (TextView) bindings[5],
                (ConstraintLayout) bindings[0]);
        // Each cast checks the view type at its slot. If a view in the layout changes type,
        // construction fails here with a ClassCastException.
        AppCompatButton bt0 = (AppCompatButton) bindings[24];
        Button bt1 = (Button) bindings[18];
        AppCompatButton bt2 = (AppCompatButton) bindings[25];
        AppCompatEditText et0 = (AppCompatEditText) bindings[20];
        AppCompatEditText et1 = (AppCompatEditText) bindings[9];
        AppCompatEditText et2 = (AppCompatEditText) bindings[12];
        ImageView iv0 =(ImageView) bindings[4];
        AppCompatImageView iv1 =(AppCompatImageView) bindings[1];
        AppCompatImageView iv2 =(AppCompatImageView) bindings[2];
        AppCompatImageView iv3 =(AppCompatImageView) bindings[16];
        CircleImageView iv4 =(CircleImageView) bindings[17];
        AppCompatImageView iv5 =(AppCompatImageView) bindings[3];
        ConstraintLayout rl0 = (ConstraintLayout) bindings[7];
        NestedScrollView nsv = (NestedScrollView) bindings[6];
        CheckBox cb = (CheckBox) bindings[22];
        AppCompatTextView tv0 = (AppCompatTextView) bindings[21];
        AppCompatTextView tv1 = (AppCompatTextView) bindings[23];
        AppCompatTextView tv2 = (AppCompatTextView) bindings[15];
        AppCompatTextView tv3 = (AppCompatTextView) bindings[10];
        AppCompatTextView tv4 = (AppCompatTextView) bindings[13];
        AppCompatTextView tv5 = (AppCompatTextView) bindings[14];
        TextView tv6 = (TextView) bindings[5];
        TextView tv7 = (TextView) bindings[8];
        TextView tv8 = (TextView) bindings[11];
        TextView tv9 = (TextView) bindings[19];
        // footerLayout is inherited from the superclass and is only touched after the super
        // constructor has run.
        footerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
