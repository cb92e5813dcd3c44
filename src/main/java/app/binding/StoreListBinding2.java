/*
 * Binds a store list layout that has no included layouts and tracks one rebind flag. The public
 * constructor maps the root into seven slots using viewsIds. The private constructor casts each
 * slot to its view type for the superclass, registers itself on the root and then calls
 * invalidateAll. executeBindings only clears the flag, and hasPendingBindings reports whether it
 * is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsara.mogi.R;

public final class StoreListBinding2 extends ListItemBaseBinding {

    /**
     * Maps each view id to a slot in the seven-slot array. Indices 1 to 6 are each used once, and
     * slot 0, which no entry uses, is cast to ConstraintLayout.
     */
    public static final SparseIntArray viewsIds;
    static {
        viewsIds = new SparseIntArray();
        viewsIds.put(R.id.pos, 1);
        viewsIds.put(R.id.formToko, 2);
        viewsIds.put(R.id.ivToko, 3);
        viewsIds.put(R.id.tvTokoName, 4);
        viewsIds.put(R.id.tvTitleScreen, 5);
        viewsIds.put(R.id.rvData, 6);
    }

    /**
     * The -1 initializer runs after super returns but before the private constructor's body, so
     * invalidateAll then sets the flag to 1; executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;


    public StoreListBinding2(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsIds));
    }

    private StoreListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view mapped to that slot has a different
        // type.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[2],
                (ImageView) bindings[3],
                (View) bindings[1],
                (RecyclerView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0]);

        this.layoutFooter.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Runs last, so the tag and the fields are in place before the first rebind is requested.
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
}
