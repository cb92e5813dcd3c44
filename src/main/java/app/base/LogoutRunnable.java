/*
 * Ends the session from a BaseActivity2 host: it blanks three stored session values, opens a login
 * screen and finishes the host.
 */
package app.base;

import android.content.Intent;
import android.content.SharedPreferences;

import com.pelsara.mogi.MultiDexApp;
import com.pelsara.mogi.feature.auth.login.LoginActivity;
import com.pelsara.mogi.feature.auth.login.TabLoginActivity;

/**
 * Runnable that clears the cached session and routes the user back to the login screen.
 */
public final class LogoutRunnable implements Runnable {
    public final BaseActivity2 activity;

    public LogoutRunnable(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity2 host = activity;
        host.dismissBlockDialog();
        MultiDexApp.Companion companion = MultiDexApp.Companion;
        SharedPreferences prefs = companion.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // Keys are overwritten rather than removed, so later getString calls return the written
        // value instead of their default; apply() updates the in-memory preferences at once and
        // writes to disk in the background.
        editor.putString("token", "");
        editor.putString("dataL", "");
        editor.putString("selectDataToko", "");
        editor.apply();
        // checkTabletLayoutOf picks the screen: true opens TabLoginActivity, false opens
        // LoginActivity.
        host.startActivity(BaseActivity2.checkTabletLayoutOf(host, host) ? new Intent(host, TabLoginActivity.class) : new Intent(host, LoginActivity.class));
        host.finish();
    }
}
