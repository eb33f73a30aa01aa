// Stand-in for the ad SDK's event task: hands a track format to the dispatcher's listener (the
// audio one in the variant with a trailing argument), or a load error to the banner's listener.
package adcore;

import app.shim.BannerShim;
import com.google.android.gms.internal.ads.y4;

public final class EventTask implements Runnable {
    private final Runnable action;

    public EventTask(BannerShim shim, TrackFormat format) {
        action = () -> ((PlaybackListener) shim.secondary).onFormat(format);
    }

    public EventTask(BannerShim shim, TrackFormat format, Void audio) {
        action = () -> ((RendererListener) shim.secondary).onFormat(format);
    }

    public EventTask(BannerShim shim, AdError error) {
        action = () -> ((y4) shim.secondary).e.onAdFailed(error);
    }

    @Override
    public void run() {
        action.run();
    }
}
