/*
 * Lets a Kotlin function act as a LiveData Observer by forwarding each value to it, with equality
 * and hash taken from the wrapped function.
 */
package com.pelsara.mogi.feature.penjualan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a LiveData observer
internal class ObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal only when the other object is also a function-adapting Observer with an equal
     * delegate, so two separate wrappers around one function compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
