/*
 * Binds a shop form whose root ConstraintLayout includes a toolbar_detail layout as a child
 * binding, alongside edit texts, error labels, photo views, a checkbox and buttons. mapBindings
 * uses sIncludes to create the toolbar binding in slot 1 and uses sViewsWithIds for the remaining
 * views with ids. The constructor then registers the toolbar as a contained binding.
 * invalidateAll, hasPendingBindings and executeBindings each forward to the toolbar, so the two
 * bindings are invalidated, queried and flushed together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class ShopFormBinding extends EditProfileBinding {
    /**
     * 23 slots, matching the count passed to mapBindings: the root at 0, the include at 1 and the
     * views with ids at 2 to 22.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    static {
        // Declares that the view in slot 0 includes one toolbar_detail layout whose binding lands
        // in slot 1. The three arrays are parallel, with one entry per include.
        sIncludes.setIncludes(
            0, new String[] {"toolbar_detail"},
            new int[] {1},
            new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rightView, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle1, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etNameToko, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNameTokoError, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle2, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etPhoneToko, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPhonePlaceHolder, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPhoneTokoError, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvFotoProductTitle, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivFotoToko, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivFotoTokoDel, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btFoto, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitle3, 16);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etAlamatToko, 17);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvAlamatTokoError, 18);
        sViewsWithIds.put(com.pelsara.mogi.R.id.simpleCheckBox, 19);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvDefault, 20);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btBack, 21);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btSubmit, 22);
    }

    public ShopFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The includes table is passed here, so slot 1 holds a ToolbarDetailBinding rather than a
        // plain View, which matches the cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ShopFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.view.View) bindings[2]
            , (android.widget.CheckBox) bindings[19]
            , (app.binding.ToolbarDetailBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // setContainedBinding makes this binding the container of the toolbar binding, so rebind
        // requests from the toolbar are routed through this one.
        ViewDataBinding spViewsWithIds = toolbar;
        if(spViewsWithIds != null) {
            setContainedBinding(spViewsWithIds);
        }
        this.container.setTag(null);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full refresh also redraws the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone makes this return true, even when this binding's own
        // flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar is flushed in the same pass, after this binding's own flags are cleared.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
