// Stand-in for the ad SDK's listener event: applied to each listener it is handed.
package adcore;

public interface ListenerEvent {
    void applyConfig(Object listener);
}
