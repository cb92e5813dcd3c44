/*
 * Exposes an enum's values as a read-only list, loading the array from the factory on first use
 * and caching it. Lookups treat each element's ordinal as its index, so contains and indexOf need
 * no scan, and serialization writes a proxy holding the array instead.
 */
package enums

import java.io.Serializable
import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesSerializationProxy

@ExperimentalStdlibApi
@SinceKotlin("1.9")
class EnumEntriesList<T : Enum<T>>(entriesFactory: EnumEntriesFactory<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    // Values array from the provider, fetched once on first access
    @Volatile
    private var entriesCache: Array<T>? = null
    private val entriesProvider: () -> Array<T> = entriesFactory

    override fun contains(element: T): Boolean {
        val ordinal: Int = element.ordinal
        val es = entries
        // An ordinal beyond the array, such as 5 with 3 entries, yields null and so false.
        return ((if (ordinal >= 0 && ordinal <= es.size-1) es[ordinal] else null) == element)
    }

    override fun indexOf(element: T): Int {
        val ordinal: Int = element.ordinal
        val es = entries
        return if ((if (ordinal >= 0 && ordinal <= es.size-1) es[ordinal] else null) == element) ordinal else -1
    }

    /**
     * Each constant appears once, so its first and last index coincide.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        val entries = entries
        val length = entries.size
        checkElementIndex(index, length)
        return entries[index]
    }

    val entries: Array<T>
        get() = this.entriesCache ?: entriesProvider().also { entriesCache = it }

    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)
}
