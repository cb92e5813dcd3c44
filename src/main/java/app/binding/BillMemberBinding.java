/*
 * Wires a bill-and-member screen layout to its binding object. The static table gives 32 view ids
 * fixed slots from 1 to 32. The public constructor has mapBindings fill a 33-entry array from the
 * inflated tree, and the private constructor hands the needed entries to HomeContentBinding in
 * that class's parameter order. A single dirty flag, guarded by the object's own lock, tracks
 * whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it without writing any value to the views.
 */
package app.binding;

public final class BillMemberBinding extends HomeContentBinding  {

    /**
     * Maps each view id to its index in the array built by mapBindings. Index 0 is kept for the
     * root, so the numbers start at 1. The private constructor reads views by these numbers, so
     * renumbering an entry here means changing every matching bindings[...] cast below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelsara.mogi.R.id.pos, 1);
        sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvMemberTitle, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btAddMember, 4);
        // Slots 5 to 9 cover the member block. The superclass receives slot 5 as a
        // ConstraintLayout, 7 as a text view, 8 as a CircleImageView and 9 as an image view; slot
        // 6 is not among its arguments.
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewMember, 5);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewProfileMember, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvMemberName, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivFotoMember, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivMemberDelete, 9);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNamaProductTitle, 10);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rvProduct, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewLine, 12);
        // Slots 13 to 22 alternate title and value views. From this run the superclass receives 14
        // through 20 and 22, each as an AppCompatTextView, but not 13 or 21.
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTotal, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTotal, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTax, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTax, 16);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleService, 17);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvService, 18);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitlePromo, 19);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromo, 20);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTotalFinal, 21);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTotalFinal, 22);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromoTitle, 23);
        // Slots 24 to 29 form the promo block. The superclass gets 24 as a button, 25 as a
        // ConstraintLayout, 28 as an image view, and 26, 27 and 29 as text views.
        sViewsWithIds.put(com.pelsara.mogi.R.id.btAddPromo, 24);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewPromo, 25);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromoName, 26);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromoDeskripsi, 27);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivPromoDelete, 28);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvPromoError, 29);
        // Slots 30 to 32 are the three bottom buttons. They are passed to the superclass right
        // after the two add buttons at slots 4 and 24, so its first five parameters are all
        // buttons.
        sViewsWithIds.put(com.pelsara.mogi.R.id.btCancel, 30);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btOpenBill, 31);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btPay, 32);
    }

    /**
     * The 33 given to mapBindings is the array length: the highest slot, 32, plus one, because the
     * root sits at index 0. It must exceed every number in sViewsWithIds. The null stands for the
     * include table, since this layout includes no other layout.
     */
    public BillMemberBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }

    /**
     * Receives the filled array. Each cast must match the class of the widget actually inflated,
     * or the cast throws ClassCastException while the binding is being built. A slot whose view is
     * absent holds null, which every cast accepts.
     */
    private BillMemberBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: five buttons,
        // three images, the list, eleven text views, then three layouts, with the root from slot 0
        // first among the layouts.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[4]
, (androidx.appcompat.widget.AppCompatButton) bindings[24]
, (androidx.appcompat.widget.AppCompatButton) bindings[30]
, (androidx.appcompat.widget.AppCompatButton) bindings[31]
, (androidx.appcompat.widget.AppCompatButton) bindings[32]
, (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
, (androidx.appcompat.widget.AppCompatImageView) bindings[9]
, (androidx.appcompat.widget.AppCompatImageView) bindings[28]
, (androidx.recyclerview.widget.RecyclerView) bindings[11]
, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
, (androidx.appcompat.widget.AppCompatTextView) bindings[20]
, (androidx.appcompat.widget.AppCompatTextView) bindings[27]
, (androidx.appcompat.widget.AppCompatTextView) bindings[29]
, (androidx.appcompat.widget.AppCompatTextView) bindings[26]
, (androidx.appcompat.widget.AppCompatTextView) bindings[18]
, (androidx.appcompat.widget.AppCompatTextView) bindings[16]
, (androidx.appcompat.widget.AppCompatTextView) bindings[19]
, (androidx.appcompat.widget.AppCompatTextView) bindings[17]
, (androidx.appcompat.widget.AppCompatTextView) bindings[15]
, (androidx.appcompat.widget.AppCompatTextView) bindings[14]
, (androidx.appcompat.widget.AppCompatTextView) bindings[22]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
    );
    androidx.appcompat.widget.AppCompatButton bt_add_member = (androidx.appcompat.widget.AppCompatButton) bindings[4];
    androidx.appcompat.widget.AppCompatButton bt_add_promo = (androidx.appcompat.widget.AppCompatButton) bindings[24];
    androidx.appcompat.widget.AppCompatButton bt_cancel = (androidx.appcompat.widget.AppCompatButton) bindings[30];
    androidx.appcompat.widget.AppCompatButton bt_open_bill = (androidx.appcompat.widget.AppCompatButton) bindings[31];
    androidx.appcompat.widget.AppCompatButton bt_pay = (androidx.appcompat.widget.AppCompatButton) bindings[32];
    de.hdodenhof.circleimageview.CircleImageView ivFotoMember = (de.hdodenhof.circleimageview.CircleImageView) bindings[8];
    androidx.appcompat.widget.AppCompatImageView ivMemberDelete = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
    androidx.appcompat.widget.AppCompatImageView ivPromoDelete = (androidx.appcompat.widget.AppCompatImageView) bindings[28];
    android.view.View pos = (android.view.View) bindings[1];
    androidx.recyclerview.widget.RecyclerView rvProduct = (androidx.recyclerview.widget.RecyclerView) bindings[11];
    androidx.core.widget.NestedScrollView scrollView = (androidx.core.widget.NestedScrollView) bindings[2];
    androidx.appcompat.widget.AppCompatTextView tvMemberName = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
    androidx.appcompat.widget.AppCompatTextView tvMemberTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    androidx.appcompat.widget.AppCompatTextView tvNamaProductTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
    androidx.appcompat.widget.AppCompatTextView tvPromo = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
    androidx.appcompat.widget.AppCompatTextView tvPromoDeskripsi = (androidx.appcompat.widget.AppCompatTextView) bindings[27];
    androidx.appcompat.widget.AppCompatTextView tvPromoError = (androidx.appcompat.widget.AppCompatTextView) bindings[29];
    androidx.appcompat.widget.AppCompatTextView tvPromoName = (androidx.appcompat.widget.AppCompatTextView) bindings[26];
    androidx.appcompat.widget.AppCompatTextView tvPromoTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[23];
    androidx.appcompat.widget.AppCompatTextView tvService = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
    androidx.appcompat.widget.AppCompatTextView tvTax = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
    androidx.appcompat.widget.AppCompatTextView tvTitlePromo = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
    androidx.appcompat.widget.AppCompatTextView tvTitleService = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
    androidx.appcompat.widget.AppCompatTextView tvTitleTax = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
    androidx.appcompat.widget.AppCompatTextView tvTitleTotal = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
    androidx.appcompat.widget.AppCompatTextView tvTitleTotalFinal = (androidx.appcompat.widget.AppCompatTextView) bindings[21];
    androidx.appcompat.widget.AppCompatTextView tvTotal = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
    androidx.appcompat.widget.AppCompatTextView tvTotalFinal = (androidx.appcompat.widget.AppCompatTextView) bindings[22];
    androidx.constraintlayout.widget.ConstraintLayout view = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    android.view.View viewLine = (android.view.View) bindings[12];
    androidx.constraintlayout.widget.ConstraintLayout viewMember = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    androidx.constraintlayout.widget.ConstraintLayout viewProfileMember = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
    androidx.constraintlayout.widget.ConstraintLayout viewPromo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[25];
        // Clears the plain tag of the superclass field panelOne. This does not touch the keyed tag
        // set on the root on the next line.
        this.panelOne.setTag(null);
        // Stores this binding on the root under the dataBinding key. The library reads that key to
        // find the binding that belongs to an already bound view.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        // Java runs the field initializers right after the super call, so mDirtyFlags is all ones
        // by now. invalidateAll replaces that with 0x1 and requests the first rebind, so the
        // binding starts out pending.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and asks for a rebind. The flag is written under the lock so that a
     * hasPendingBindings call on another thread sees it. requestRebind runs only after the lock is
     * released.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment invalidateAll sets the flag to 0x1 until executeBindings resets
     * it to 0. After that it returns false.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only resets the dirty flag under the lock. No view values are set here, so a rebind leaves
     * every view exactly as it was.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
