// Stand-in for the ad SDK's error event: an error and its kind.
package adcore;

public final class ErrorEvent {
    public final AdError error;
    public final int kind;

    public ErrorEvent(AdError error, int kind) {
        this.error = error;
        this.kind = kind;
    }
}
