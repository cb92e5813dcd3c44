/*
 * Binds a list screen that has three included layouts and twelve id-mapped views. The root holds
 * two of the included layouts, and a nested container at slot 1 holds the third. The include table
 * and the id table give every part a slot in a 17-entry array that mapBindings fills. The private
 * constructor hands those entries to ProductSearchBinding5 and registers the three included
 * bindings as children. The dirty-flag methods then reach the children too: invalidating marks
 * them, the pending check asks each of them, and executing runs each of their bindings.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public final class PurchaseListBinding extends ProductSearchBinding5  {

    /**
     * Lists, for the root (index 0) and for the container at index 1, which layouts are included
     * there and which array slots their bindings occupy.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the slot count shared with mapBindings: the root is 0, the container is 1, the
        // include bindings are 2 to 4, and the id-mapped views are 5 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The two layout names pair with slots 2 and 4 and with the two layout resource ids in the
        // same order. All three arrays must keep equal length and matching positions.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_menu", "activity_pembelian_add1"},
            new int[] {2, 4},
            new int[] {com.pelsara.mogi.R.layout.toolbar_menu, com.pelsara.mogi.R.layout.activity_pembelian_add1});
        // The container at slot 1 holds the empty-state layout, whose binding goes to slot 3. Slot
        // 1 itself reaches the superclass as a ConstraintLayout.
        sIncludes.setIncludes(1,
            new String[] {"view_empty"},
            new int[] {3},
            new int[] {com.pelsara.mogi.R.layout.view_empty});
        // Mapped ids start at 5 because slots 0 to 4 are taken by the root, the container and the
        // three included bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.center, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.formToko, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivToko, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTokoName, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.titleView, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleScreen, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.formCategory, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.id.spinnerCategory, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.id.etSearch, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.id.pullToRefresh, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.id.veilRecyclerView, 16);
    }

    public PurchaseListBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PurchaseListBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root, Object[] bindings) {
        // Slots 2, 3 and 4 hold the included layouts' own binding objects, not views. They are
        // cast to ToolbarMenuBinding, TextRowBinding and StoreListFormBinding.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatEditText) bindings[14]
, (StoreListFormBinding) bindings[4]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
, (android.widget.ImageView) bindings[8]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
, (android.view.View) bindings[5]
, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
, (androidx.appcompat.widget.AppCompatSpinner) bindings[13]
, (ToolbarMenuBinding) bindings[2]
, (android.widget.TextView) bindings[9]
, (androidx.recyclerview.widget.RecyclerView) bindings[16]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
, (TextRowBinding) bindings[3]
    );
    android.view.View center = (android.view.View) bindings[6];
    androidx.appcompat.widget.AppCompatEditText etSearch = (androidx.appcompat.widget.AppCompatEditText) bindings[14];
    StoreListFormBinding filter = (StoreListFormBinding) bindings[4];
    androidx.constraintlayout.widget.ConstraintLayout formCategory = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
    androidx.constraintlayout.widget.ConstraintLayout formToko = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
    android.widget.ImageView ivToko = (android.widget.ImageView) bindings[8];
    androidx.constraintlayout.widget.ConstraintLayout logoLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    android.view.View pos = (android.view.View) bindings[5];
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15];
    androidx.appcompat.widget.AppCompatSpinner spinnerCategory = (androidx.appcompat.widget.AppCompatSpinner) bindings[13];
    androidx.constraintlayout.widget.ConstraintLayout titleView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
    ToolbarMenuBinding toolbar = (ToolbarMenuBinding) bindings[2];
    android.widget.TextView tvTitleScreen = (android.widget.TextView) bindings[11];
    android.widget.TextView tvTokoName = (android.widget.TextView) bindings[9];
    TextRowBinding viewEmpty = (TextRowBinding) bindings[3];
    androidx.recyclerview.widget.RecyclerView veilRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[16];
    androidx.constraintlayout.widget.ConstraintLayout view = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This call and the two like it below make this binding the container of each included
        // binding held in the superclass fields, so the children's rebinds are driven from here.
        setContainedBinding(this.includedFilter);
        // Clears the plain tags on contentLayout here and on footerLayout two lines below. Keyed
        // tags are not affected.
        this.contentLayout.setTag(null);
        setContainedBinding(this.includedHeader);
        this.footerLayout.setTag(null);
        setContainedBinding(this.includedEmpty);
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        // Starts with a pending rebind both for this binding and, through invalidateAll, for all
        // three children.
        invalidateAll();
    }

    /**
     * Sets this binding's flag to 0x8 and invalidates all three children before asking for a
     * single rebind, so the next pass has work at every level.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includedHeader.invalidateAll();
        includedEmpty.invalidateAll();
        includedFilter.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding first, then the header, empty and filter bindings in that order, and
     * returns at the first one that has pending work. It returns false only when all four are
     * clean.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedEmpty.hasPendingBindings()) {
            return true;
        }
        if (includedFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Clears this binding's own flag and then has each child execute its pending bindings. Because
     * the flag is cleared before the children run, an invalidateAll that arrives during that run
     * sets the flag again and is not lost.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedEmpty);
        executeBindingsOn(includedFilter);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
