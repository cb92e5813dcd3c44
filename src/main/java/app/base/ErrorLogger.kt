package app.base

// Ignores errors of delayed tasks.
object IgnoreError : vf.f_2<Throwable> {
    /**
     * Empty body: a delayed task's error is neither logged nor rethrown.
     */
    override fun a(t: Throwable) {}
}
