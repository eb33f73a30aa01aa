// Stand-in for the ad SDK's length-bounded stream: keeps the source, its length and the wrapped handle.
package adcore;

public final class BoundedStream implements StreamHandle {
    public final ByteSource source;
    public final int length;
    public final StreamHandle handle;

    public BoundedStream(ByteSource source, int length, StreamHandle handle) {
        this.source = source;
        this.length = length;
        this.handle = handle;
    }
}
