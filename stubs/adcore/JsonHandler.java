// Stand-in for the ad SDK's JSON message handler.
package adcore;

public interface JsonHandler {
}
