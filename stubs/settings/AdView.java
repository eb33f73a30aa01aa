// Stand-in for the ad SDK's ad view: an empty View (no ad is drawn).
package settings;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
