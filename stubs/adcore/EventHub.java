// Stand-in for the ad SDK's event hub: hands error events to its listener.
package adcore;

public class EventHub {
    public Object delegate;
    public CombinedListener listener;

    public void setListener(CombinedListener listener) {
        this.listener = listener;
    }

    public void dispatchError(ErrorEvent event) {
        listener.onError(event);
    }
}
