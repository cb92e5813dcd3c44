/*
 * Runs one deferred UI action chosen by kind, casting target to the type that kind expects, so a
 * target of the wrong type fails with ClassCastException. Kinds 1 and 3 clear a flag on a list
 * adapter, and kind 2 recomputes the change text shown in a payment row. The remaining kinds pass
 * the target to a static onPostedAction on its own class.
 */
package app.runner

import com.pelsara.mogi.R
import com.pelsara.mogi.feature.auth.login.TabLoginActivity
import com.pelsara.mogi.feature.setting_account.SettingAccountTabActivity
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierFragment
import app.faq.FaqFragment2
import zenderio.ZendeRioFragment2
import app.ui.list.KaryawanAdapter
import app.ui.list.PaymentMethodAdapter
import app.ui.list.PromoAdapter
import java.math.BigDecimal
import app.converter.DateNumberFormatter

class ActionRunnable(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                throw NullPointerException()
            }
            1 -> {
                val adapter = target as KaryawanAdapter
                adapter.pending = false
            }
            2 -> {
                val holder = target as PaymentMethodAdapter.PaymentViewHolder
                val binding = holder.binding
                // An empty field shows the sample price instead, since BigDecimal cannot parse an
                // empty string.
                val isEmpty = binding.inputSearch.text.toString().isEmpty()
                val root = binding.root
                val text = if (isEmpty) {
                    root.context.getString(R.string.sample_price)
                } else {
                    // Commas are stripped before parsing. Input 150,000 with a total of 120000
                    // gives 30000, which is formatted into placeholder_price. Input below the
                    // total gives a negative result, and non-numeric text throws
                    // NumberFormatException.
                    val kembalian = BigDecimal(binding.inputSearch.text.toString().replace(",", "")).subtract(holder.total)
                    root.context.getString(
                        R.string.placeholder_price,
                        DateNumberFormatter.formatNumber(kembalian.toString())
                    )
                }
                binding.labelPrimary.text = text
            }
            3 -> {
                val adapter = target as PromoAdapter
                adapter.hasSelection = false
            }
            4 -> {
                val activity = target as TabLoginActivity
                TabLoginActivity.BackPressExitCallback.onPostedAction(activity)
            }
            5 -> {
                val activity = target as SettingAccountTabActivity
                SettingAccountTabActivity.onPostedAction(activity)
            }
            6 -> {
                val fragment = target as FaqFragment2
                FaqFragment2.onPostedAction(fragment)
            }
            7 -> {
                val fragment = target as ZendeRioFragment2
                ZendeRioFragment2.onPostedAction(fragment)
            }
            else -> {
                // Any kind outside 0 to 7, including negatives, lands here.
                val fragment = target as SupplierFragment
                SupplierFragment.onPostedAction(fragment)
            }
        }
    }
}
