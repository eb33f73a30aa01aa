// Stand-in for the ad SDK's opened stream handle.
package adcore;

public interface StreamHandle {
}
