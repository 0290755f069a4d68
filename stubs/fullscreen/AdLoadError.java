// Stand-in for the ad SDK's load error.
package fullscreen;

public final class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
