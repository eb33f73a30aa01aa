// Stand-in for the ad SDK's load callback: told of a loaded ad or of the load's failure.
package adcore;

public interface ResultCallback {
    void attachBanner(Object view);

    void handleError(Throwable error);
}
