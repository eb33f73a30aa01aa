// Stand-in for the ad SDK's cache folder supplier (used by its HTTP cache).
package adcore;

import java.io.File;

public interface CacheDirSupplier {
    File getCacheFile();
}
