// Stand-in for the ad SDK's player decoder counters.
package adcore;

public class DecoderStats {
}
