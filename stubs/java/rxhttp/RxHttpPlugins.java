/*
 * Stand-in for RxHttp's rxhttp.RxHttpPlugins, which no registry serves: the cache settings this app calls.
 * Each successful response body is kept in a file of the cache folder named after its request, the excluded
 * parameters left out of that name; RxHttp answers with it when the network fails.
 */
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static final Set<String> excludeCacheKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }

    public static String cacheKey(String request, Map<String, Object> params) {
        StringBuilder key = new StringBuilder(request);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (!excludeCacheKeys.contains(param.getKey())) {
                key.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        return ByteString.encodeUtf8(key.toString()).sha256().hex();
    }

    public static void writeCache(String key, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (cacheDir == null || bytes.length > cacheMaxSize) {
            return;
        }
        try {
            Files.createDirectories(cacheDir.toPath());
            Files.write(new File(cacheDir, key).toPath(), bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readCache(String key) {
        if (cacheDir == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(cacheDir, key).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
