package app.base

import io.reactivex.rxjava3.functions.Consumer

// Ignores errors of delayed tasks.
object IgnoreError : Consumer<Throwable> {
    /**
     * Empty body: a delayed task's error is neither logged nor rethrown.
     */
    override fun accept(t: Throwable) {}
}
