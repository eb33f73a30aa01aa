// Stand-in for the ad SDK's listener notification: run once for each listener to tell.
package adcore;

public interface ListenerNotification {
    void notifyFailed(Object listener);
}
