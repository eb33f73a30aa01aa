// Stand-in for the ad SDK's player task: hands a decoder's name and timings to the dispatcher's
// listener (the audio one in the variant with a trailing argument).
package adcore;

import app.shim.BannerShim;

public final class ProgressTask implements Runnable {
    private final Runnable action;

    public ProgressTask(BannerShim shim, String name, long timestamp, long duration) {
        action = () -> ((PlaybackListener) shim.secondary).onProgress(name, timestamp, duration);
    }

    public ProgressTask(BannerShim shim, String name, long timestamp, long duration, Void audio) {
        action = () -> ((RendererListener) shim.secondary).onProgress(name, timestamp, duration);
    }

    @Override
    public void run() {
        action.run();
    }
}
