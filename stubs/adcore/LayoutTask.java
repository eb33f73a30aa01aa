// Stand-in for the ad SDK's player task: hands the video size to the dispatcher's listener.
package adcore;

import app.shim.BannerShim;

public final class LayoutTask implements Runnable {
    private final Runnable action;

    public LayoutTask(BannerShim shim, int width, int height, int rotation, float pixelRatio) {
        action = () -> ((PlaybackListener) shim.secondary).onLayout(width, height, rotation, pixelRatio);
    }

    @Override
    public void run() {
        action.run();
    }
}
