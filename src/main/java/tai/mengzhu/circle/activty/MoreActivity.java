/*
 * Lists a slice of stored articles in a RecyclerView under a titled top bar, and opens the detail
 * screen for the article that is tapped. The top bar and list fields are filled by the ButterKnife
 * binding class for this activity.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eghf.ndrtg.xzdsrhy.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeAdpater;
import tai.mengzhu.circle.data.DatabaseHelper;
import tai.mengzhu.circle.entity.ArticleModel;

public class MoreActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private HomeAdpater adapter;

    private void initRecyclerView() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter = new HomeAdpater());
        // subList(31, 100) takes indices 31 to 99, 69 articles, and throws
        // IndexOutOfBoundsException unless at least 100 articles are returned.
        adapter.setList(DatabaseHelper.getAllArticles().subList(31, 100));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the HomeAdpater field, not the listener's wildcard parameter, so
                // getItem yields an ArticleModel without a cast.
                ArticleModel article = MoreActivity.this.adapter.getItem(position);
                ArticleDetailActivity.start(context, article);
            }
        });
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        topbar.setTitle("更多百科知识");
        topbar.addLeftBackImageButton().setOnClickListener(view -> onCloseClick(view));
        initRecyclerView();
    }
}
