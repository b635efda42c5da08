/*
 * Drives the two picture screens end to end under Robolectric. DistinguishActivity puts the text
 * found in a picture into an editable field, and RecognitionActivity lists what a picture shows.
 * Each test starts a fresh AipServer and passes its url() in the aip.host property. It then opens
 * a screen with a picture path and polls, running the main looper, until text, list items or a tip
 * dialog appear.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aip.AipServer;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activty.BaikeActivity;
import tai.mengzhu.circle.activty.DistinguishActivity;
import tai.mengzhu.circle.activty.RecognitionActivity;
import tai.mengzhu.circle.data.IntPrefs;

@RunWith(RobolectricTestRunner.class)
public class PictureJobsTest {
    private AipServer aip;

    @Before
    public void startAip() throws Exception {
        aip = new AipServer();
        System.setProperty("aip.host", aip.url());
    }

    @After
    public void stopAip() {
        // unreadableFileAndFailedRequestAreTipped already stops the server itself, so in that test
        // stop() runs twice.
        aip.stop();
    }

    /**
     * Resolves against the working directory, so the tests must run from the folder that holds
     * src/test/resources.
     */
    static String picture(String name) {
        return new File("src/test/resources/" + name).getAbsolutePath();
    }

    /**
     * Polls up to 600 times, 50 ms apart, idling the main looper each time (about 30 s in all). It
     * then asserts once more, so a timeout fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads the text of the latest dialog, which may already be dismissed; gives null when none
     * was shown since the last reset.
     */
    static String tip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog.getWindow().getDecorView());
    }

    /**
     * Unlike tip(), this counts only dialogs still showing, so it can tell whether a loading
     * dialog was dismissed.
     */
    private static boolean showing(String word) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() && word.equals(text(dialog.getWindow().getDecorView())));
    }

    /**
     * A depth-first search that returns the first TextView text in child order, or null when the
     * tree holds none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static DistinguishActivity distinguish(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistinguishActivity.class).putExtra("PicturePath", path);
        return Robolectric.buildActivity(DistinguishActivity.class, intent).setup().get();
    }

    /**
     * Goes through Companion.start from a plain activity, so the screen is launched with the same
     * Intent the app builds.
     */
    private static RecognitionActivity recognition(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RecognitionActivity.Companion.start(from, "识图", path);
        return Robolectric.buildActivity(RecognitionActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void extractedTextIsShownCopiedAndShared() throws Exception {
        DistinguishActivity activity = distinguish(picture("words.png"));
        EditText text = activity.findViewById(R.id.et_distinguish);
        waitFor(() -> text.length() > 0);
        assertEquals("GREEN LEAF\nPLANT BOOK\n", text.getText().toString());
        // The top bar's right button copies the whole field.
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("GREEN LEAF\nPLANT BOOK\n", clipboard());
        // After an edit, btn_copy copies the edited text, not the first result.
        text.setText("GREEN LEAF");
        activity.findViewById(R.id.btn_copy).performClick();
        assertEquals("GREEN LEAF", clipboard());
        // Sharing starts a chooser that wraps a text Intent.
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("GREEN LEAF", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pictureWithoutTextLeavesNothingToCopyOrShare() throws Exception {
        DistinguishActivity activity = distinguish(picture("stripes.png"));
        waitFor(() -> "未识别到内容".equals(tip()));
        // With an empty field, both copy buttons and share each show a tip instead, and no
        // activity is started.
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("无内容可复制", tip());
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals("无内容可分享", tip());
        activity.findViewById(R.id.btn_copy).performClick();
        assertEquals("无内容可复制", tip());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreadableFileAndFailedRequestAreTipped() throws Exception {
        distinguish(picture("missing.png"));
        waitFor(() -> "文件错误".equals(tip()));
        assertFalse(showing("正在提取..."));
        recognition(picture("missing.png"));
        waitFor(() -> "文件错误".equals(tip()));
        assertFalse(showing("正在识别..."));
        // With the server down, the request fails and its error message becomes the tip.
        aip.stop();
        recognition(picture("words.png"));
        waitFor(() -> "accessToken request error".equals(tip()));
    }

    @Test
    public void recognitionListsResultsAndOpensTheBaikeDescription() throws Exception {
        RecognitionActivity activity = recognition(picture("words.png"));
        assertEquals("识图", ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_recognition);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // View holders exist only after a layout pass, so the list is measured and laid out in a
        // 1080x1920 box first.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View main = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("绿色", ((TextView) main.findViewById(R.id.tv_item1)).getText().toString());
        assertEquals("颜色", ((TextView) main.findViewById(R.id.tv_item2)).getText().toString());
        assertEquals("蓝色", ((TextView) second.findViewById(R.id.tv_item1)).getText().toString());
        // Only the first result, the one that opens a description, shows tv_item3; the second is
        // INVISIBLE and keeps its space.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_item3).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_item3).getVisibility());
        second.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        main.performClick();
        Activity baike = Robolectric.buildActivity(BaikeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) baike.findViewById(R.id.content)).getText().toString().startsWith("绿色是这张图片的主色"));
    }

    @Test
    public void recognitionWithoutResultsIsTipped() throws Exception {
        recognition(picture("stripes.png"));
        waitFor(() -> "未识别到相关结果".equals(tip()));
    }

    @Test
    public void fromTheTenthUseNoRequestIsSentAndTheCounterStartsOver() throws Exception {
        IntPrefs prefs = new IntPrefs(App.getInstance(), "sp");
        // With 9 stored, the next use raises the count to 10 and still shows the loading tip.
        prefs.put("times", 9);
        EditText first = distinguish(picture("words.png")).findViewById(R.id.et_distinguish);
        assertEquals("正在提取...", tip());
        assertEquals(10, prefs.get("times", 1));
        waitFor(() -> first.length() > 0);
        // Clears the dialogs so tip() sees only what the next screen shows.
        ShadowDialog.reset();
        // With the count at 10, this use shows no loading dialog and sets the count to 0; the use
        // after it shows the loading dialog again.
        recognition(picture("words.png"));
        assertNull(tip());
        assertEquals(0, prefs.get("times", 0));
        EditText again = distinguish(picture("words.png")).findViewById(R.id.et_distinguish);
        assertEquals("正在提取...", tip());
        waitFor(() -> again.length() > 0);
    }
}
