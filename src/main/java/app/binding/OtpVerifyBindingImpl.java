/*
 * Concrete binding for a verification screen built around an OtpEditText. Fifteen view ids go to
 * slots 1 to 15 of a 16-slot array built by mapBindings(), and slot 0 is the root
 * ConstraintLayout. The private constructor passes ten of these views to the
 * OtpVerificationBinding base, tags the root with this binding, then marks it dirty. No data is
 * bound, so the flag methods only track whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelsara.mogi.R;
import com.pelsara.mogi.utils.otp.OtpEditText;

public final class OtpVerifyBindingImpl extends OtpVerificationBinding {
    /**
     * Slots 3, 6, 7, 8, 9 and 12 are mapped here but not passed to the base; they appear only as
     * constructor locals.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.ivBgTab, 1);
        viewIds.put(R.id.ivBgTop, 2);
        viewIds.put(R.id.ivLogo, 3);
        viewIds.put(R.id.ivBack, 4);
        viewIds.put(R.id.tvTitle, 5);
        viewIds.put(R.id.scrollView, 6);
        viewIds.put(R.id.rightView, 7);
        viewIds.put(R.id.tvText1, 8);
        viewIds.put(R.id.ivIlustrate, 9);
        viewIds.put(R.id.etOtp, 10);
        viewIds.put(R.id.btSubmit, 11);
        viewIds.put(R.id.tvText2, 12);
        viewIds.put(R.id.btSent, 13);
        viewIds.put(R.id.tvTimeResent, 14);
        viewIds.put(R.id.tvBackToLogin, 15);
    }

    /**
     * -1 sets every bit, so a pending rebind is reported from construction until invalidateAll()
     * narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is root slot 0 plus the 15 entries in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    // Views are mapped once, then handed to the base binding
    private OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order starts with the two buttons, btSent at slot 13 and then btSubmit at slot
        // 11, and ends with the root at slot 0. Each cast throws ClassCastException if the
        // layout's view at that slot has another type.
        super(bindingComponent, root,
                (AppCompatButton) bindings[13],
                (AppCompatButton) bindings[11],
                (OtpEditText) bindings[10],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[14],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[0]);
        AppCompatButton btSent = (AppCompatButton) bindings[13];
        AppCompatButton btSubmit = (AppCompatButton) bindings[11];
        OtpEditText etOtp = (OtpEditText) bindings[10];
        AppCompatImageView ivBack = (AppCompatImageView) bindings[4];
        AppCompatImageView ivBgTab = (AppCompatImageView) bindings[1];
        AppCompatImageView ivBgTop = (AppCompatImageView) bindings[2];
        AppCompatImageView ivIlustrate = (AppCompatImageView) bindings[9];
        AppCompatImageView ivLogo = (AppCompatImageView) bindings[3];
        ConstraintLayout rightView = (ConstraintLayout) bindings[7];
        NestedScrollView scrollView = (NestedScrollView) bindings[6];
        AppCompatTextView tvBackToLogin = (AppCompatTextView) bindings[15];
        TextView tvText1 = (TextView) bindings[8];
        TextView tvText2 = (TextView) bindings[12];
        // formLayout is the base's name for the slot-0 root. Its tag is cleared before root is
        // tagged with this binding under R.id.dataBinding.
        formLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Last step, once the base fields and tags are in place, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is read before clearing, since no view here takes a bound value.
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
        // Runs after the lock is released, with the flag already set.
        requestRebind();
    }
}
