// Stand-in for the ad SDK's weak throwable key: equal and hashed by the throwable's identity.
package adcore;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakThrowableKey extends WeakReference<Throwable> {
    private final int hash;

    public WeakThrowableKey(Throwable error, ReferenceQueue<? super Throwable> queue) {
        super(error, queue);
        hash = System.identityHashCode(error);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    // A cleared key equals only itself.
    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof WeakThrowableKey k && get() != null && get() == k.get();
    }
}
