// Stand-in for the ad SDK's interstitial: showing it reports shown, then dismissed, to the
// full-screen callback that was handed to its remote.
package fullscreen;

import android.app.Activity;

public final class LocalInterstitialAd extends FullScreenAd {
    public final RemoteInterstitial remote = new RemoteInterstitial();

    @Override
    public void show(Activity activity) {
        ContentCallbackAdapter adapter = remote.callback;
        if (adapter != null) {
            adapter.callback.onAdShown();
            adapter.callback.onAdDismissed();
        }
    }
}
