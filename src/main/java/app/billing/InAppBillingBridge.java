/*
 * Runs an in-app purchase query through reflected billing-service methods. A bridge keeps two
 * classes and four Method handles, and queryInAppPurchases calls them in a fixed chain where each
 * result becomes the receiver of the next call. getInstance hands out the static instance.
 * Failures are sent to CrashReporter and turn into a null result.
 */
package app.billing;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.appevents.iap.InAppPurchaseUtils;

import crashreport.CrashReporter;

/**
 * Holds reflected handles to the billing service; every call goes through InAppPurchaseUtils.
 */
public final class InAppBillingBridge {
    public final Class<?> resultClass;
    public final Class<?> serviceClass;
    public final Method getServiceMethod;
    public final Method queryPurchasesMethod;
    public final Method queryDetailsMethod;
    public final Method getResponseMethod;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static InAppBillingBridge instance;

    /**
     * The first class argument is stored as serviceClass and the second as resultClass, the
     * reverse of the field declaration order.
     */
    public InAppBillingBridge(Class<?> cls, Class<?> cls2, Method getServiceMethod, Method queryPurchasesMethod, Method queryDetailsMethod, Method getResponseMethod) {
        this.serviceClass = cls;
        this.resultClass = cls2;
        this.getServiceMethod = getServiceMethod;
        this.queryPurchasesMethod = queryPurchasesMethod;
        this.queryDetailsMethod = queryDetailsMethod;
        this.getResponseMethod = getResponseMethod;
    }

    public static final InAppBillingBridge getInstance() {
        // Returns null without reading instance once CrashReporter reports this class.
        if (CrashReporter.isReported(InAppBillingBridge.class)) {
            return null;
        }
        try {
            return instance;
        } catch (Throwable th) {
            CrashReporter.report(InAppBillingBridge.class, th);
            return null;
        }
    }

    public final Object queryInAppPurchases(ArrayList skuList) {
        Class<?> cls = this.resultClass;
        if (CrashReporter.isReported(this)) {
            return null;
        }
        try {
            Object invoke = InAppPurchaseUtils.invokeMethod(this.serviceClass, this.getServiceMethod, null);
            if (invoke == null) {
                return null;
            }
            // A null at any step ends the chain with null; for example, if the purchases call
            // yields null, skuList is never passed on.
            Object invoke2 = InAppPurchaseUtils.invokeMethod(cls, this.queryPurchasesMethod, invoke, "inapp");
            if (invoke2 == null) {
                return null;
            }
            Object invoke3 = InAppPurchaseUtils.invokeMethod(cls, this.queryDetailsMethod, invoke2, skuList);
            return invoke3 != null ? InAppPurchaseUtils.invokeMethod(cls, this.getResponseMethod, invoke3) : null;
        } catch (Throwable th) {
            CrashReporter.report(this, th);
            return null;
        }
    }
}
