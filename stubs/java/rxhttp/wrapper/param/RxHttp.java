/*
 * Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp), which no registry serves: only the members this app calls,
 * written on OkHttp. get(url) sends its parameters in the query, postForm(url) in a form body; asString() sends the
 * request off the main thread and emits the response body, or the cached one when the network fails (RxHttpPlugins).
 */
package rxhttp.wrapper.param;

import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public abstract class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    protected final String url;
    protected final Map<String, Object> params = new LinkedHashMap<>();

    protected RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public void add(String key, Object value) {
        params.put(key, value);
    }

    protected abstract Request buildRequest();

    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        Request request = buildRequest();
        String cacheKey = RxHttpPlugins.cacheKey(request.method() + " " + url, params);
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            String body = response.body().string();
            if (debug) {
                Log.d("RxHttp", request.method() + " " + url + " -> " + body);
            }
            RxHttpPlugins.writeCache(cacheKey, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.readCache(cacheKey);
            if (cached == null) {
                throw e;
            }
            return cached;
        }
    }
}
