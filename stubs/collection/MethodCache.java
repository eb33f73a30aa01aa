// Stand-in for the map in which versionedparcelable caches reflected methods and classes: a plain HashMap.
package collection;

import java.util.HashMap;

public class MethodCache<K, V> extends HashMap<K, V> {
}
