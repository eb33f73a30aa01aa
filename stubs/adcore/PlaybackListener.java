// Stand-in for the ad SDK's video player event listener.
package adcore;

public interface PlaybackListener {
    void onProgress(String name, long timestamp, long duration);

    void onCallback(DecoderStats stats);

    void onSignal(DecoderStats stats);

    void onFormat(TrackFormat format);

    void onLayout(int width, int height, int rotation, float pixelRatio);
}
