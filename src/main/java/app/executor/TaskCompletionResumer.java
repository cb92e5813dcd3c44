package app.executor;

import hh.j_2;
import hh.k_2;

import kotlin.Result;
import kotlin.ResultKt;

import s7.d_2;
import com.google.android.gms.tasks.Task;

/**
 * Turns a finished task into exactly one resume of the continuation per callback.
 */
public final class TaskCompletionResumer<TResult> implements d_2 {
    public final j_2<Object> taskSource;

    public TaskCompletionResumer(k_2 continuation) {
        this.taskSource = continuation;
    }

    @Override
    public final void a(Task task) {
        Exception exception = task.h();
        j_2<Object> cancellableContinuation = this.taskSource;
        if (exception == null) {
            // No exception but k() true is passed on as i(null), not as a result.
            if (task.k()) {
                cancellableContinuation.i(null);
                return;
            }
            Result.Companion companion = Result.Companion;
            cancellableContinuation.resumeWith(task.i());
            return;
        }
        // Failures resume the continuation with the exception wrapped as a failed Result.
        Result.Companion companion2 = Result.Companion;
        cancellableContinuation.resumeWith(ResultKt.createFailure(exception));
    }
}
