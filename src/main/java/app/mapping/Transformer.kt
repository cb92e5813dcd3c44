package app.mapping

/** Turns one value into another, one Step at a time (MiscUtils answers whether a Cursor has rows). */
object Transformer {
    fun interface Step {
        fun apply(input: Any?): Any?
    }
}
