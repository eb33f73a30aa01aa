// Stand-in for the ad SDK's player track format.
package adcore;

public class TrackFormat {
}
