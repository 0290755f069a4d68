// Stand-in for the ad SDK's banner size.
package ads;

public final class AdSizeSpec {
    public static final AdSizeSpec STANDARD = new AdSizeSpec(320, 50);
    public final int width;
    public final int height;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
