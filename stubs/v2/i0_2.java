// Stand-in for the ad SDK's logger.
package v2;

import android.util.Log;

public final class i0_2 {
    private i0_2() {
    }

    public static void l(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
