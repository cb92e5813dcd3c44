/*
 * Binds the store detail layout in twelve slots. The root at slot 0 includes toolbar_detail as
 * slot 1, and VIEW_IDS places the other views at slots 2 to 11. The constructor passes eight
 * views, among them the ViewPager2 and its MagicIndicator, to HomeBinding2, casts the unbound
 * views to check their types, registers the toolbar and schedules a rebind. executeBindings()
 * clears dirtyFlags and runs the toolbar's pending bindings, and hasPendingBindings() reports
 * pending work in either one.
 */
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

public final class StoreDetailBindingImpl2 extends HomeBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Twelve slots, numbered 0 to 11, one more than view_pager's slot 11.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(0, new String[]{"toolbar_detail"}, new int[]{1}, new int[]{R.layout.toolbar_detail});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pos, 2);
        VIEW_IDS.put(R.id.ivFoto, 3);
        VIEW_IDS.put(R.id.viewFotoPick, 4);
        VIEW_IDS.put(R.id.ivFotoPick, 5);
        VIEW_IDS.put(R.id.tvTokoName, 6);
        VIEW_IDS.put(R.id.tvNonAktif, 7);
        VIEW_IDS.put(R.id.switchAktif, 8);
        VIEW_IDS.put(R.id.tvAktif, 9);
        VIEW_IDS.put(R.id.magic_indicator, 10);
        VIEW_IDS.put(R.id.view_pager, 11);
    }

    /**
     * Any nonzero value means pending. The value -1 sets every bit until invalidateAll() stores 2.
     */
    public long dirtyFlags = -1;

    public StoreDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private StoreDetailBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow HomeBinding2's constructor order rather than slot order:
        // bindings[3], ivFoto, comes first and bindings[11], view_pager, comes last.
        super(bindingComponent, root, (CircleImageView) bindings[3], (MagicIndicator) bindings[10], (View) bindings[2], (ToolbarDetailBinding) bindings[1], (TextView) bindings[6], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (ViewPager2) bindings[11]);
        // Views without fields are still type-checked.
        ImageView ivFotoPick = (ImageView) bindings[5];
        SwitchCompat switchAktif = (SwitchCompat) bindings[8];
        AppCompatTextView tvAktif = (AppCompatTextView) bindings[9];
        AppCompatTextView tvNonAktif = (AppCompatTextView) bindings[7];
        if (toolbarDetail != null) {
            setContainedBinding(toolbarDetail);
        }
        this.bottomSheet.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Marks this binding and the toolbar as dirty and schedules the first executeBindings()
        // pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbarDetail);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside this binding's lock, and only after this binding's own
        // flags are found clear.
        if (toolbarDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        toolbarDetail.invalidateAll();
        // The include is marked first, before requestRebind() runs on this binding.
        requestRebind();
    }
}
