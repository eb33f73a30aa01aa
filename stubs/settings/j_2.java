// Stand-in for the ad SDK's interstitial as the app builds it: unit id, load request, show.
package settings;

import android.content.Context;

public class j_2 extends AdManager {
    public String adUnitId;

    public j_2(Context context) {
    }

    public void d(String id) {
        adUnitId = id;
    }

    public void b(d_2 request) {
        load(callback);
    }

    public void f() {
        show();
    }
}
