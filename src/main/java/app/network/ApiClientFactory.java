/*
 * Builds the app's Retrofit client on every call. Its OkHttp client has 30-second connect, read
 * and write timeouts, retries on connection failure, and runs a chain of interceptors that starts
 * with CookieHeaderInterceptor and ends with the logger. A cookie jar and a disk cache are added
 * as well. Retrofit pairs this client with converters for plain text and lenient JSON, and with
 * RxJava 3 call types.
 */
package app.network;

import app.converter.AppHeaderInterceptor;
import app.converter.ConverterInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelsara.mogi.MultiDexApp;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiClientFactory {

    public static Retrofit createRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        MultiDexApp.isInternetAvailable = true;
        // Body-level logging runs only while MultiDexApp.isAutoFilled is true; otherwise the
        // interceptor keeps OkHttp's default level, which logs nothing.
        if (MultiDexApp.isAutoFilled) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Session cookies stay out of the log output
            loggingInterceptor.redactHeader("Cookie");
            loggingInterceptor.redactHeader("Set-Cookie");
        }
        CookieHeaderInterceptor cookieHeaderInterceptorB = new CookieHeaderInterceptor();
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Application interceptors run in the order they were added, so the logger, added last,
        // sees the headers set before it. The jar's CookieManager accepts every cookie and keeps
        // them in memory for this client.
        OkHttpClient.Builder retryOnConnectionFailure = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(cookieHeaderInterceptorB)
                .addInterceptor(new ConnectivityInterceptor(MultiDexApp.Companion.getInstance()))
                .addInterceptor(new AppHeaderInterceptor())
                .addInterceptor(new ConverterInterceptor())
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true);
            File cacheDir = MultiDexApp.Companion.getInstance().getCacheDir();
            // 20971520 bytes is 20 × 1024 × 1024, a 20 MiB cap; when there is no cache directory,
            // the client runs with no HTTP cache.
            Cache objCache = cacheDir != null ? new Cache(cacheDir, 20971520L) : null;
            if (objCache != null) {
                retryOnConnectionFailure.cache(objCache);
            }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient Gson accepts JSON that strict parsing would reject.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // Scalars comes before Gson, and Retrofit uses the first converter that handles a type, so
        // String and primitive bodies are handled as plain text and every other type as JSON.
        return new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://cms.backend.example/"))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(retryOnConnectionFailure.build())
                .build();
    }
}
