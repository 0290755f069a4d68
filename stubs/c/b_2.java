// Stand-in for the ad SDK's full-screen content callback.
package c;

public abstract class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    /** Dismissed. */
    public void h() {
    }

    /** Failed to show. */
    public void i() {
    }

    /** Shown. */
    public void j() {
    }
}
