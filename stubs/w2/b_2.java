// Stand-in for the ad SDK's interstitial load callback.
package w2;

public abstract class b_2 {
    /** The load failed. */
    public void g(n2.l_2 error) {
    }

    /** The interstitial loaded. */
    public void h(Object ad) {
    }
}
