/*
 * Application subclass with two static flags; onCreate adds nothing to the default behavior.
 */
package com.syreza.glitter.zipper.lockscreen;

import android.app.Application;

public class MyApplication extends Application {

    public static boolean isAppOpen;
    public static boolean isLockEnabled;

    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
