package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.converter.ImageLoader;

import com.google.android.material.card.MaterialCardView;
import com.pelsara.mogi.R;
import com.pelsara.mogi.model.DataKaryawanModel;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KaryawanItemBinding2 extends KaryawanItemBinding {

    /**
     * Maps each view id to its slot in the bindings array. The highest slot, 9, must stay below
     * the array size of 10 passed to n.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewData, 6);
        sViewsWithIds.put(R.id.ivDelete, 7);
        sViewsWithIds.put(R.id.tvTitle3, 8);
        sViewsWithIds.put(R.id.tvTitle4, 9);
    }

    /**
     * Starts with every bit set so the first executeBindings() binds all views. Bit 0x1 marks a new model and
     * 0x2 a full rebind; the 0x3 mask in executeBindings() catches both.
     */
    public long mDirtyFlags = -1L;

    public KaryawanItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent constructor.
    private KaryawanItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor, and a cast to the wrong view type
        // throws ClassCastException here. Slots 8 and 9 are mapped but not passed on.
        super(bindingComponent, root, (AppCompatImageView) bindings[7]
                , (CircleImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[6]
        );
        this.civAvatar.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        this.tvRole.setTag(null);
        this.tvCode.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 0x2 before anything is bound. Either value passes the 0x3
        // test in executeBindings().
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that setVariable and executeBindings() use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object model) {

        // Any other model type throws ClassCastException. Null is accepted and leaves every value
        // below null.
        this.mDataKaryawan = (DataKaryawanModel) model;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyChange();
            requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setVariable during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataKaryawanNmToko = null;
        String dataKaryawanNm = null;
        String dataKaryawanGambar = null;
        String dataKaryawanRole = null;
        boolean dataKaryawanJavaLangObjectNull = false;
        String dataKaryawanNoHp = null;
        // Read once so the whole pass uses one model even if setVariable runs meanwhile.
        DataKaryawanModel dataKaryawan = this.mDataKaryawan;

        if ((dirtyFlags & 0x3L) != 0) {

            dataKaryawanJavaLangObjectNull = (dataKaryawan) != (null);
            if (dataKaryawanJavaLangObjectNull) {


                dataKaryawanNmToko = dataKaryawan.getNmToko();
                dataKaryawanNm = dataKaryawan.getNm();
                dataKaryawanGambar = dataKaryawan.getGambar();
                dataKaryawanRole = dataKaryawan.getRole();

                dataKaryawanNoHp = dataKaryawan.getNoHp();
            }

                    // The prefix is added to any number that was read, e.g. "8123" becomes "+62
                    // 8123".
                    dataKaryawanNoHp = (dataKaryawanNoHp) != (null) ? ("+62 ") + (dataKaryawanNoHp) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoader.loadCircleImage(this.civAvatar, dataKaryawanGambar);
            TextViewBindingAdapter.setText(this.tvName, dataKaryawanNm);
            TextViewBindingAdapter.setText(this.tvPhone, dataKaryawanNoHp);
            TextViewBindingAdapter.setText(this.tvRole, dataKaryawanRole);
            TextViewBindingAdapter.setText(this.tvCode, dataKaryawanNmToko);
        }
    }

}
