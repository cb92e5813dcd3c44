/*
 * Resumes a coroutine from a Play services Task. On completion the continuation gets the task's
 * result, a failure wrapping its exception, or cancel(null) for a cancelled task with no
 * exception.
 */
package app.executor;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Result;
import kotlin.ResultKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompletionResumer<TResult> implements OnCompleteListener {
    public final CancellableContinuation<Object> taskSource;

    public TaskCompletionResumer(CancellableContinuation<Object> continuation) {
        this.taskSource = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuation<Object> cancellableContinuation = this.taskSource;
        if (exception == null) {
            // No exception but a cancelled task is passed on as cancel(null), not as a result.
            if (task.isCanceled()) {
                cancellableContinuation.cancel(null);
                return;
            }
            Result.Companion companion = Result.Companion;
            cancellableContinuation.resumeWith(task.getResult());
            return;
        }
        // An exception wins over cancellation: a task that is both cancelled and failed resumes
        // with the failure.
        Result.Companion companion2 = Result.Companion;
        cancellableContinuation.resumeWith(ResultKt.createFailure(exception));
    }
}
