/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, and makes wrappers of the same
 * function compare equal.
 */
package com.pelsara.mogi.feature.penjualan

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin Function1 as LiveData Observer.
 */
internal class FunctionObserverWrapper<T>(private val function: Function1<T, Unit>) :
    Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equality and hashCode both go through the wrapped function, so an observer rebuilt from an
     * equal function matches one already registered.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
