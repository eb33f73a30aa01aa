// Stand-in for the ad SDK's initializer: nothing is fetched; completion is reported at once.
package ads;

import android.content.Context;

import callbacks.Event;
import callbacks.Listener;

public class AdsInitializer {
    public static void initialize(Context context, Listener listener) {
        listener.onInitialized(new Event());
    }
}
