/*
 * Runs submitted tasks one at a time, in submission order, on the backing executor. Each queued
 * wrapper starts the next task when its own command finishes.
 */
package app.runner

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private val lock = Any()

    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            // Only start draining when idle; otherwise the running wrapper's finally block will
            // poll this task later.
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            if (active != null) {
                executor.execute(active)
            }
        }
    }
}
