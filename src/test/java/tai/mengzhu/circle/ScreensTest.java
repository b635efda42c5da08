package tai.mengzhu.circle;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.DistinguishActivity;
import tai.mengzhu.circle.activty.RecognitionActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void pictureScreensCloseWithoutAPicture() {
        assertTrue(Robolectric.buildActivity(DistinguishActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(RecognitionActivity.class).setup().get().isFinishing());
    }
}
