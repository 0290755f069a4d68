package com.syreza.glitter.zipper.lockscreen.utils;

import android.view.View;

/**
 * Holds process-wide static state. The private constructor prevents instances.
 */
public final class ConstantData {
    public static int mode;
    /** The lock on the screen, or null while none is shown. */
    public static View activeLock;

    private ConstantData() {
    }
}
