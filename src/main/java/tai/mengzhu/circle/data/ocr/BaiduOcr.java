package tai.mengzhu.circle.data.ocr;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.h_2;

import e.a.a.g.a;

import i.f.i.r;
import i.f.i.t;
import i.f.i.u;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaiduOcr {

    public static void recognizeText(LifecycleOwner owner, String image, OcrCallback callback) {
        requestAccessToken(owner, "", "", new OcrCallback() {
            @Override
            public void onSuccess(String info) {
                requestBasicOcr(owner, new OcrCallback() {
                    @Override
                    public void onSuccess(String info) {
                        if (callback != null) {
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

    private static void requestAccessToken(LifecycleOwner owner, String apiKey, String secretKey, OcrCallback callback) {
        String url = "https://aip.baidubce.com/oauth/2.0/token";
        u request = r.l(url);
        request.f("grant_type", "client_credentials");
        request.f("client_id", apiKey);
        request.f("client_secret", secretKey);
        request.e().g(h_2.c(owner)).a(new a<String>() {
            @Override
            public void e(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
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
            public void b() {

            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (callback != null) {
                    callback.onError("accessToken request error");
                }
            }
        });
    }

    private static void requestBasicOcr(LifecycleOwner owner, OcrCallback callback, String accessToken, String image) {
        try {
            String url = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic";
            t request = r.p(url);
            request.f("access_token", accessToken);
            request.f("image", image);
            request.e().g(h_2.c(owner)).a(new a<String>() {
                @Override
                public void e(String s) {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }

                @Override
                public void b() {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("");
            }
        }
    }

    private static void requestAdvancedGeneral(LifecycleOwner owner, OcrCallback callback, String accessToken, String image) {
        try {
            String url = "https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general";
            t request = r.p(url);
            request.f("access_token", accessToken);
            request.f("image", image);
            request.f("baike_num", 10);
            request.e().g(h_2.c(owner)).a(new a<String>() {
                @Override
                public void e(String s) {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                }

                @Override
                public void b() {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("");
            }
        }
    }

}
