package tai.mengzhu.circle.data.ocr;

import android.util.Base64;

public class ImageEncoder {
    /** The picture as Base64 text, the form Baidu's API takes. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
