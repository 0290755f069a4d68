// Stand-in for the ad SDK's interstitial: the loader answers on the main thread with a local
// interstitial (LocalInterstitialAd); no ad network is contacted.
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadRequest;

public abstract class FullScreenAd {
    public static void load(Context context, String adUnitId, AdLoadRequest request, FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new LocalInterstitialAd()));
    }

    /** Shows the interstitial over the given activity. */
    public abstract void show(Activity activity);
}
