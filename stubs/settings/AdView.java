// Stand-in for the ad SDK's banner view: keeps its unit id and measures to its ad size (in dp);
// a load fetches nothing and no ad is drawn.
package settings;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.width * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /** Loads a banner for the request: no ad is fetched or drawn here. */
    public void loadAd(AdRequest request) {
    }
}
