// Stand-in for the ad SDK's task that tells an ad listener its ad loaded.
package tasks;

import adcore.CombinedListener;

public final class NotifyListenerTask implements Runnable {
    private final CombinedListener listener;

    public NotifyListenerTask(CombinedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdLoaded();
    }
}
