// Stand-in for the ad SDK's error mapping: 1 invalid request, 2 network error, 0 internal error.
package adcore;

import java.io.IOException;

public final class AdErrors {
    public static AdError fromThrowable(Throwable error) {
        return new AdError(error instanceof IllegalArgumentException ? 1 : error instanceof IOException ? 2 : 0);
    }
}
