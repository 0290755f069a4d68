// Stand-in for the ad SDK's remote interstitial: it keeps the full-screen callback it is given.
package fullscreen;

import android.os.RemoteException;

public final class RemoteInterstitial {
    public ContentCallbackAdapter callback;

    public void setContentCallback(ContentCallbackAdapter callback) throws RemoteException {
        this.callback = callback;
    }
}
