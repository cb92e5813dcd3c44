/*
 * Binds a receipt screen. One included toolbar layout and 53 id-mapped views fill a 55-entry array
 * through mapBindings, and the private constructor passes 37 of those entries to
 * ProductDetailBinding2. The included binding is registered as a child, so invalidating, checking
 * and executing this binding also reach it. The dirty flag is read and written only under the
 * object's lock.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public final class ReceiptBinding extends ProductDetailBinding2  {

    /**
     * Records that the root at index 0 includes the toolbar layout, whose binding takes slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 55 matches the length given to mapBindings: the root is 0, the toolbar is 1, and the
        // id-mapped views are 2 through 54.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        // The name, slot and layout resource arrays are read by position, so each of them must
        // hold exactly one entry here.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_detail"},
            new int[] {1},
            new int[] {com.pelsara.mogi.R.layout.toolbar_detail});
        // Mapped ids begin at slot 2, because slots 0 and 1 hold the root and the toolbar binding.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are the background image, the card, the scroll view and the inner layout.
        // The superclass receives the card (slot 3) as a CardView and the inner layout (slot 5) as
        // a ConstraintLayout, as its last two parameters.
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivBg, 2);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewCard, 3);
        sViewsWithIds.put(com.pelsara.mogi.R.id.scrollView, 4);
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewParent, 5);
        // Slots 6 to 9 form the header: a CircleImageView at 6 and text views at 7 to 9. All four
        // are passed on to the superclass.
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivLogo, 6);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNamaTokoTitle, 7);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvAlamatCabangTitle, 8);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNamaPhoneTitle, 9);
        // Dividers sit at slots 10, 17, 20, 29, 32 and 39 and are cast to MaterialDivider. Their
        // name suffixes do not follow slot order: divider5 is at 20 and divider4 is at 29.
        sViewsWithIds.put(com.pelsara.mogi.R.id.divider2, 10);
        // Slots 11 to 16 are title-and-value pairs for date, id and staff. Only the value views at
        // 12, 14 and 16 go to the superclass.
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleDate, 11);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvDate, 12);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvIdTitle, 13);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvId, 14);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleStaff, 15);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvStaff, 16);
        sViewsWithIds.put(com.pelsara.mogi.R.id.divider3, 17);
        // Slot 19 is the product list. It is passed to the superclass as a RecyclerView, between
        // the image views and the toolbar binding.
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleOrder, 18);
        sViewsWithIds.put(com.pelsara.mogi.R.id.rvProduct, 19);
        sViewsWithIds.put(com.pelsara.mogi.R.id.divider5, 20);
        // Slots 21 to 28 pair titles with amounts for subtotal, tax, service and discount. The
        // superclass gets the amounts at 22, 24, 26 and 28 and the titles at 23, 25 and 27, but
        // not the title at 21.
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleSubTotal, 21);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvSubTotal, 22);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTax, 23);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTax, 24);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleService, 25);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvService, 26);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleDiskon, 27);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvDiskon, 28);
        sViewsWithIds.put(com.pelsara.mogi.R.id.divider4, 29);
        // The final total at slot 31 is passed on; its title at slot 30 is not.
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleTotalFinal, 30);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTotalFinal, 31);
        sViewsWithIds.put(com.pelsara.mogi.R.id.divider6, 32);
        // Slots 33 to 38 cover the payment details. The text views at 33 to 36 and at 38 go to the
        // superclass; the title at 37 does not.
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvMethodeName, 33);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvBayar, 34);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvEdc, 35);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNoKartu, 36);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleKembalian, 37);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvKembalian, 38);
        sViewsWithIds.put(com.pelsara.mogi.R.id.divider7, 39);
        // Slots 40 and 41, the member title and its value, are both passed on.
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTitleMember, 40);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvMember, 41);
        // Slots 42 to 49 alternate an ImageView with its text view for four links. All eight reach
        // the superclass, and the images are cast to plain ImageView.
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivLink, 42);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvLink, 43);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivFb, 44);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvFb, 45);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivIg, 46);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvIg, 47);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivTwitter, 48);
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvTwitter, 49);
        // Slot 50 is the note text and is passed on. The buttons at 51 and 52 open the superclass
        // parameter list, with 52 first and then 51.
        sViewsWithIds.put(com.pelsara.mogi.R.id.tvNote, 50);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btWa, 51);
        sViewsWithIds.put(com.pelsara.mogi.R.id.btPrint, 52);
        // Slots 53 and 54, the preview layout and its image, are the highest mapped slots and are
        // not passed to the superclass.
        sViewsWithIds.put(com.pelsara.mogi.R.id.viewPreview, 53);
        sViewsWithIds.put(com.pelsara.mogi.R.id.ivPreview, 54);
    }

    /**
     * Passes 55 as the array length, together with the include table, so that mapBindings places
     * the toolbar's binding object at slot 1 instead of a plain view.
     */
    public ReceiptBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array. Each cast must match the class of the inflated widget, or
     * construction fails with ClassCastException. An absent view leaves null in its slot, which
     * any cast accepts.
     */
    private ReceiptBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root, Object[] bindings) {
        // The superclass parameters follow that class's own order: two buttons, five images, the
        // list, the toolbar binding, 26 text views, then the card and the inner layout.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[52]
, (androidx.appcompat.widget.AppCompatButton) bindings[51]
, (android.widget.ImageView) bindings[44]
, (android.widget.ImageView) bindings[46]
, (android.widget.ImageView) bindings[42]
, (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
, (android.widget.ImageView) bindings[48]
, (androidx.recyclerview.widget.RecyclerView) bindings[19]
, (ToolbarDetailBinding) bindings[1]
, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
, (androidx.appcompat.widget.AppCompatTextView) bindings[34]
, (androidx.appcompat.widget.AppCompatTextView) bindings[12]
, (androidx.appcompat.widget.AppCompatTextView) bindings[28]
, (androidx.appcompat.widget.AppCompatTextView) bindings[35]
, (androidx.appcompat.widget.AppCompatTextView) bindings[45]
, (androidx.appcompat.widget.AppCompatTextView) bindings[14]
, (androidx.appcompat.widget.AppCompatTextView) bindings[47]
, (androidx.appcompat.widget.AppCompatTextView) bindings[38]
, (androidx.appcompat.widget.AppCompatTextView) bindings[43]
, (androidx.appcompat.widget.AppCompatTextView) bindings[41]
, (androidx.appcompat.widget.AppCompatTextView) bindings[33]
, (androidx.appcompat.widget.AppCompatTextView) bindings[9]
, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
, (androidx.appcompat.widget.AppCompatTextView) bindings[36]
, (androidx.appcompat.widget.AppCompatTextView) bindings[50]
, (androidx.appcompat.widget.AppCompatTextView) bindings[26]
, (androidx.appcompat.widget.AppCompatTextView) bindings[16]
, (androidx.appcompat.widget.AppCompatTextView) bindings[22]
, (androidx.appcompat.widget.AppCompatTextView) bindings[24]
, (androidx.appcompat.widget.AppCompatTextView) bindings[27]
, (androidx.appcompat.widget.AppCompatTextView) bindings[40]
, (androidx.appcompat.widget.AppCompatTextView) bindings[25]
, (androidx.appcompat.widget.AppCompatTextView) bindings[23]
, (androidx.appcompat.widget.AppCompatTextView) bindings[31]
, (androidx.appcompat.widget.AppCompatTextView) bindings[49]
, (androidx.cardview.widget.CardView) bindings[3]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
    );
    androidx.appcompat.widget.AppCompatButton btPrint = (androidx.appcompat.widget.AppCompatButton) bindings[52];
    androidx.appcompat.widget.AppCompatButton btWa = (androidx.appcompat.widget.AppCompatButton) bindings[51];
    com.google.android.material.divider.MaterialDivider divider2 = (com.google.android.material.divider.MaterialDivider) bindings[10];
    com.google.android.material.divider.MaterialDivider divider3 = (com.google.android.material.divider.MaterialDivider) bindings[17];
    com.google.android.material.divider.MaterialDivider divider4 = (com.google.android.material.divider.MaterialDivider) bindings[29];
    com.google.android.material.divider.MaterialDivider divider5 = (com.google.android.material.divider.MaterialDivider) bindings[20];
    com.google.android.material.divider.MaterialDivider divider6 = (com.google.android.material.divider.MaterialDivider) bindings[32];
    com.google.android.material.divider.MaterialDivider divider7 = (com.google.android.material.divider.MaterialDivider) bindings[39];
    androidx.appcompat.widget.AppCompatImageView ivBg = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    android.widget.ImageView ivFb = (android.widget.ImageView) bindings[44];
    android.widget.ImageView ivIg = (android.widget.ImageView) bindings[46];
    android.widget.ImageView ivLink = (android.widget.ImageView) bindings[42];
    de.hdodenhof.circleimageview.CircleImageView ivLogo = (de.hdodenhof.circleimageview.CircleImageView) bindings[6];
    android.widget.ImageView ivPreview = (android.widget.ImageView) bindings[54];
    android.widget.ImageView ivTwitter = (android.widget.ImageView) bindings[48];
    androidx.recyclerview.widget.RecyclerView rvProduct = (androidx.recyclerview.widget.RecyclerView) bindings[19];
    androidx.core.widget.NestedScrollView scrollView = (androidx.core.widget.NestedScrollView) bindings[4];
    // This local reads slot 1, the included binding. The same object also reaches the superclass
    // as its ninth argument after root.
    ToolbarDetailBinding toolbar = (ToolbarDetailBinding) bindings[1];
    androidx.appcompat.widget.AppCompatTextView tvAlamatCabangTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
    androidx.appcompat.widget.AppCompatTextView tvBayar = (androidx.appcompat.widget.AppCompatTextView) bindings[34];
    androidx.appcompat.widget.AppCompatTextView tvDate = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
    androidx.appcompat.widget.AppCompatTextView tvDiskon = (androidx.appcompat.widget.AppCompatTextView) bindings[28];
    androidx.appcompat.widget.AppCompatTextView tvEdc = (androidx.appcompat.widget.AppCompatTextView) bindings[35];
    androidx.appcompat.widget.AppCompatTextView tvFb = (androidx.appcompat.widget.AppCompatTextView) bindings[45];
    androidx.appcompat.widget.AppCompatTextView tvId = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
    androidx.appcompat.widget.AppCompatTextView tvIdTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
    androidx.appcompat.widget.AppCompatTextView tvIg = (androidx.appcompat.widget.AppCompatTextView) bindings[47];
    androidx.appcompat.widget.AppCompatTextView tvKembalian = (androidx.appcompat.widget.AppCompatTextView) bindings[38];
    androidx.appcompat.widget.AppCompatTextView tvLink = (androidx.appcompat.widget.AppCompatTextView) bindings[43];
    androidx.appcompat.widget.AppCompatTextView tvMember = (androidx.appcompat.widget.AppCompatTextView) bindings[41];
    androidx.appcompat.widget.AppCompatTextView tvMethodeName = (androidx.appcompat.widget.AppCompatTextView) bindings[33];
    androidx.appcompat.widget.AppCompatTextView tvNamaPhoneTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
    androidx.appcompat.widget.AppCompatTextView tvNamaTokoTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
    androidx.appcompat.widget.AppCompatTextView tvNoKartu = (androidx.appcompat.widget.AppCompatTextView) bindings[36];
    androidx.appcompat.widget.AppCompatTextView tvNote = (androidx.appcompat.widget.AppCompatTextView) bindings[50];
    androidx.appcompat.widget.AppCompatTextView tvService = (androidx.appcompat.widget.AppCompatTextView) bindings[26];
    androidx.appcompat.widget.AppCompatTextView tvStaff = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
    androidx.appcompat.widget.AppCompatTextView tvSubTotal = (androidx.appcompat.widget.AppCompatTextView) bindings[22];
    androidx.appcompat.widget.AppCompatTextView tvTax = (androidx.appcompat.widget.AppCompatTextView) bindings[24];
    androidx.appcompat.widget.AppCompatTextView tvTitleDate = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
    androidx.appcompat.widget.AppCompatTextView tvTitleDiskon = (androidx.appcompat.widget.AppCompatTextView) bindings[27];
    androidx.appcompat.widget.AppCompatTextView tvTitleKembalian = (androidx.appcompat.widget.AppCompatTextView) bindings[37];
    androidx.appcompat.widget.AppCompatTextView tvTitleMember = (androidx.appcompat.widget.AppCompatTextView) bindings[40];
    androidx.appcompat.widget.AppCompatTextView tvTitleOrder = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
    androidx.appcompat.widget.AppCompatTextView tvTitleService = (androidx.appcompat.widget.AppCompatTextView) bindings[25];
    androidx.appcompat.widget.AppCompatTextView tvTitleStaff = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
    androidx.appcompat.widget.AppCompatTextView tvTitleSubTotal = (androidx.appcompat.widget.AppCompatTextView) bindings[21];
    androidx.appcompat.widget.AppCompatTextView tvTitleTax = (androidx.appcompat.widget.AppCompatTextView) bindings[23];
    androidx.appcompat.widget.AppCompatTextView tvTitleTotalFinal = (androidx.appcompat.widget.AppCompatTextView) bindings[30];
    androidx.appcompat.widget.AppCompatTextView tvTotalFinal = (androidx.appcompat.widget.AppCompatTextView) bindings[31];
    androidx.appcompat.widget.AppCompatTextView tvTwitter = (androidx.appcompat.widget.AppCompatTextView) bindings[49];
    androidx.cardview.widget.CardView viewCard = (androidx.cardview.widget.CardView) bindings[3];
    androidx.constraintlayout.widget.ConstraintLayout viewParent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    androidx.constraintlayout.widget.ConstraintLayout viewPreview = (androidx.constraintlayout.widget.ConstraintLayout) bindings[53];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the container of the included binding held in the superclass field
        // includedForm, so that binding's rebinds are driven from here.
        setContainedBinding(this.includedForm);
        // Stores this binding on the root under the dataBinding key, where the library looks it up
        // for an already bound view.
        root.setTag(com.pelsara.mogi.R.id.dataBinding, this);
        // The field initializer has set the flag to all ones by now. invalidateAll sets it to 0x2
        // and also marks includedForm dirty, so both start with a pending rebind.
        invalidateAll();
    }

    /**
     * Sets this binding's flag under the lock, invalidates the included binding, then requests a
     * single rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includedForm.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's flag is nonzero or, failing that, if includedForm reports
     * pending work. The own flag is checked first and under the lock; the child is asked outside
     * the lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Clears this binding's flag and then executes the included binding's pending work. No values
     * are written to the receipt views here.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedForm);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
