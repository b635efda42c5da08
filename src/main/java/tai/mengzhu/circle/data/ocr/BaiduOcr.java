/*
 * Runs two-step calls against the Baidu AI platform. It first gets an OAuth access token, then
 * posts a Base64-style image field to either text recognition or general image classification.
 * Each HTTP call delivers its response on the main thread, bound to the given LifecycleOwner
 * through RxLife. Every failure is turned into a fixed message on the caller's OcrCallback, and a
 * null callback simply receives nothing.
 */
package tai.mengzhu.circle.data.ocr;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaiduOcr {

    /**
     * In the token callback, info is the access token, which is forwarded to the recognition
     * request.
     */
    public static void recognizeText(LifecycleOwner owner, String image, OcrCallback callback) {
        requestAccessToken(owner, "", "", new OcrCallback() {
            @Override
            public void onSuccess(String info) {
                requestBasicOcr(owner, new OcrCallback() {
                    @Override
                    public void onSuccess(String info) {
                        if (callback != null) {
                            // The text result is reduced to plain lines before it reaches the
                            // caller.
                            callback.onSuccess(extractWords(info));
                        }
                    }

                    @Override
                    public void onError(String info) {
                        if (callback != null) {
                            callback.onError(info);
                        }
                    }
                }, info, image);
            }

            @Override
            public void onError(String info) {
                if (callback!=null){
                    callback.onError(info);
                }
            }
        });
    }

    /**
     * Unlike recognizeText, the classification response body is passed to the caller unparsed.
     */
    public static void classifyImage(LifecycleOwner owner, String image, OcrCallback callback) {
        requestAccessToken(owner, "", "", new OcrCallback() {
            @Override
            public void onSuccess(String info) {
                requestAdvancedGeneral(owner, new OcrCallback() {
                    @Override
                    public void onSuccess(String info) {
                        if (callback != null) {
                            callback.onSuccess(info);
                        }
                    }

                    @Override
                    public void onError(String info) {
                        if (callback != null) {
                            callback.onError(info);
                        }
                    }
                }, info, image);
            }

            @Override
            public void onError(String info) {
                if (callback!=null){
                    callback.onError(info);
                }
            }
        });
    }

    /**
     * Joins the words field of each words_result entry with a trailing newline each, so
     * [{"words":"A"},{"words":"B"}] becomes "A\nB\n". If parsing fails, the lines gathered so far
     * are returned, which may be an empty string.
     */
    private static String extractWords(String text) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(text);
            JSONArray array = jsonObject.getJSONArray("words_result");
            for (int i = 0; i < array.length(); i++) {
                sb.append(array.getJSONObject(i).getString("words"));
                sb.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Uses the client_credentials grant through GET query parameters. The aip.host system
     * property, when set, replaces the default base URL for this request and both API calls.
     */
    private static void requestAccessToken(LifecycleOwner owner, String apiKey, String secretKey, OcrCallback callback) {
        String url = System.getProperty("aip.host", "https://aip.baidubce.com") + "/oauth/2.0/token";
        RxHttpNoBodyParam request = RxHttp.get(url);
        request.add("grant_type", "client_credentials");
        request.add("client_id", apiKey);
        request.add("client_secret", secretKey);
        // RxLife.toMain moves delivery to the main thread and ties the subscription to the owner's
        // lifecycle, so callbacks can stop once the owner is gone.
        request.asString().to(RxLife.toMain(owner)).subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws when the body has no access_token field, such as an error
                    // response, and that case reports "accessToken is null".
                    String accessToken = jsonObject.getString("access_token");
                    if (callback != null) {
                        callback.onSuccess(accessToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError("accessToken is null");
                    }
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Network or HTTP failures report a different message from a body that lacks a
                // token, so the two causes can be told apart.
                throwable.printStackTrace();
                if (callback != null) {
                    callback.onError("accessToken request error");
                }
            }
        });
    }

    /**
     * Posts the token and image as form fields to the accurate_basic text endpoint and hands the
     * raw response body to the callback.
     */
    private static void requestBasicOcr(LifecycleOwner owner, OcrCallback callback, String accessToken, String image) {
        try {
            String url = System.getProperty("aip.host", "https://aip.baidubce.com") + "/rest/2.0/ocr/v1/accurate_basic";
            RxHttpFormParam request = RxHttp.postForm(url);
            request.add("access_token", accessToken);
            request.add("image", image);
            request.asString().to(RxLife.toMain(owner)).subscribe(new DisposableObserver<String>() {
                @Override
                public void onNext(String s) {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    if (callback != null) {
                        callback.onError("ocr request error");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing to the request are reported with the
            // same message as a failed response.
            e.printStackTrace();
            if (callback != null) {
                callback.onError("ocr request error");
            }
        }
    }

    /**
     * Posts the token, the image and baike_num=10 to the advanced_general classification endpoint
     * and returns the raw body; the adapter reads baike_info from items parsed out of this
     * response.
     */
    private static void requestAdvancedGeneral(LifecycleOwner owner, OcrCallback callback, String accessToken, String image) {
        try {
            String url = System.getProperty("aip.host", "https://aip.baidubce.com") + "/rest/2.0/image-classify/v2/advanced_general";
            RxHttpFormParam request = RxHttp.postForm(url);
            request.add("access_token", accessToken);
            request.add("image", image);
            request.add("baike_num", 10);
            request.asString().to(RxLife.toMain(owner)).subscribe(new DisposableObserver<String>() {
                @Override
                public void onNext(String s) {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    if (callback != null) {
                        callback.onError("image classify request error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("image classify request error");
            }
        }
    }

}
