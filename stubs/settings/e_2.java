// Stand-in for the ad SDK's ad size; f is the standard 320x50 banner.
package settings;

public class e_2 {
    public static final e_2 f = new e_2(320, 50);
    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
