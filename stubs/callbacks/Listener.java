// Stand-in for the ad SDK's initialization listener.
package callbacks;

public interface Listener {
    void onInitialized(Event event);
}
