/*
 * Shows a picture whose path arrives in the intent, runs text recognition on it and puts the
 * recognized text into an editable field that can be copied or shared. initView wires the top bar,
 * the buttons and the touch handling, then calls extractText. extractText reads the file bytes on
 * a background thread, encodes them, and hands them to BaiduOcr on the UI thread, whose callback
 * fills the field or shows a tip. A counter in the "sp" preferences decides whether a run happens
 * at all, and views are fetched through findCachedViewById, which caches them by id.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quexin.pickmedialib.MediaUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

import java.util.HashMap;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.data.IntPrefs;
import tai.mengzhu.circle.data.ocr.BaiduOcr;
import tai.mengzhu.circle.data.ocr.ImageEncoder;
import tai.mengzhu.circle.data.ocr.OcrCallback;

public final class DistinguishActivity extends AdActivity {
    @Override
    protected int getLayoutId() {
        // The layout comes from the com.eghf.ndrtg.xzdsrhy R class, while the view ids used below
        // come from tai.mengzhu.circle.R.
        return com.eghf.ndrtg.xzdsrhy.R.layout.activity_distinguish;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        ((QMUITopBarLayout) findCachedViewById(R.id.topbar)).setTitle("图片文字提取");
        ((QMUITopBarLayout) findCachedViewById(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DistinguishActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedViewById(R.id.topbar)).addRightTextButton("复制", com.eghf.ndrtg.xzdsrhy.R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) findCachedViewById(R.id.et_distinguish);
                String obj = editText.getText().toString();
                // An empty field only shows a tip under the top bar, and non-empty text goes to
                // App's clipboard helper; btn_copy below repeats this same logic.
                if (obj.length() == 0) {
                    showNormalTip((QMUITopBarLayout) findCachedViewById(R.id.topbar), "无内容可复制");
                } else {
                    App.getInstance().copyToClipboard(obj);
                }
            }
        });
        String stringExtra = getIntent().getStringExtra("PicturePath");
        // A missing or empty path ends the screen before ads, image, extraction and the listeners
        // below are set up, though the two top bar handlers above are already attached.
        if (stringExtra == null || stringExtra.length() == 0) {
            finish();
            return;
        }
        showAds((FrameLayout) findCachedViewById(R.id.adView), (FrameLayout) findCachedViewById(R.id.toadView));
        Glide.with(this).load(stringExtra).into((ImageView) findCachedViewById(R.id.iv_pic));
        extractText(stringExtra);
        // Lets the text field keep the scroll gesture while its text is taller than the field
        ((EditText) findCachedViewById(R.id.et_distinguish)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (DistinguishActivity.this.isOverflowing()) {
                    EditText editText = (EditText) findCachedViewById(R.id.et_distinguish);
                    // Stops the parent from taking over the drag so the field itself scrolls; the
                    // lock is released on ACTION_UP so later gestures reach the parent again.
                    editText.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        editText.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event for the EditText's own handling, such as cursor
                // placement and scrolling.
                return false;
            }
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) findCachedViewById(R.id.et_distinguish);
                String obj = editText.getText().toString();
                if (obj.length() == 0) {
                    showNormalTip((QMUITopBarLayout) findCachedViewById(R.id.topbar), "无内容可复制");
                } else {
                    App.getInstance().copyToClipboard(obj);
                }
            }
        });
        ((QMUIAlphaImageButton) findCachedViewById(R.id.btn_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) findCachedViewById(R.id.et_distinguish);
                String obj = editText.getText().toString();
                if (obj.length() == 0) {
                    // Same empty check as the copy buttons; non-empty text goes to the share
                    // helper with this activity as context.
                    showNormalTip((QMUITopBarLayout) findCachedViewById(R.id.topbar), "无内容可分享");
                } else {
                    MediaUtils.shareText(DistinguishActivity.this, obj);
                }
            }
        });
    }

    /**
     * Computes how far the text layout extends past the field's inner height, the height left
     * after compound paddings, and tests the current scroll against that range.
     */
    private final boolean isOverflowing() {
        EditText editText = (EditText) findCachedViewById(R.id.et_distinguish);
        int scrollY = editText.getScrollY();
        Layout layout = editText.getLayout();
        int height = layout.getHeight();
        int fieldHeight = editText.getHeight();
        int scrollRange = height - (fieldHeight - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // With layout 800, field 500 and paddings 20 and 20, the range is 340 and scrollY 0 passes
        // 0 < 339, so the result is true; text shorter than the field gives a negative range, so
        // at scrollY 0 both tests fail and the result is false.
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1);
    }

    private final void extractText(final String str) {
        // Use counter kept in the "sp" preferences; from ten on, no extraction runs
        IntPrefs intPrefs = new IntPrefs(activity, "sp");
        // A stored value of 9 still runs and writes 10; the next call reads 10, calls clear() and
        // returns without extracting.
        int i2 = intPrefs.get("times", 1);
        if (i2 >= 10) {
            intPrefs.clear();
            return;
        }
        intPrefs.put("times", i2 + 1);
        // The loading indicator is hidden again only by dismissProgress in the error paths or the
        // recognition callback.
        showLoading("正在提取...");
        // Reads the picture on a background thread, then starts the text recognition on the UI thread
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            byte[] bytes = MediaUtils.readFileBytes(str);
            // An unreadable file posts two separate UI tasks, which run in order: hide the loader,
            // then show the error tip.
            if (bytes == null) {
                runOnUiThread(() -> dismissProgress(this));
                runOnUiThread(() -> showErrorTip(this, (QMUITopBarLayout) findCachedViewById(R.id.topbar), "文件错误"));
            } else {
                // The encoded image string is built off the UI thread; only the recognition call
                // itself is posted back.
                String image = ImageEncoder.encode(bytes);
                runOnUiThread(() -> BaiduOcr.recognizeText(this, image, new OcrCallback() {
                    @Override
                    public void onError(String msg) {
                        dismissProgress(DistinguishActivity.this);
                        showErrorTip(DistinguishActivity.this, (QMUITopBarLayout) findCachedViewById(R.id.topbar), msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissProgress(DistinguishActivity.this);
                        // An empty result leaves the field's current text untouched and shows an
                        // info tip instead.
                        if (result.length() == 0) {
                            showInfoTip(DistinguishActivity.this, (QMUITopBarLayout) findCachedViewById(R.id.topbar), "未识别到内容");
                        } else {
                            ((EditText) findCachedViewById(R.id.et_distinguish)).setText(result);
                        }
                    }
                }));
            }
            // The thread body is a Kotlin function and must return Unit.
            return Unit.INSTANCE;
        });
    }

    public static final boolean hasOverflow(DistinguishActivity distinguishActivity) {
        return distinguishActivity.isOverflowing();
    }

    /**
     * These static forwarders take the activity as their first argument and expose its instance
     * methods; the extraction callbacks reach loading and tips through them.
     */
    public static final void dismissProgress(DistinguishActivity distinguishActivity) {
        distinguishActivity.hideLoading();
    }

    public static final void showErrorTip(DistinguishActivity distinguishActivity, View view, String str) {
        distinguishActivity.showFailTip(view, str);
    }

    public static final void showInfoTip(DistinguishActivity distinguishActivity, View view, String str) {
        distinguishActivity.showNormalTip(view, str);
    }

    private HashMap viewCache;

    /**
     * Looks the id up in the map first and falls back to findViewById, storing what it finds. A
     * null result is stored as null, so the next call for that id does the lookup again.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
