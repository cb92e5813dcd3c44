/*
 * Binds a home layout of twenty id-mapped views. Twelve of them plus the root go to its base
 * binding, and the other eight are only cast to check their types. With no variables and no
 * includes, its rebind cycle is a single dirty flag, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StoreHomeBindingImpl extends AbstractProfileBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivLogo, 1);
        viewIdMap.put(R.id.formToko, 2);
        viewIdMap.put(R.id.ivToko, 3);
        viewIdMap.put(R.id.tvTokoName, 4);
        viewIdMap.put(R.id.titleView, 5);
        viewIdMap.put(R.id.tvTitleScreen, 6);
        viewIdMap.put(R.id.magic_indicator, 7);
        viewIdMap.put(R.id.menuView, 8);
        viewIdMap.put(R.id.toolbar, 9);
        viewIdMap.put(R.id.ivBack, 10);
        viewIdMap.put(R.id.toolbarTitle, 11);
        viewIdMap.put(R.id.rvData, 12);
        viewIdMap.put(R.id.navFragmentSub1, 13);
        viewIdMap.put(R.id.divider1, 14);
        viewIdMap.put(R.id.divider2, 15);
        viewIdMap.put(R.id.navFragmentSub2, 16);
        viewIdMap.put(R.id.ivNotif, 17);
        viewIdMap.put(R.id.tvNotifCount, 18);
        viewIdMap.put(R.id.ivProfile, 19);
        viewIdMap.put(R.id.bottomBar, 20);
    }
    /**
     * Starts at -1 (all bits set). The constructor's call to invalidateAll() drops it to 1.
     */
    public long dirtyFlags = -1L;

    public StoreHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 21 slots, with the root at 0 and the ids in viewIdMap at 1 to 20. Any id the
        // inflated layout lacks leaves its slot null, and the matching base field is then null
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private StoreHomeBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. For example, slot 10, the
        // view with id ivBack, comes second, and slot 1, the view with id ivLogo, comes third.
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (ImageView) bindings[10], (ImageView) bindings[1], (ImageView) bindings[17], (CircleImageView) bindings[19], (ImageView) bindings[3], (FragmentContainerView) bindings[16], (RecyclerView) bindings[12], (TextView) bindings[11], (TextView) bindings[18], (TextView) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[0]);
        // Bound views without fields in the base binding
        ImageView bottomBar = (ImageView) bindings[20];
        // These casts bind nothing. They throw ClassCastException at construction if the view
        // under that id has a different type, while a null slot passes its cast silently.
        View divider1 = (View) bindings[14];
        View divider2 = (View) bindings[15];
        MagicIndicator magicIndicator = (MagicIndicator) bindings[7];
        ConstraintLayout menuView = (ConstraintLayout) bindings[8];
        FragmentContainerView navFragmentSub1 = (FragmentContainerView) bindings[13];
        ConstraintLayout titleView = (ConstraintLayout) bindings[5];
        LinearLayout toolbar = (LinearLayout) bindings[9];
        // Only actionLayout has its tag cleared before the root is tagged with this binding for
        // the library's lookup.
        this.actionLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There are no includes here, so clearing its own flags is all executeBindings() does.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
