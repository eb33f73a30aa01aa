// Stand-in for the ad SDK's interstitial: a load completes at once (nothing is fetched); showing
// consumes the loaded ad and reports it closed. Both go to the callback last given.
package settings;

public class AdManager {
    public AdCallback callback = new AdCallback() {
    };
    public boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void load(AdCallback callback) {
        this.callback = callback;
        loaded = true;
        callback.onLoaded();
    }

    public void show() {
        if (loaded) {
            loaded = false;
            callback.onAdClosed();
        }
    }
}
