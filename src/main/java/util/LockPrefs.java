/*
 * Reads and writes the lock flags in the app's default SharedPreferences; both readers return
 * false when their key is absent, and the writer saves asynchronously with apply.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The stored lock state, in the default preferences.
 */
public final class LockPrefs {
    private static final String ENABLED = "LockEnabled";

    private LockPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isLockEnabled(Context context) {
        return prefs(context).getBoolean(ENABLED, false);
    }

    public static boolean isLockPreferenceSet(Context context) {
        // A separate key from ENABLED, so the two flags are stored independently.
        return prefs(context).getBoolean("LockScreen1", false);
    }

    /**
     * Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
     */
    public static void setLockEnabled(Context context, Boolean enabled) {
        prefs(context).edit().putBoolean(ENABLED, enabled).apply();
    }
}
