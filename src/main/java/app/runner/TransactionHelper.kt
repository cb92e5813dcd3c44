package app.runner

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import app.runner.v_2

object TransactionHelper {
    @JvmStatic
    suspend fun <R> performInTransaction(
        db: v_2,
        callable: Callable<R?>
    ): R? {
        val database = db.a
        // On an open database where db.j() holds, the callable runs on the caller's thread with no
        // dispatcher switch.
        if (database != null && database.isOpen && db.j()) {
            return callable.call()
        } else {
            val transactionContext = coroutineContext[TransactionDispatcher.KEY]
            val backingFieldMap = db.k
            var dispatcher = backingFieldMap["TransactionDispatcher"]
            if (dispatcher == null) {
                // Created once per database and cached in its field map
                dispatcher = db.c.asCoroutineDispatcher()
                backingFieldMap["TransactionDispatcher"] = dispatcher
            }
            // Suspends until the callable returns; its exceptions propagate to the caller.
            return withContext(dispatcher as CoroutineDispatcher) {
                callable.call()
            }
        }
    }
}
