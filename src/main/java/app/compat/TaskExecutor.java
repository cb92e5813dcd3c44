/*
 * Lazily created singleton that posts runnables to the main thread through a Handler on the main
 * Looper, built on first use.
 */
package app.compat;

import android.os.Looper;

public final class TaskExecutor extends android.support.v4.media.a_2 {
    public static final DefaultExecutor sDefaultExecutor;
    /**
     * volatile so the unlocked read in getInstance sees a fully built instance; the null check is
     * repeated under the class lock so only one instance is created.
     */
    public static volatile TaskExecutor sInstance;
    public final DefaultTaskExecutor mDefaultTaskExecutor;

    static {
        sDefaultExecutor = new DefaultExecutor();
    }

    public TaskExecutor() {
        DefaultTaskExecutor defaultTaskExecutor = new DefaultTaskExecutor();
        this.mDefaultTaskExecutor = defaultTaskExecutor;
    }

    public static TaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (TaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new TaskExecutor();
            }
        }
        return sInstance;
    }

    public final void postToMainThread(Runnable command) {
        DefaultTaskExecutor defaultTaskExecutor = this.mDefaultTaskExecutor;
        // Same double-checked pattern: the handler is created on the first post, and the second
        // check under mLock stops two racing threads from each making one.
        if (defaultTaskExecutor.mMainHandler == null) {
            synchronized (defaultTaskExecutor.mLock) {
                if (defaultTaskExecutor.mMainHandler == null) {
                    defaultTaskExecutor.mMainHandler = DefaultTaskExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        defaultTaskExecutor.mMainHandler.post(command);
    }
}
