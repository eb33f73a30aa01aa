// Stand-in for the ad SDK's loaded banner ad.
package adcore;

import android.view.View;

public abstract class BannerAd {
    public final ListenerSource source = new ListenerSource();

    public abstract View getView();

    public abstract void destroy();

    public abstract void onAttached();

    public abstract int getRefreshInterval();
}
