/*
 * Renders MainActivity once under Robolectric with native graphics and saves its window as a PNG
 * at target/main-screen.png. An AipServer runs meanwhile, with its url() in the aip.host property.
 */
package tai.mengzhu.circle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import aip.AipServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tai.mengzhu.circle.activty.MainActivity;

/** The README's start command: Robolectric launches MainActivity beside the Baidu stand-in and saves its screen to target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AipServer aip = new AipServer();
        System.setProperty("aip.host", aip.url());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // The size comes from the decor view after setup() has laid it out; a width or height of
        // zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream creates no folders.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        aip.stop();
    }
}
