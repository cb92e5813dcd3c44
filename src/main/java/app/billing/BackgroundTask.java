/*
 * Runnable that picks its job from taskId. Task 0 flushes tracked purchases through
 * PurchaseTracker.instance.flushPurchases(). It is skipped once CrashReporter reports
 * PurchaseTracker, and any Throwable is passed to CrashReporter.report.
 */
package app.billing;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import crashreport.CrashReporter;

public final class BackgroundTask implements Runnable {
    // Selects which task this runnable performs.
    public final int taskId;

    @Override // java.lang.Runnable
    public final void run() {
        // PurchaseTracker.initialize queues taskId 0 through runWhenReady when PurchaseFlusher
        // isn't supported; every other id reaches the default branch.
        switch (this.taskId) {
            case 0:
                if (!CrashReporter.isReported(PurchaseTracker.class)) {
                    try {
                        PurchaseTracker.instance.flushPurchases();
                        return;
                    } catch (Throwable th) {
                        CrashReporter.report(PurchaseTracker.class, th);
                        return;
                    }
                } else {
                    return;
                }
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }

    public BackgroundTask(int taskId) {
        this.taskId = taskId;
    }
}
