/*
 * Receives one string from an OCR or classification request: the result on success, or an error
 * message.
 */
package tai.mengzhu.circle.data.ocr;

public interface OcrCallback {
    void onSuccess(String info);

    void onError(String info);
}
