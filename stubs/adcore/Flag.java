// Stand-in for the ad SDK's flag: a key and the value used where none is set.
package adcore;

import java.util.Map;

public final class Flag<T> {
    private final String key;
    private final T defaultValue;

    public Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T readFrom(Map<String, Object> values) {
        return (T) values.getOrDefault(key, defaultValue);
    }
}
