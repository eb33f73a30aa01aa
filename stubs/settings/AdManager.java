// Stand-in for the ad SDK's interstitial: a load completes at once (nothing is fetched); showing
// consumes the loaded ad and reports it closed. Both go to the callback last given.
package settings;

import android.content.Context;

public class AdManager {
    public AdCallback callback = new AdCallback() {
    };
    public boolean loaded;
    public String adUnitId;

    public AdManager(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * The request is never read, and the load never fails, unlike the ad SDK's.
     */
    public void loadAd(AdRequest request) {
        load(callback);
    }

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
