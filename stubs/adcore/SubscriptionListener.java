// Stand-in for the ad SDK's event subscription listener.
package adcore;

public interface SubscriptionListener {
}
