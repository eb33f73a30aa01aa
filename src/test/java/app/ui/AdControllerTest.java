/*
 * Builds the main screen and checks that the banner sits at the bottom of the bars layout with the
 * band bars placed above it. It then checks that showInterstitial consumes the loaded interstitial
 * when passed true and leaves it loaded when passed false.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.dratetro.audio.enhancer.Main4Activity;
import com.dratetro.soundenhancer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    @Test
    public void bannerBelowBarsAndInterstitialShownOnlyWhenAsked() {
        Main4Activity screen = Robolectric.buildActivity(Main4Activity.class).create().get();
        View banner = screen.findViewById(R.id.adView);
        assertSame(screen.findViewById(R.id.barsLayout), banner.getParent());
        int[] bannerRules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // getRules holds zero for rules that are not set, so a non-zero value means aligned to the
        // parent's bottom.
        assertNotEquals(0, bannerRules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        View bars = screen.findViewById(R.id.linBarLayout);
        assertEquals(R.id.adView, ((RelativeLayout.LayoutParams) bars.getLayoutParams()).getRules()[RelativeLayout.ABOVE]);

        AdController ads = screen.adController;
        // Loaded from creation; passing true consumes it, passing false leaves it untouched.
        assertTrue(ads.interstitialAd.isLoaded());
        ads.showInterstitial(false);
        assertTrue(ads.interstitialAd.isLoaded());
        ads.showInterstitial(true);
        assertFalse(ads.interstitialAd.isLoaded());
    }
}
