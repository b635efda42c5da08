package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.activty.DistinguishActivity;
import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.activty.RecognitionActivity;
import tai.mengzhu.circle.data.DatabaseHelper;
import tai.mengzhu.circle.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void pictureScreensCloseWithoutAPicture() {
        assertTrue(Robolectric.buildActivity(DistinguishActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(RecognitionActivity.class).setup().get().isFinishing());
    }

    @Test
    public void moreListsArticlesAndATapOpensItsText() {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ArticleModel article = DatabaseHelper.getAllArticles().get(31);
        RecyclerView rv = more.findViewById(R.id.rv);
        assertEquals(69, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        assertEquals(article.title, ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(article.des, ((TextView) first.itemView.findViewById(R.id.des)).getText().toString());
        first.itemView.performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals(article.url, ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }
}
