/*
 * Shows a picture and runs image classification on it, listing the results; tapping a result with
 * a non-empty Baike description opens BaikeActivity with that text. initView needs the Title and
 * PicturePath extras that Companion.start puts in the intent. It reads the bytes on a background
 * thread, encodes them and calls BaiduOcr.classifyImage on the UI thread, and parseResult turns
 * the JSON reply into adapter rows. The use counter sits under the same "sp" store and "times" key
 * as in DistinguishActivity.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quexin.pickmedialib.MediaUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.List;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.RecognitionResultAdapter;
import tai.mengzhu.circle.data.IntPrefs;
import tai.mengzhu.circle.data.ocr.BaiduOcr;
import tai.mengzhu.circle.data.ocr.ImageEncoder;
import tai.mengzhu.circle.data.ocr.OcrCallback;
import tai.mengzhu.circle.entity.BaikeInfo;
import tai.mengzhu.circle.entity.RecognitionResult;
import tai.mengzhu.circle.entity.RecognitionResultItem;

public final class RecognitionActivity extends AdActivity {
    private RecognitionResultAdapter adapter;
    /**
     * Set in initView and read later from the background thread through getPicturePath.
     */
    private String picturePath;
    /**
     * Set on each tap, but only ever stored here.
     */
    private RecognitionResultItem selectedItem;

    @Override
    protected int getLayoutId() {
        return com.eghf.ndrtg.xzdsrhy.R.layout.activity_recognition;
    }

    @Override
    protected void initView() {
        String stringExtra = getIntent().getStringExtra("Title");
        picturePath = getIntent().getStringExtra("PicturePath");
        String str = picturePath;
        // Both extras must be present and non-empty, otherwise the screen closes before any view
        // is touched.
        if (str == null || str.length() == 0 || stringExtra == null || stringExtra.length() == 0) {
            finish();
            return;
        }
        ((QMUITopBarLayout) findCachedViewById(R.id.topbar)).setTitle(stringExtra).setTextColor(Color.parseColor("#657B32"));
        ((QMUITopBarLayout) findCachedViewById(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecognitionActivity.this.finish();
            }
        });
        Glide.with(this).load(picturePath).into((ImageView) findCachedViewById(R.id.iv_recognition));
        adapter = new RecognitionResultAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Fetches the item through a static forwarder because the anonymous listener
                // shadows the adapter name with its own parameter.
                RecognitionResultItem item = getAdapter(RecognitionActivity.this).getItem(position);
                setSelectedItem(RecognitionActivity.this, item);
                BaikeInfo baike_info = item.getBaike_info();
                if (baike_info != null) {
                    CharSequence description = baike_info.getDescription();
                    // A result without Baike info, or with a null or empty description, is stored
                    // as selected but opens nothing.
                    if (!(description == null || description.length() == 0)) {
                        BaikeActivity.Companion.start(RecognitionActivity.this, baike_info.getDescription());
                    }
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recycler_recognition);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recycler_recognition);
        recyclerView2.setAdapter(adapter);
        // Use counter kept in the "sp" preferences; from ten on, no recognition runs
        IntPrefs intPrefs = new IntPrefs(activity, "sp");
        int i2 = intPrefs.get("times", 1);
        if (i2 >= 10) {
            intPrefs.clear();
            // This early return also skips the showAds call at the end of initView, so no ads are
            // shown when recognition is skipped.
            return;
        }
        intPrefs.put("times", i2 + 1);
        showLoading("正在识别...");
        // Reads the picture on a background thread, then starts the image recognition on the UI thread
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            byte[] bytes = MediaUtils.readFileBytes(getPicturePath(this));
            if (bytes == null) {
                runOnUiThread(() -> dismissProgress(this));
                runOnUiThread(() -> showErrorTip(this, (QMUITopBarLayout) findCachedViewById(R.id.topbar), "文件错误"));
            } else {
                String image = ImageEncoder.encode(bytes);
                runOnUiThread(() -> BaiduOcr.classifyImage(this, image, new OcrCallback() {
                    @Override
                    public void onError(String msg) {
                        dismissProgress(RecognitionActivity.this);
                        showErrorTip(RecognitionActivity.this, (QMUITopBarLayout) findCachedViewById(R.id.topbar), msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissProgress(RecognitionActivity.this);
                        // Even an empty success string goes to parseResult, which handles the
                        // failures.
                        handleResult(RecognitionActivity.this, result);
                    }
                }));
            }
            return Unit.INSTANCE;
        });
        // The ad containers are a cached frame and a view found directly by an id from the other R
        // class.
        showAds((FrameLayout) findCachedViewById(R.id.adView), (ViewGroup) findViewById(com.eghf.ndrtg.xzdsrhy.R.id.bannerView2));
    }

    private final void parseResult(String str) {
        try {
            // Gson returns null for empty input, so the next line's NullPointerException, like
            // malformed JSON, lands in the catch, which only prints the trace and leaves the list
            // as it was.
            RecognitionResult result = new Gson().fromJson(str, RecognitionResult.class);
            List<RecognitionResultItem> result2 = result.getResult();
            // A null or empty result list shows a tip and keeps the previous rows.
            if (result2 == null || result2.isEmpty()) {
                showNormalTip((QMUITopBarLayout) findCachedViewById(R.id.topbar), "未识别到相关结果");
                return;
            }
            adapter.setList(result.getResult());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker-taking constructor exists so the static Companion field below can be created.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, String str, String str2) {
            // A null context does nothing; otherwise the Title and PicturePath extras are passed
            // under exactly the keys that initView reads.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, RecognitionActivity.class, new Pair[]{TuplesKt.to("Title", str), TuplesKt.to("PicturePath", str2)});
            }
        }
    }

    public static final void handleResult(RecognitionActivity recognitionActivity, String str) {
        recognitionActivity.parseResult(str);
    }

    public static final RecognitionResultAdapter getAdapter(RecognitionActivity recognitionActivity) {
        return recognitionActivity.adapter;
    }

    public static final String getPicturePath(RecognitionActivity recognitionActivity) {
        return recognitionActivity.picturePath;
    }

    public static final void dismissProgress(RecognitionActivity recognitionActivity) {
        recognitionActivity.hideLoading();
    }

    public static final void setSelectedItem(RecognitionActivity recognitionActivity, RecognitionResultItem recognitionResultItem) {
        recognitionActivity.selectedItem = recognitionResultItem;
    }

    public static final void showErrorTip(RecognitionActivity recognitionActivity, View view, String str) {
        recognitionActivity.showFailTip(view, str);
    }

    private HashMap viewCache;

    /**
     * Same caching as in DistinguishActivity: ids are looked up once, but ids that resolve to null
     * are looked up again on every call.
     */
    public View findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View findViewById = findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final Companion Companion = new Companion(null);
}
