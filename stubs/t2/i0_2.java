// Stand-in for the ad SDK's remote interstitial: it keeps the full-screen callback it is given.
package t2;

import android.os.RemoteException;

public final class i0_2 {
    public r_2 a;

    public void t2(r_2 callback) throws RemoteException {
        a = callback;
    }
}
