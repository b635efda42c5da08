package tai.mengzhu.circle.data;

import android.app.Application;

import i.f.i.r;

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
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new i.f.e.a(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        r.o(okHttpClient);

        r.r(true, true);

        i.e_2.h(new File(application.getExternalCacheDir(),"RxHttpCache"), 100000, i.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        i.e_2.j("time");
    }
}
