/*
 * Creates and holds one banner view and one interstitial, each given a fixed unit id. Both are
 * kept in fields, so createAdView must run before setAdVisible and createInterstitial before
 * showInterstitial, as those later methods work on the stored objects.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dratetro.soundenhancer.R;

import settings.AdManager;
import settings.AdRequest;
import settings.AdSize;
import settings.AdView;

public class AdController {
    public AdView adView;
    public AdManager interstitialAd;

    public AdView createAdView(Context context) {
        adView = new AdView(context);
        adView.setId(R.id.adView);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("BANNER_AD_UNIT_ID");
        return adView;
    }

    /**
     * Builds a fresh request and loads it on every call, then either shows the banner or sets it
     * to GONE so it also gives up its layout space. Returns the flag it was given.
     */
    public boolean setAdVisible(boolean bVisible) {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        if (bVisible) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
        return bVisible;
    }

    public boolean showInterstitial(boolean bVisible) {
        if (bVisible) {
            interstitialAd.show();
        }
        return bVisible;
    }

    public AdManager createInterstitial(Context context){
        interstitialAd = new AdManager(context);
        interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        return interstitialAd;
    }

}
