/*
 * Keeps the running Application in a static field for app-wide access. It sets up the HTTP layer
 * at start and offers clipboard copying and the databases folder path.
 */
package tai.mengzhu.circle;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import tai.mengzhu.circle.data.RxHttpInit;

public class App extends Application {
    private static App instance;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxHttpInit.init(this);
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The folder DatabaseHelper copies its database into. */
    public String getDatabaseDir() {
        // Takes the parent of the files folder, so "/data/user/0/pkg/files" gives
        // "/data/user/0/pkg/databases".
        return getFilesDir().getParent() + "/databases";
    }
}
