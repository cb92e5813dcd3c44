/*
 * Collects purchase history and hands it to PurchaseRecorder.record with false. Purchases from
 * BillingHelper.loadPurchases come first. Only an empty list triggers the reflective fallback,
 * which loads the IInAppBillingService class and, if that class has getPurchaseHistory, fetches
 * and extracts purchases for PurchaseRecorder.token.
 */
package app.billing;

import android.content.Context;

import app.graph.BackgroundExecutor;

import crashreport.CrashReporter;

import java.util.ArrayList;

public final class PurchaseHistoryTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        Context context = BackgroundExecutor.getContext();
        BillingHelper billingHelper = BillingHelper.instance;
        ArrayList<String> loadPurchases = BillingHelper.loadPurchases(context, PurchaseRecorder.token);
        if (loadPurchases.isEmpty()) {
            Object obj = PurchaseRecorder.token;
            if (!CrashReporter.isReported(BillingHelper.class)) {
                try {
                    loadPurchases = new ArrayList<>();
                    // A null token leaves the list empty, not null.
                    if (obj != null) {
                        Class<?> loadServiceClass = billingHelper.loadServiceClass(context, "com.android.vending.billing.IInAppBillingService");
                        if (!(loadServiceClass == null || billingHelper.findMethod(loadServiceClass, "getPurchaseHistory") == null)) {
                            loadPurchases = billingHelper.extractList(billingHelper.fetchPurchases(context, obj));
                        }
                    }
                } catch (Throwable th) {
                    CrashReporter.report(BillingHelper.class, th);
                    // Here, and when BillingHelper is already reported, a null list rather than an
                    // empty one is recorded.
                    loadPurchases = null;
                }
            } else {
                loadPurchases = null;
            }
        }
        PurchaseRecorder.record(PurchaseRecorder.instance, context, loadPurchases, false);
    }
}
