// Stand-in for the ad SDK's stream source: opens a stream on demand.
package adcore;

public interface StreamSource {
    StreamHandle openStream();
}
