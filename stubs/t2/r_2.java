// Stand-in for the ad SDK's wrapper of a full-screen callback.
package t2;

import c.b_2;

public final class r_2 {
    public final b_2 a;

    public r_2(b_2 callback) {
        this.a = callback;
    }
}
