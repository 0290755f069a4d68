// Stand-in for the coroutine library's key of the continuation interceptor in a context.
package com.google.android.gms.internal.ads;

public final class ck1 {
    public static final Object l = new Object();

    private ck1() {
    }
}
