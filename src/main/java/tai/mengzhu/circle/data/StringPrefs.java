/*
 * Wraps one named private SharedPreferences file for string values, and every get and put goes
 * through preferences fetched by name from the stored context.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.content.SharedPreferences;

public class StringPrefs {

    private final Context context;
    private final String name;

    public StringPrefs(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        return preferences().edit();
    }

    public String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply makes the value visible at once and saves it to disk in the background.
        editor().putString(key, value).apply();
    }
}
