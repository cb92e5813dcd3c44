package util

import android.text.InputFilter
import android.text.Spanned

/** Keeps a field to a decimal number with at most two fraction digits, e.g. "12.5". */
class DecimalInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.substring(start, end) + dest.substring(dend)
        return if (Regex("\\d*([.,]\\d{0,2})?").matches(result)) null else ""
    }
}
