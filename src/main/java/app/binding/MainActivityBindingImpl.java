/*
 * Concrete binding for a main screen layout. A static table maps 19 view ids to slots 1 to 19, and
 * mapBindings() fills a 20-slot array whose slot 0 is the root. The private constructor hands
 * fourteen of those views to the ProductListBinding base, tags the root with this binding and
 * marks it dirty. There is no variable to bind, so executeBindings() only clears the flag.
 * invalidateAll() sets that flag and asks for a rebind, and hasPendingBindings() reports whether
 * it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainActivityBindingImpl extends ProductListBinding {
    /**
     * Each value is the index where mapBindings() stores the view with that id. Slots 5, 7, 8, 9,
     * 13 and 14 are mapped but not handed to the base.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.ivLogo, 1);
        viewIds.put(R.id.formToko, 2);
        viewIds.put(R.id.ivToko, 3);
        viewIds.put(R.id.tvTokoName, 4);
        viewIds.put(R.id.titleView, 5);
        viewIds.put(R.id.tvTitleScreen, 6);
        viewIds.put(R.id.magic_indicator, 7);
        viewIds.put(R.id.menuView, 8);
        viewIds.put(R.id.toolbar, 9);
        viewIds.put(R.id.ivBack, 10);
        viewIds.put(R.id.toolbarTitle, 11);
        viewIds.put(R.id.rvData, 12);
        viewIds.put(R.id.navFragmentSub1, 13);
        viewIds.put(R.id.divider1, 14);
        viewIds.put(R.id.ivNotif, 15);
        viewIds.put(R.id.tvNotifCount, 16);
        viewIds.put(R.id.ivProfile, 17);
        viewIds.put(R.id.extraBottomBarView, 18);
        viewIds.put(R.id.bottomBar, 19);
    }

    /**
     * Starts at -1, with all 64 bits set, so hasPendingBindings() is true from construction. The
     * constructor's invalidateAll() then narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the array length: slot 0 for the root plus the 19 ids in viewIds. The null means
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIds));
    }

    // Views are mapped once, then handed to the base binding
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameters, from bottomBar at slot 19
        // first to the root ConstraintLayout at slot 0 last. Swapping two slots of the same type
        // would compile but wire the wrong views.
        super(bindingComponent, root,
                (ImageView) bindings[19],
                (View) bindings[18],
                (ConstraintLayout) bindings[2],
                (ImageView) bindings[10],
                (ImageView) bindings[1],
                (ImageView) bindings[15],
                (CircleImageView) bindings[17],
                (ImageView) bindings[3],
                (RecyclerView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[16],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0]);
        ImageView bottomBar = (ImageView) bindings[19];
        View divider1 = (View) bindings[14];
        View extraBottomBarView = (View) bindings[18];
        ConstraintLayout formToko = (ConstraintLayout) bindings[2];
        ImageView ivBack = (ImageView) bindings[10];
        ImageView ivLogo = (ImageView) bindings[1];
        ImageView ivNotif = (ImageView) bindings[15];
        CircleImageView ivProfile = (CircleImageView) bindings[17];
        ImageView ivToko = (ImageView) bindings[3];
        MagicIndicator magicIndicator = (MagicIndicator) bindings[7];
        ConstraintLayout menuView = (ConstraintLayout) bindings[8];
        FragmentContainerView navFragmentSub1 = (FragmentContainerView) bindings[13];
        RecyclerView rvData = (RecyclerView) bindings[12];
        ConstraintLayout titleView = (ConstraintLayout) bindings[5];
        LinearLayout toolbar = (LinearLayout) bindings[9];
        // Clears the tag on the slot-0 layout, which the base exposes as contentLayout. It then
        // tags root with this binding under R.id.dataBinding.
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, once every base field is set, because it calls requestRebind().
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is read before clearing, as this binding has no variable or expression to apply.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and invalidateAll() write under.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. It stays set until the next executeBindings().
            dirtyFlags = 1L;
        }
        // Called after the lock is released, with the flag already set, so an immediate rebind
        // finds work and clears it.
        requestRebind();
    }
}
