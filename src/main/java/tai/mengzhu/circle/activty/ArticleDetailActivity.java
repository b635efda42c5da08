/*
 * Shows one article passed in the Intent extra "model": start() puts the model there, and
 * initView(), which AdActivity runs after setting the layout, reads it back. The title goes in the
 * top bar, the back button finishes the screen, and the url field fills the body text.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.eghf.ndrtg.xzdsrhy.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.ArticleModel;

public class ArticleDetailActivity extends AdActivity {

    public static void start(Context context, ArticleModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        // Only start() puts this extra, so a screen opened another way gets null here and fails at
        // model.title.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(model.title);
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // DatabaseHelper keeps the article's text in url
        ((TextView) findViewById(R.id.content)).setText(model.url);
    }
}
