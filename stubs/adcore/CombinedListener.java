// Stand-in for the ad SDK's ad listener, both request and subscription listener: told of loads,
// failures and error events.
package adcore;

public interface CombinedListener extends RequestListener, SubscriptionListener {
    void onAdLoaded();

    void onAdFailed(AdError error);

    void onError(ErrorEvent event);
}
