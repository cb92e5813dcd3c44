package app.task

import app.ui.list.MemberAdapter

/**
 * Clears a list's tap guard once the tap has been handled; kind 4 is MemberAdapter's busy flag,
 * which MemberClickListener sets.
 */
class DelayedAction(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as MemberAdapter).busy = false
        }
    }
}
