package app.task.product

import android.os.StrictMode

/** How a worker thread runs its task: its process priority and, when set, its StrictMode policy. */
class ThreadConfig(val priority: Int, val policy: StrictMode.ThreadPolicy?)
