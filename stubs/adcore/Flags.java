// Stand-in for the ad SDK's flag values and the flags it knows.
package adcore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Flags {
    public static final Flag<Boolean> BANNER_EVENTS = new Flag<>("banner_events", true);

    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public <T> T get(Flag<T> flag) {
        return flag.readFrom(values);
    }
}
