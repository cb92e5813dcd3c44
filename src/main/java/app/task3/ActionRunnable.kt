/*
 * Queues small state changes and screen callbacks as a Runnable, with type choosing the action and
 * context naming its target.
 */
package app.task3

import app.ui.list.ProductAdapter
import app.base.BaseActivity2
import changepassword.ChangePasswordFragment
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.pembelian.PembelianTabFragment
import premium.ui.PremiumFragment
import userlog.UserLogFragment

// Runs one of several actions selected by type on the given target.
class ActionRunnable(
    val type: Int,
    val context: Any
) : Runnable {

    override fun run() {
        when (type) {
            // Types 0 to 2 write state directly: they set a flag, disable a product row holder, or
            // zero the remaining time on a BaseActivity2.
            0 -> (context as FlagHolder).setFlag(true)
            1 -> {
                (context as ProductAdapter.ProductViewHolder).enabled = false
            }

            2 -> {
                (context as BaseActivity2<*, *>).remainingMillis = 0L
            }

            3 -> {
                // Types 3 to 6 hand the target to a static method of its own class, and any other
                // type is treated as UserLogFragment. context must therefore match type, or the
                // cast throws.
                LoginActivity.Actions.handle(context as LoginActivity)
            }

            4 -> {
                PembelianTabFragment.forwardRefreshInternal(context as PembelianTabFragment)
            }

            5 -> {
                ChangePasswordFragment.adjustTopMarginListener(context as ChangePasswordFragment)
            }

            6 -> {
                PremiumFragment.applyTopMargin(context as PremiumFragment)
            }

            else -> {
                UserLogFragment.onLayoutChanged(context as UserLogFragment)
            }
        }
    }
}
