// Stand-in for the ad SDK's ad error: its code.
package adcore;

public final class AdError {
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
