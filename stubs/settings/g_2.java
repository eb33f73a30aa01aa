// Stand-in for the ad SDK's banner view: keeps its unit id and measures to its ad size (in dp);
// a load fetches nothing.
package settings;

import android.content.Context;

public class g_2 extends AdView {
    public e_2 adSize;
    public String adUnitId;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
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
    public void a(d_2 request) {
    }
}
