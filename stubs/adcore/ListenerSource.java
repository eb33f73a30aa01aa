// Stand-in for the ad SDK's owner of an event hub.
package adcore;

public class ListenerSource {
    public final EventHub eventHub = new EventHub();

    public EventHub getListener() {
        return eventHub;
    }
}
