package app.messaging

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.google.android.gms.tasks.Task
import androidx.core.text.HtmlCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import com.google.firebase.messaging.FirebaseMessaging
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

/**
 * The three values are untyped. e() casts them to messaging objects, and run() casts them to a
 * holder, a product model and a watcher.
 */
internal class TokenUpdateTask(
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
) : s7.h_2<Any?, String>, Action {

    @Throws(Exception::class)
    override fun e(input: Any?): Task<String> {
        //updateToken
        val messaging = value1 as FirebaseMessaging
        val subtype = value2 as String
        val entry = value3 as com.google.firebase.messaging.a_2.a_3?
        val token = input as String

        val senderId = FirebaseMessaging.d(messaging.d)
        val firebaseApp = messaging.a
        firebaseApp.a()
        // The default app stores its key with an empty prefix.
        val applicationId =
            if ("[DEFAULT]" == firebaseApp.b) {
                ""
            } else {
                firebaseApp.d()
            }
        val appVersion = messaging.j.a()
        // Writes are serialised on the senderId object.
        synchronized(senderId) {
            val cachedToken = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), token, appVersion)
            // A null result leaves the stored value untouched.
            if (cachedToken != null) {
                val editor = senderId.a.edit()
                // Key shape is applicationId|T|subtype|*. For example, "app1" and "FCM" give
                // "app1|T|FCM|*".
                editor.putString(applicationId + "|T|" + subtype + "|*", cachedToken)
                // commit() writes synchronously before continuing.
                editor.commit()
            }
        }
        if (entry == null || !token.equals(entry.a)) {
            // notify that token has been refreshed only if different from locally cached token
            // and only on default firebase app
            val firebaseApp2 = messaging.a
            firebaseApp2.a()
            if ("[DEFAULT]" == firebaseApp2.b) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    val firebaseApp3 = messaging.a
                    firebaseApp3.a()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + firebaseApp3.b)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                ya.l_2(messaging.d).b(intent)
            }
        }
        return s7.l_2.e(token)
    }

    override fun run() {
        // holder, dataOrder, listener

        val holder = value1 as ProductPembelian2Adapter.ProductViewHolder
        val dataOrder = value2 as DataProductModel
        val listener = value3 as ProductPembelian2Adapter.ProductViewHolder.Watcher

        // Drops earlier subscriptions and starts a fresh container before recalculating.
        holder.disposables.dispose()
        holder.disposables.clear()
        holder.disposables = CompositeDisposable()
        try {
            // A null quantity or price counts as zero, so the subtotal becomes 0 instead of
            // failing. For example, 3 × 2500 gives 7500.
            val hargaTotal = BigDecimal.valueOf((dataOrder.jmlSatuan ?: 0).toLong())
                .multiply(dataOrder.hargaBeli ?: BigDecimal.ZERO)
            dataOrder.subTotal = hargaTotal

            holder.binding.tvHargaTotal.text =
                HtmlCompat.fromHtml("<b>IDR " + DateNumberFormatter.formatNumber(hargaTotal.toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY)

            holder.viewInterface.onProductChanged(holder.c(), dataOrder)

            val h = Handler(Looper.getMainLooper());
            // Runs on the main thread after 300 ms.
            h.postDelayed(androidx.appcompat.widget.q_2(3, holder), 300)
        } catch (ex: Exception) {
            // Failures are reported, not rethrown.
            FirebaseCrashlytics.getInstance().recordException(Error(AppInfo.details() + " " + ex.message + " in a file named: " + ProductPembelian2Adapter.ProductViewHolder.Watcher::class.java.name))
        }
    }
}
