// Stand-in for the ad SDK's initialization-complete event.
package callbacks;

public class Event {
}
