// Stand-in for the ad SDK's player task: hands decoder counters to the dispatcher's listener's
// onSignal (the audio one in the variant with a trailing argument).
package adcore;

import app.shim.BannerShim;

public final class SignalTask implements Runnable {
    private final Runnable action;

    public SignalTask(BannerShim shim, DecoderStats stats) {
        action = () -> ((PlaybackListener) shim.secondary).onSignal(stats);
    }

    public SignalTask(BannerShim shim, DecoderStats stats, Void audio) {
        action = () -> ((RendererListener) shim.secondary).onSignal(stats);
    }

    @Override
    public void run() {
        action.run();
    }
}
