// Stand-in for the ad SDK's in-memory byte source: reads the bytes it was given.
package adcore;

import java.io.ByteArrayInputStream;

public final class ByteSource extends ByteArrayInputStream {
    public ByteSource(byte[] data) {
        super(data);
    }
}
