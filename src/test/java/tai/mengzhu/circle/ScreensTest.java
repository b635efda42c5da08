/*
 * Checks navigation under Robolectric. Picture screens close when opened without a picture, and
 * MoreActivity lists articles and opens ArticleDetailActivity. MainActivity's buttons pick an
 * image through the system picker and start the matching screen, and its type list switches the
 * plant list. Expected values come from DatabaseHelper's own queries rather than fixed text.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.activty.DistinguishActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MoreActivity;
import tai.mengzhu.circle.activty.RecognitionActivity;
import tai.mengzhu.circle.data.DatabaseHelper;
import tai.mengzhu.circle.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void pictureScreensCloseWithoutAPicture() {
        // Started with no extras, so there is no PicturePath, and both screens must be finishing
        // once setup() returns.
        assertTrue(Robolectric.buildActivity(DistinguishActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(RecognitionActivity.class).setup().get().isFinishing());
    }

    @Test
    public void moreListsArticlesAndATapOpensItsText() {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The list is expected to start at index 31 of getAllArticles() and to hold 69 items.
        ArticleModel article = DatabaseHelper.getAllArticles().get(31);
        RecyclerView rv = more.findViewById(R.id.rv);
        assertEquals(69, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        assertEquals(article.title, ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(article.des, ((TextView) first.itemView.findViewById(R.id.des)).getText().toString());
        first.itemView.performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The detail screen shows the article's url field as its text.
        assertEquals(article.url, ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }

    private static Intent pick(Activity activity, int button, String picture) {
        ShadowActivity main = shadowOf(activity);
        activity.findViewById(button).performClick();
        Intent picker = main.getNextStartedActivityForResult().intent;
        // Action and type are joined in one string, so a failure shows both.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picker.getAction() + " " + picker.getType());
        main.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture))));
        return main.getNextStartedActivity();
    }

    @Test
    public void mainOpensEachScreen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        String words = PictureJobsTest.picture("words.png");
        Intent distinguish = pick(main, R.id.btn_distinguish, words);
        assertEquals(DistinguishActivity.class.getName(), distinguish.getComponent().getClassName());
        // The started screen gets a file path, possibly to a copy, whose bytes must equal the
        // picked picture.
        byte[] picked = Files.readAllBytes(new File(distinguish.getStringExtra("PicturePath")).toPath());
        assertArrayEquals(Files.readAllBytes(new File(words).toPath()), picked);
        Intent recognition = pick(main, R.id.btn_recognition, words);
        assertEquals(RecognitionActivity.class.getName(), recognition.getComponent().getClassName());
        assertEquals("识图", recognition.getStringExtra("Title"));
        main.findViewById(R.id.btn_more).performClick();
        assertEquals(MoreActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        RecyclerView types = main.findViewById(R.id.rv_type);
        RecyclerView plants = main.findViewById(R.id.rv_plant);
        // Position 1 of the type list is expected to select "树木".
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Measured and laid out so the plant list binds its view holders.
        plants.measure(0, 0);
        plants.layout(0, 0, 1080, 1920);
        List<ArticleModel> trees = DatabaseHelper.getZhiwuModels("树木");
        assertEquals(trees.size(), plants.getAdapter().getItemCount());
        TextView first = plants.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals(trees.get(0).title, first.getText().toString());
        plants.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tapped plant opens the detail screen with that plant's url as its text.
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, shadow.getNextStartedActivity()).setup().get();
        assertEquals(trees.get(0).url, ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }
}
