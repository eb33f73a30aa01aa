// Stand-in for the ad SDK's refresh scheduler: takes the refresh interval in seconds.
package adcore;

public interface Scheduler {
    void G0(int seconds);
}
