/*
 * Turns a Kotlin function into a LiveData Observer by passing each value on to it. Two adapters
 * are equal when their wrapped functions compare equal, and the hash code follows the same rule.
 */
package app.webview

import androidx.lifecycle.Observer

class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*>
                && other is ObserverAdapter<*>
                && this.function == other.function

    override fun hashCode(): Int =
        function.hashCode()
}
