package enums

import kotlin.jvm.internal.Lambda

// Supplies the enum's values array to EnumEntriesList
class EnumEntriesFactory<T : Enum<T>>(val values: Array<T>) : Lambda<Array<T>>(0), () -> Array<T> {
    /**
     * Returns the stored array itself, so every caller shares one array.
     */
    override fun invoke(): Array<T> = values
}
