/*
 * Sends a parcel through a RemoteProxy to a RemoteStub and checks the reply. It then shows that a
 * proxy naming another descriptor is refused.
 */
package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    /**
     * Answers any call by writing the no-exception header, then the request string with the code
     * appended.
     */
    static class PresetStub extends RemoteStub {
        PresetStub() {
            super("app.Presets");
        }

        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            reply.writeString(data.readString() + code);
            return true;
        }
    }

    @Test
    public void requestReachesStubAndReplyComesBack() throws Exception {
        PresetStub stub = new PresetStub();
        RemoteProxy proxy = new RemoteProxy(stub, "app.Presets");
        Parcel request = proxy.obtainRequest();
        request.writeString("Rock");
        // Code 7 with "Rock" gives "Rock7". The reply string is read straight away, so transact is
        // expected to have already read past the exception header.
        Parcel reply = proxy.transact(7, request);
        assertEquals("Rock7", reply.readString());

        RemoteProxy stranger = new RemoteProxy(stub, "app.Other");
        Parcel other = stranger.obtainRequest();
        other.writeString("Rock");
        // The stub was made for app.Presets, so a proxy naming app.Other is expected to fail with
        // SecurityException.
        assertThrows(SecurityException.class, () -> stranger.transact(7, other));
    }
}
