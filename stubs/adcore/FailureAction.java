// Stand-in for the ad SDK's action run when a load fails.
package adcore;

public interface FailureAction {
    void run();
}
