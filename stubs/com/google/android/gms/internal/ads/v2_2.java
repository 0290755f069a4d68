// Stand-in for the carousel library's orientation helper base: the edges of the carousel's area.
package com.google.android.gms.internal.ads;

public abstract class v2_2 {
    public final int orientation;

    public v2_2(int orientation) {
        this.orientation = orientation;
    }

    public abstract int d();

    public abstract int e();

    public abstract int f();

    public abstract int g();
}
