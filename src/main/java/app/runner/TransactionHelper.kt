package app.runner

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import androidx.room.RoomDatabase

object TransactionHelper {
    @JvmStatic
    suspend fun <R> performInTransaction(
        db: RoomDatabase,
        callable: Callable<R?>
    ): R? {
        // On an open database already in a transaction, the callable runs on the caller's thread
        // with no dispatcher switch.
        if (db.isOpen && db.inTransaction()) {
            return callable.call()
        } else {
            val transactionContext = coroutineContext[TransactionDispatcher.KEY]
            val backingFieldMap = db.backingFieldMap
            var dispatcher = backingFieldMap["TransactionDispatcher"]
            if (dispatcher == null) {
                // Created once per database and cached in its field map
                dispatcher = db.transactionExecutor.asCoroutineDispatcher()
                backingFieldMap["TransactionDispatcher"] = dispatcher
            }
            // Suspends until the callable returns; its exceptions propagate to the caller.
            return withContext(dispatcher as CoroutineDispatcher) {
                callable.call()
            }
        }
    }
}
