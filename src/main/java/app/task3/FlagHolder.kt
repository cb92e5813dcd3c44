package app.task3

/** Something ActionRunnable type 0 switches on once its delay has passed. */
interface FlagHolder {
    fun setFlag(flag: Boolean)
}
