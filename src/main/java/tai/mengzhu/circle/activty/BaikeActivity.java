/*
 * A screen that shows the text passed under the Intent extra "Description", with a top bar whose
 * back button closes it. AdActivity inflates getLayoutId() and then calls initView() during
 * onCreate. Companion.start builds that Intent from any Context.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.widget.TextView;

import com.eghf.ndrtg.xzdsrhy.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.anko.internals.AnkoInternals;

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

        /**
         * The marker argument is ignored; this constructor only exists so the static Companion
         * field below can be created.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, String description) {
            // A null context starts nothing and throws nothing.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, BaikeActivity.class, new Pair[]{TuplesKt.to("Description", description)});
            }
        }
    }

    public static final Companion Companion = new Companion(null);
}
