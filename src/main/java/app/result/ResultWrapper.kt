/*
 * Wraps either a plain value or a Failure marker in an inline class; equality and hashing go by
 * the wrapped value, and Closed is a Failure that carries an optional cause.
 */
package app.result

@JvmInline
public value class ResultWrapper<out T>
@PublishedApi
internal constructor(
    @PublishedApi
    internal val value: Any?
) {
    override fun equals(other: Any?): Boolean =
        other is ResultWrapper<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    /**
     * Only Closed prints itself; a plain Failure falls to the else branch, giving Value(Failed).
     */
    override fun toString(): String = when (value) {
        is ResultWrapper.Closed -> value.toString()
        else -> "Value($value)"
    }

    internal companion object {
        @JvmField
        val FAILURE = ResultWrapper.Failure()
    }

    @PublishedApi
    internal open class Failure {
        override fun toString(): String = "Failed"
    }

    @PublishedApi
    internal class Closed(
        @JvmField val cause: Throwable?
    ) : ResultWrapper.Failure() {
        override fun equals(other: Any?): Boolean =
            other is ResultWrapper.Closed && cause == other.cause

        override fun hashCode(): Int = cause?.hashCode() ?: 0

        override fun toString(): String = "Closed($cause)"
    }
}
