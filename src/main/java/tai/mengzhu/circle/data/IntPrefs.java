/*
 * Wraps one named private SharedPreferences file for int values. Each call fetches the preferences
 * by name from the stored context, and writes go through a fresh editor.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class IntPrefs {

    private final Context context;
    private final String name;

    public IntPrefs(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        return preferences().edit();
    }

    public int get(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public void put(String key, int value) {
        // apply commits the change in memory at once and saves it to disk asynchronously, so a get
        // right after put sees the new value.
        editor().putInt(key, value).apply();
    }

    public void clear() {
        editor().clear().apply();
    }

    public void showMessage() {
        String newValue = "";
        Toast.makeText(context, newValue, Toast.LENGTH_SHORT).show();
    }
}
