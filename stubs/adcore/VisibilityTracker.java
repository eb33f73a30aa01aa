// Stand-in for the ad SDK's visibility tracker.
package adcore;

public interface VisibilityTracker {
    void reset();
}
