// Stand-in for the ad SDK's interstitial callback: both events do nothing unless overridden.
package settings;

public abstract class AdCallback {
    public void onLoaded() {
    }

    public void onAdClosed() {
    }
}
