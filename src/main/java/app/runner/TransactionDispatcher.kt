/*
 * A coroutine context element under one shared KEY, so a context can be queried with
 * context[TransactionDispatcher.KEY].
 */
package app.runner

import kotlin.coroutines.CoroutineContext

class TransactionDispatcher : CoroutineContext.Element {
    override val key: CoroutineContext.Key<TransactionDispatcher>
        get() = KEY

    class TransactionDispatcherKey : CoroutineContext.Key<TransactionDispatcher>

    companion object {
        @JvmField
        val KEY = TransactionDispatcherKey()
    }
}
