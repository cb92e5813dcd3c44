/*
 * Binds a login screen whose layout has no includes and no data variables. mapBindings fills a
 * 25-slot array with the root layout at slot 0 and the VIEW_IDS views at slots 1 to 24, and the
 * constructor casts each slot to the type ImagePagerBinding expects. After construction the
 * binding keeps only one dirty bit. hasPendingBindings is true from construction or from
 * invalidateAll until the next executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.pelsara.mogi.R;

public final class LoginBinding3 extends ImagePagerBinding {


    // View id -> index in the bindings array.
    public static final SparseIntArray VIEW_IDS;
    static {
        // Each index must stay below 25, the size passed to mapBindings; 24 is the highest index
        // used.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewLeft, 1);
        VIEW_IDS.put(R.id.ivTop, 2);
        VIEW_IDS.put(R.id.loopingViewPager, 3);
        VIEW_IDS.put(R.id.pageIndicator, 4);
        VIEW_IDS.put(R.id.viewRight, 5);
        VIEW_IDS.put(R.id.ivBg, 6);
        VIEW_IDS.put(R.id.scrollView, 7);
        VIEW_IDS.put(R.id.rightView, 8);
        VIEW_IDS.put(R.id.ivLogo, 9);
        VIEW_IDS.put(R.id.tvUsername, 10);
        VIEW_IDS.put(R.id.etUsername, 11);
        VIEW_IDS.put(R.id.tvUserError, 12);
        VIEW_IDS.put(R.id.tvPassword, 13);
        VIEW_IDS.put(R.id.etPassword, 14);
        VIEW_IDS.put(R.id.ivTooglePass, 15);
        VIEW_IDS.put(R.id.tvPassError, 16);
        VIEW_IDS.put(R.id.tvTrouble, 17);
        VIEW_IDS.put(R.id.btLogin, 18);
        VIEW_IDS.put(R.id.dividerLeft, 19);
        VIEW_IDS.put(R.id.tvOr, 20);
        VIEW_IDS.put(R.id.dividerRight, 21);
        VIEW_IDS.put(R.id.btGoogle, 22);
        VIEW_IDS.put(R.id.btFacebook, 23);
        VIEW_IDS.put(R.id.tvRegist, 24);
    }

    public long dirtyFlags;
    public LoginBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, bindings(bindingComponent, view));
    }
    private LoginBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow ImagePagerBinding's parameter order, not slot order. For example, slot
        // 23 goes first and the root at slot 0 goes last.
        super(bindingComponent, view, (Button) bindings[23]
            , (Button) bindings[22]
            , (AppCompatButton) bindings[18]
            , (AppCompatEditText) bindings[14]
            , (AppCompatEditText) bindings[11]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[15]
            , (ImageView) bindings[2]
            , (LoopingViewPager) bindings[3]
            , (CustomShapePagerIndicator) bindings[4]
            , (ConstraintLayout) bindings[8]
            , (AppCompatTextView) bindings[16]
            , (TextView) bindings[24]
            , (TextView) bindings[17]
            , (AppCompatTextView) bindings[12]
            , (ConstraintLayout) bindings[0]
            );
        // All bits are set so the binding is pending from the start. invalidateAll below narrows
        // this to 0x1.
        this.dirtyFlags = 0xffffffffffffffffL;
        this.footerLayout.setTag(null);
        // Stored under R.id.dataBinding so that the binding can later be looked up from its root
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent bindingComponent, View view) {
        // Passes null for the includes because this layout has no included bindings to create.
        return ViewDataBinding.mapBindings(bindingComponent, view, 25, null, VIEW_IDS);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views here; clearing the flag only marks the pass as done.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings later rather than right away.
        requestRebind();
    }
}
