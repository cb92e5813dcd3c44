package app.converter

import android.text.InputFilter
import android.text.Spanned

/** Keeps emoji and other pictographs out of text fields: input that holds one is dropped. */
class NameInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        for (i in start until end) {
            val type = Character.getType(source[i])
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) return ""
        }
        return null
    }
}
