// Stand-in for the ad SDK's result sink: receives a loaded result.
package adcore;

public interface ResultSink {
    void accept(Object result);
}
