// Stand-in for the ad SDK's interstitial: showing it reports shown, then dismissed, to the
// full-screen callback that was handed to c.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import t2.i0_2;
import t2.r_2;

public final class ek extends w2.a_2 {
    public final i0_2 c = new i0_2();

    @Override
    public void b(Activity activity) {
        r_2 listener = c.a;
        if (listener != null) {
            listener.a.j();
            listener.a.h();
        }
    }
}
