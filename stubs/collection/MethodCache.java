// Stand-in for the collection versionedparcelable caches reflected methods and classes in.
package collection;

import java.util.HashMap;

public class MethodCache<K, V> extends HashMap<K, V> {
}
