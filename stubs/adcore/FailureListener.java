// Stand-in for the ad SDK's load failure listener.
package adcore;

import com.google.android.gms.internal.ads.k6;

public interface FailureListener {
    void onFailure(k6 request, String details, Throwable error);
}
