/*
 * OkHttp interceptor that adds session and device headers to each request. It reads the
 * PREF_COOKIES string set and deviceName from MultiDexApp's preferences on every call, so a change
 * there takes effect on the next request without rebuilding the client.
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

public final class CookieHeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Set<String> cookies = MultiDexApp.Companion.getPreferences().getStringSet("PREF_COOKIES", new HashSet<>());
        String deviceName = String.valueOf(MultiDexApp.Companion.getPreferences().getString("deviceName", ""));
        Request.Builder newBuilder = chain.request().newBuilder();
        // With a null set the Cookie header is still sent, carrying an empty string.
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
        // addHeader appends, so a header with the same name that is already on the request stays
        // next to these; String.valueOf above keeps User-Agent non-null.
        return chain.proceed(newBuilder.addHeader("Cookie", sb.toString()).addHeader("deviceType", "android").addHeader("deviceVer", "1.0.23").addHeader("tipe", "m").addHeader("User-Agent", deviceName).build());
    }
}
