// Stand-in for the ad SDK's audio player event listener.
package adcore;

public interface RendererListener {
    void onProgress(String name, long timestamp, long duration);

    void onCallback(DecoderStats stats);

    void onSignal(DecoderStats stats);

    void onFormat(TrackFormat format);
}
