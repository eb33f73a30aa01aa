// Stand-in for the ad SDK's player task: hands decoder counters to the dispatcher's listener's
// onCallback (the audio one in the variant with a trailing argument).
package adcore;

import app.shim.BannerShim;

public final class CallbackTask implements Runnable {
    private final Runnable action;

    public CallbackTask(BannerShim shim, DecoderStats stats) {
        action = () -> ((PlaybackListener) shim.secondary).onCallback(stats);
    }

    public CallbackTask(BannerShim shim, DecoderStats stats, Void audio) {
        action = () -> ((RendererListener) shim.secondary).onCallback(stats);
    }

    @Override
    public void run() {
        action.run();
    }
}
