/*
 * Sets up purchase tracking and flushes cached purchases. initialize checks that the billing
 * library's Purchase class exists and sets up BillingClientWrapper.Constants under constantsLock.
 * If the constants report enabled, it starts either an async r_2 job or a BackgroundTask(0) that
 * calls back into flushPurchases. flushPurchases passes both purchase caches to PurchaseFlusher,
 * then empties the Constants cache, and all failures go to CrashReporter.
 */
package app.billing;

import android.content.Context;

import crashreport.CrashReporter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.JvmStatic;

import app.runner.r_2;

import session.SessionHolder;

public final class PurchaseTracker {
    public static final PurchaseTracker instance = new PurchaseTracker();

    @JvmStatic
    public static final void initialize(Context context) {
        BillingClientWrapper wrapper;
        if (CrashReporter.isReported(PurchaseTracker.class)) {
            return;
        }
        try {
            // Without the billing library's Purchase class nothing else runs.
            if (ReflectionHelper.findClass("com.android.billingclient.api.Purchase") != null) {
                Object object = BillingClientWrapper.constantsLock;
                // The initialized check and Constants.initialize(context) share this lock, so
                // callers entering here run the setup once. The flag is set only after initialize
                // returns, so a throw there leaves it unset for a retry.
                synchronized (object) {
                    AtomicBoolean atomicBoolean = null;
                    if (!CrashReporter.isReported(BillingClientWrapper.class)) {
                        try {
                            atomicBoolean = BillingClientWrapper.initialized;
                        } catch (Throwable th) {
                            CrashReporter.report(BillingClientWrapper.class, th);
                        }
                    }
                    if (!atomicBoolean.get()) {
                        BillingClientWrapper.Constants.initialize(context);
                        AtomicBoolean initializedFlag = null;
                        if (!CrashReporter.isReported(BillingClientWrapper.class)) {
                            try {
                                initializedFlag = BillingClientWrapper.initialized;
                            } catch (Throwable th2) {
                                CrashReporter.report(BillingClientWrapper.class, th2);
                            }
                        }
                        initializedFlag.set(true);
                    }
                    // The wrapper is fetched on every call, whether or not setup ran this time; a
                    // null wrapper ends initialize.
                    wrapper = BillingClientWrapper.getInstance();
                }
                if (wrapper == null) {
                    return;
                }
                if (BillingClientWrapper.Constants.isEnabled().get()) {
                    // A supported flusher gets an r_2 task with a new SessionHolder(1) via
                    // runAsync. Otherwise BackgroundTask(0) is queued with runWhenReady and later
                    // calls flushPurchases.
                    if (PurchaseFlusher.isSupported()) {
                        SessionHolder sessionHolder = new SessionHolder(1);
                        if (!CrashReporter.isReported(wrapper)) {
                            try {
                                wrapper.runAsync(new r_2(2, wrapper, sessionHolder));
                            } catch (Throwable th3) {
                                CrashReporter.report(wrapper, th3);
                            }
                        }
                    } else {
                        wrapper.runWhenReady(new BackgroundTask(0));
                    }
                }
            }
        } catch (Throwable th4) {
            CrashReporter.report(PurchaseTracker.class, th4);
        }
    }

    public final void flushPurchases() {
        if (CrashReporter.isReported(this)) {
            return;
        }
        try {
            PurchaseFlusher purchaseFlusher = PurchaseFlusher.instance;
            BillingClientWrapper.Constants constants = BillingClientWrapper.constantsLock;
            ConcurrentHashMap cache = BillingClientWrapper.Constants.getCache();
            ConcurrentHashMap concurrentHashMap = null;
            if (!CrashReporter.isReported(BillingClientWrapper.class)) {
                try {
                    concurrentHashMap = BillingClientWrapper.purchaseCache;
                } catch (Throwable th) {
                    CrashReporter.report(BillingClientWrapper.class, th);
                }
            }
            // The Constants cache is cleared only after flushCache returns, so if flushing throws,
            // its entries stay for a later flush.
            PurchaseFlusher.flushCache(cache, concurrentHashMap);
            BillingClientWrapper.Constants.getCache().clear();
        } catch (Throwable th2) {
            CrashReporter.report(this, th2);
        }
    }
}
