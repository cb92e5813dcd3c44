package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds a layout that contains one included toolbar_detail layout. The bindings array uses slots 0
 * to 11.
 */
public final class StoreDetailBindingImpl2 extends HomeBinding2 {

    public static final ViewDataBinding.c_2 INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.c_2(12);
        // The include's slot 1 must stay the index that the constructor casts to
        // ToolbarDetailBinding.
        INCLUDES.a(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.Ids.pos, 2);
        VIEW_IDS.put(R.Ids.ivFoto, 3);
        VIEW_IDS.put(R.Ids.viewFotoPick, 4);
        VIEW_IDS.put(R.Ids.ivFotoPick, 5);
        VIEW_IDS.put(R.Ids.tvTokoName, 6);
        VIEW_IDS.put(R.Ids.tvNonAktif, 7);
        VIEW_IDS.put(R.Ids.switchAktif, 8);
        VIEW_IDS.put(R.Ids.tvAktif, 9);
        VIEW_IDS.put(R.Ids.magic_indicator, 10);
        VIEW_IDS.put(R.Ids.view_pager, 11);
    }

    public long dirtyFlags = -1;

    public StoreDetailBindingImpl2(androidx.databinding.c_2 bindingComponent, View root) {
        // The slot count must exceed the highest index in use. VIEW_IDS ends at 11, so the count
        // is 12.
        this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private StoreDetailBindingImpl2(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // These casts only check type, so two slots of the same class can be swapped without any
        // error.
        super(bindingComponent, root, (CircleImageView) bindings[3], (MagicIndicator) bindings[10], (View) bindings[2], (ToolbarDetailBinding) bindings[1], (TextView) bindings[6], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (ViewPager2) bindings[11]);
        // Views without fields are still type-checked.
        ImageView ivFotoPick = (ImageView) bindings[5];
        SwitchCompat switchAktif = (SwitchCompat) bindings[8];
        AppCompatTextView tvAktif = (AppCompatTextView) bindings[9];
        AppCompatTextView tvNonAktif = (AppCompatTextView) bindings[7];
        // bindings[1] may be null, so the back-reference is set only when it exists.
        if (toolbarBinding != null) {
            toolbarBinding.u = this;
        }
        this.bottomSheet.setTag(null);
        root.setTag(R.Ids.dataBinding, this);

        // By this point the field initializer has already set dirtyFlags to -1. This call replaces
        // it with 2.
        l();
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        toolbarBinding.h();
    }

    @Override
    public final boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked outside this binding's lock, so the two locks are never held at
        // the same time.
        if (toolbarBinding.j()) {
            return true;
        }
        return false;
    }

    @Override
    public final void l() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        toolbarBinding.l();
        // The include is marked first, before o() runs on this binding.
        o();
    }
}
