/*
 * Opens one private preferences file and reads the saved equalizer JSON from it under a single
 * key. The two readers differ only in what they return when nothing is stored, so callers pick the
 * one whose missing-value result they can handle.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, where the screens keep their state as JSON.
 */
public class PreferenceStore {
    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("equalizer_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The saved state, or null when nothing is saved.
     */
    public String readEqualizer() {
        return preferences.getString("equalizer", null);
    }

    /**
     * The saved state, or an empty JSON object when nothing is saved.
     */
    public String loadJson() {
        return preferences.getString("equalizer", "{}");
    }
}
