// Stand-in for the ad SDK's loaded interstitial.
package w2;

import android.app.Activity;

public abstract class a_2 {
    /** Shows the interstitial over the given activity. */
    public abstract void b(Activity activity);
}
