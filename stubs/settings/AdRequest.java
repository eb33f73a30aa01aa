// Stand-in for the ad SDK's ad request and its builder.
package settings;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
