/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value to it; equals and
 * hashCode use the wrapped function, so two wrappers of the same function compare equal.
 */
package calrozo

import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver<T>(
    private val function: Function1<T, Unit>
) : androidx.lifecycle.Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is androidx.lifecycle.Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
