/*
 * Shows one member in a card. setVariable stores the member and, like invalidateAll, sets a dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock. It then
 * reads the image, join date, name and phone from the member and writes them to the image view and
 * three text views. When neither bit is set, it skips every view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.MemberModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.converter.DateNumberFormatter;
import app.converter.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MemberItemBindingImpl
extends MemberDetailBaseBinding {
    /**
     * Only slots 5 to 8 are found by id. mapBindings places slots 0 to 4 from layout tags, and the
     * constructor clears those tags afterwards.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 1 = member changed, 2 = full invalidate
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.viewData, 5);
        sViewsWithIds.put(R.id.ivDelete, 6);
        sViewsWithIds.put(R.id.tvTitle3, 7);
        sViewsWithIds.put(R.id.tvTitle4, 8);
    }

    public MemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, MemberItemBindingImpl.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private MemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView)bindings[6], (CircleImageView)bindings[1], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[3], (ConstraintLayout)bindings[5]);
        this.mDirtyFlags = -1L;
        this.imgCircle.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MemberModel model = this.member;
        // Masks the two known bits. Example: construction leaves 2, and a later setVariable makes
        // it 3. Since 3 & 3 is 3, every view is rebound once and the flags go back to 0.
        long changed = dirtyFlags & 3L;
        String gambar = null;
        String joinDate = null;
        String nmMember = null;
        String noHp = null;
        String formattedDate = null;
        String phone = null;
        if (changed != 0L) {
            if (model != null) {
                gambar = model.getGambar();
                joinDate = model.getJoinDate();
                nmMember = model.getNmMember();
                noHp = model.getNoHp();
            }
            // Date is derived whenever something is dirty, even from null inputs when no member
            // is set; phone stays null without a number.
            formattedDate = DateNumberFormatter.formatDefault(joinDate);
            // Example: a number of 8123 gives "+62 8123".
            phone = noHp != null ? "+62 " + noHp : null;
        }
        if (changed != 0L) {
            ImageLoader.loadMemberImage(this.imgCircle, gambar);
            TextViewBindingAdapter.setText(this.tvFirst, formattedDate);
            TextViewBindingAdapter.setText(this.tvSecond, nmMember);
            TextViewBindingAdapter.setText(this.tvThird, phone);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // The variable id is ignored and the method always returns true. A non-MemberModel object
        // fails this cast with ClassCastException before the flags change. Null is accepted and
        // later binds null image, name and phone values.
        this.member = (MemberModel)obj;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        this.requestRebind();
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            boolean pending = false;
            if (dirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 2, which executeBindings treats the same as a member change. Writing it
            // also drops a pending bit 1, but both bits lead to the same full rebind.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
