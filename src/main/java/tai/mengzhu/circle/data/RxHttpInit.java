/*
 * Sets up RxHttp's shared OkHttp client and response cache. init must run with the Application
 * before any RxHttp request, so that requests use these timeouts, cookies and cache.
 */
package tai.mengzhu.circle.data;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RxHttpInit {
    public RxHttpInit() {
    }
    static {
        OkHttpClient builder = new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {

        // 设置App全局超时过期信息及超时时长
        File cookieDir =new File(application.getExternalCacheDir(),"RxHttpCookie");
        // Cookies persist in RxHttpCookie under the external cache directory, and connect, read
        // and write each time out after 10 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);

        RxHttp.setDebug(true, true);

        // Responses are cached in RxHttpCache with a size limit of 100000 bytes. With this mode
        // the network is tried first and the cache is read only if the request fails.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(),"RxHttpCache"), 100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaving the time parameter out of cache keys lets requests that differ only in a
        // timestamp share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
