// Stand-in for the ad SDK's ad request; no ad network is contacted.
package ads;

import appbase.AdRequestOptions;

public final class AdLoadRequest {
    public final AdRequestOptions options;

    public AdLoadRequest(AdRequestOptions options) {
        this.options = options;
    }
}
