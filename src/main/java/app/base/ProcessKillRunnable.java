/*
 * Terminates the app's own process immediately when run, using its pid.
 */
package app.base;

import android.os.Process;

/**
 * Kills the current process.
 */
public final class ProcessKillRunnable implements Runnable {
    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
