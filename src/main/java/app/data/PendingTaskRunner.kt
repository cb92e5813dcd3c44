/*
 * Holds three untyped values that are read in two ways. As an EventStore function, apply runs a
 * maintenance sequence on a database: it executes one SQL statement, hands the rows of a query to
 * an IndexedFunction bound to the store, then purges events over the attempt limit. As an RxJava
 * Action, run recomputes a purchase row's total from jmlSatuan and hargaBeli, shows it, and
 * reports the change to the holder's view interface.
 */
package app.data

import androidx.core.text.HtmlCompat
import android.database.sqlite.SQLiteDatabase
import android.text.TextWatcher
import android.widget.TextView
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import app.store.IndexedFunction
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

/**
 * The captured values are read differently by [apply] and [run].
 */
class PendingTaskRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?
) :
    EventStore.Function, Action {

    override fun apply(input: Any?): Any? {
        val store: EventStore = first as EventStore
        val statementSql: String = second as String
        val querySql: String = third as String
        val db: SQLiteDatabase = input as SQLiteDatabase

        // Order matters: the statement runs before the query so the query sees its effect, and the
        // purge runs last.
        db.compileStatement(statementSql).execute()
        EventStore.withCursor(db.rawQuery(querySql, null), IndexedFunction(1, store))

        // Drop events that have been attempted 16 or more times
        db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        // Always returns null, because the results are side effects on the database.
        return null
    }

    override fun run() {
        val holder_: ProductPembelian2Adapter.ViewHolder = first as ProductPembelian2Adapter.ViewHolder
        val data_: DataProductModel = second as DataProductModel
        val watcher: TextWatcher = third as ProductPembelian2Adapter.ViewHolder.QuantityWatcher
        // The old composite is disposed and replaced, because a disposed composite would dispose
        // any new subscription added to it.
        holder_.disposables.dispose()
        holder_.disposables.clear()
        holder_.disposables = CompositeDisposable()
        try {
            val jmlSatuan = data_.jmlSatuan
            // Example: jmlSatuan 4 and hargaBeli 1000 give 4000. A null in either field makes the
            // total zero.
            val jmlMin: BigDecimal = BigDecimal.valueOf((jmlSatuan ?: 0).toLong())
            val harga: BigDecimal = data_.hargaBeli ?: BigDecimal.ZERO
            val totalHarga: BigDecimal = jmlMin.multiply(harga)
            val view: TextView = holder_.binding.totalText
            view.text = HtmlCompat.fromHtml(
                "<b>IDR " + DateNumberFormatter.helper.formatNumber(totalHarga.toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            holder_.getViewInterface().onProductChanged(holder_.getAdapterPosition(), data_)
        } catch (e: Exception) {
            // Failures are recorded in Crashlytics, wrapped in an Error, and are not rethrown.
            val error: Error =
                Error("${AppInfo.instance.errorPrefix()} ${e.message} in a file named: ${ProductPembelian2Adapter.ViewHolder.QuantityWatcher::class.java.name}")

            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
