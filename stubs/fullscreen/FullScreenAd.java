// Stand-in for the ad SDK's interstitial loader: it answers on the main thread with a local
// interstitial (com.google.android.gms.internal.ads.ek); no ad network is contacted.
package fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadRequest;

import com.google.android.gms.internal.ads.ek;

public final class FullScreenAd {
    private FullScreenAd() {
    }

    public static void load(Context context, String adUnitId, AdLoadRequest request, w2.b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.h(new ek()));
    }
}
