package app.daltaro

/**
 * An iterator over an array.
 *
 * @param[T] the element type.
 * @property[array] the [Array] instance.
 */
class ArrayIterator<T>
    /**
     * Creates a new iterator over the specified array.
     *
     * `array` - the array to iterate over.
     */
    (val array: Array<T>) : Iterator<T> {

    /** The current index of the iterator. */
    var index = 0

    /**
     * Returns `true` if the iteration has more elements.
     */
    override fun hasNext(): Boolean = index < array.size

    /**
     * Returns the next element in the iteration.
     */
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed call leaves index at array.size and hasNext() stays
            // false.
            index--
            throw NoSuchElementException(e.message)
        }
    }

}
