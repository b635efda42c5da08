package tai.mengzhu.circle.activty;

import android.content.Context;
import android.widget.TextView;

import com.eghf.ndrtg.xzdsrhy.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import tai.mengzhu.circle.ad.AdActivity;

public final class BaikeActivity extends AdActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("百科");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("Description"));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, String str) {
            if (context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, BaikeActivity.class, new kotlin.Pair[]{TuplesKt.to("Description", str)});
            }
        }
    }

    public static final Companion Companion = new Companion(null);
}
