/*
 * Gives one shared instance wrapping the "com.google.android.gms.signin" private preferences,
 * created on first request from the application context. getInstance guards creation with the
 * static LOCK, so concurrent first calls still build only one instance.
 */
package app.signin.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInPreferences(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }
    public static final ReentrantLock LOCK;
    public static SignInPreferences instance;

    public static SignInPreferences getInstance(Context context) {
        util.Helpers.requireNonNull(context);
        ReentrantLock reentrantLock = LOCK;
        reentrantLock.lock();
        try {
            if (instance == null) {
                instance = new SignInPreferences(context.getApplicationContext());
            }
            // Later calls return this first instance whatever context they pass.
            return instance;
        } finally {
            // Runs even if construction throws, so the lock is never left held.
            reentrantLock.unlock();
        }
    }

    static {
        LOCK = new ReentrantLock();
    }
}
