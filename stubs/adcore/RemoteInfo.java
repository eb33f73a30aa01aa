// Stand-in for the ad SDK's remote (binder) object that describes itself.
package adcore;

import android.os.RemoteException;

public interface RemoteInfo {
    String getDescription() throws RemoteException;
}
