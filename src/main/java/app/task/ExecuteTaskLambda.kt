/*
 * Works as a (String, Int) callback that builds a DispatchRunnable from the given index and the
 * shared rows and hands it to the executor from getExecutor. Exceptions thrown while scheduling
 * are caught here.
 */
package app.task

import com.facebook.FacebookSdk as BackgroundExecutor
import app.graph.DispatchRunnable

class ExecuteTaskLambda(
    private val rows: List<Map<String, Any>>
) : (String, Int) -> Unit {

    override fun invoke(key: String, index: Int) {
        // Scheduling failures are ignored
        try {
            BackgroundExecutor.getExecutor().execute(
                DispatchRunnable(1, index, rows)
            )
        } catch (e: Exception) {
        }
    }
}
