// Stand-in for the ad SDK's wrapper of a full-screen callback.
package fullscreen;

public final class ContentCallbackAdapter {
    public final FullScreenContentCallback callback;

    public ContentCallbackAdapter(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
