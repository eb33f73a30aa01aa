// Stand-in for the ad SDK's logger: writes to the platform log.
package diagnostics;

import android.util.Log;

public final class Logger {
    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
