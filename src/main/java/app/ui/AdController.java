package app.ui;

import android.content.Context;
import android.view.View;

import com.dratetro.soundenhancer.R;

import settings.d_2;
import settings.e_2;
import settings.g_2;
import settings.j_2;

/**
 * Both ads are created by the factory methods below; call them before the show methods, or the
 * field is still null and they throw.
 */
public class AdController {
    public g_2 adView;
    public j_2 interstitialAd;

    public g_2 createAdView(Context context) {
        adView = new g_2(context);
        adView.setId(R.id.adView);
        adView.setAdSize(e_2.f);
        adView.setAdUnitId("BANNER_AD_UNIT_ID");
        return adView;
    }

    /**
     * Builds and passes a new request on every call, even when hiding. Returns its argument
     * unchanged.
     */
    public boolean setAdVisible(boolean bVisible) {
        d_2 adRequest = new d_2.a_2()
                .a();
        adView.a(adRequest);

        if (bVisible) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
        return bVisible;
    }

    /**
     * Does nothing when false. Returns its argument unchanged.
     */
    public boolean showInterstitial(boolean bVisible) {
        if (bVisible) {
            interstitialAd.f();
        }
        return bVisible;
    }

    /**
     * The request is passed here at creation, so showInterstitial only acts on this one instance.
     */
    public j_2 createInterstitial(Context context){
        interstitialAd = new j_2(context);
        interstitialAd.d("INTERSTITIAL_AD_UNIT_ID");
        d_2 adRequest = new d_2.a_2()
                .a();
        interstitialAd.b(adRequest);
        return interstitialAd;
    }

}
