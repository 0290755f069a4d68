// Stand-in for the ad SDK's request options; no ad network is contacted.
package appbase;

public final class AdRequestOptions {
    public final int code;

    public AdRequestOptions(int code) {
        this.code = code;
    }
}
