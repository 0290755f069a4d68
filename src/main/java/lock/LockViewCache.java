package lock;

import android.view.View;

/**
 * Keeps the built lock view for reuse, until clear() drops it so that the next lock is built from
 * the current settings.
 */
public final class LockViewCache {
    /**
     * Static, so one cached view is shared by the whole process.
     */
    public static View lockView;

    private LockViewCache() {
    }

    public static void clear() {
        lockView = null;
    }
}
