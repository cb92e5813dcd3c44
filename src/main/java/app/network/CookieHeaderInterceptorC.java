/*
 * OkHttp interceptor that adds cookie and device headers to every outgoing request. The
 * PREF_COOKIES set and the deviceName value are read fresh from MultiDexApp's preferences on each
 * call, so later changes apply without a new client.
 */
package app.network;

import com.pelsara.mogi.MultiDexApp;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CookieHeaderInterceptorC implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Set<String> cookies = MultiDexApp.Companion.getPreferences().getStringSet("PREF_COOKIES", new HashSet<>());
        String deviceName = String.valueOf(MultiDexApp.Companion.getPreferences().getString("deviceName", ""));
        Request.Builder newBuilder = chain.request().newBuilder();
        // A missing set becomes an empty one, and the Cookie header then carries an empty string.
        if (cookies == null) {
            cookies = new HashSet<>();
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = cookies.iterator();
        if (iterator.hasNext()) {
            while (true) {
                sb.append((CharSequence) iterator.next());
                if (!iterator.hasNext()) {
                    break;
                }
                sb.append((CharSequence) "");
            }
        }
        // addHeader appends, so a same-named header already on the request survives alongside;
        // User-Agent is never null thanks to String.valueOf.
        return chain.proceed(newBuilder.addHeader("Cookie", sb.toString()).addHeader("deviceType", "android").addHeader("deviceVer", "1.0.23").addHeader("tipe", "m").addHeader("User-Agent", deviceName).build());
    }
}
