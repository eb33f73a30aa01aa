// Stand-in for the ad SDK's pause listener: told when the ad's pause state changes.
package adcore;

public interface PauseListener {
    void onPause(boolean paused);
}
