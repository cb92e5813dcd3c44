package app.task.product

/** The callbacks that SafeRunnable type 0 hands a failing runnable's exception to. */
object TokenManager {
    interface Callback

    interface ErrorCallback : Callback {
        fun onError(e: Exception)
    }
}
