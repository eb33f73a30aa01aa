/*
 * Server side of a Binder interface: it registers itself under a descriptor and sends user
 * transaction codes to handleTransaction, which subclasses override.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
   public RemoteStub(String descriptor) {
      // Registers this object under the descriptor, so an in-process lookup returns it directly.
      this.attachInterface(this, descriptor);
   }

   public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
      return false;
   }

   public IBinder asBinder() {
      return this;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // codes above the user range are system transactions handled by Binder itself
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         handled = super.onTransact(code, data, reply, flags);
      } else {
         // A request whose interface token differs from the descriptor throws here, before
         // handleTransaction is reached.
         data.enforceInterface(this.getInterfaceDescriptor());
         handled = false;
      }

      return handled || this.handleTransaction(code, data, reply, flags);
   }
}
