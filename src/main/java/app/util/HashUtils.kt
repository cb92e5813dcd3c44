package app.util

/** Joins the parts of an error text, e.g. ("Oops", " ", "x") gives "Oops x"; a null part reads "null". */
object HashUtils {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
