// Stand-in for the ad SDK's ad size; BANNER is the standard 320x50 banner.
package settings;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
