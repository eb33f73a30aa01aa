/*
 * Client side of a Binder interface: it builds request parcels tagged with the interface name and
 * sends them synchronously. Each call to transact recycles the request, and the caller owns and
 * must recycle the returned reply.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
   public final IBinder remote;
   public final String interfaceName;

   public RemoteProxy(IBinder remote, String interfaceName) {
      this.remote = remote;
      this.interfaceName = interfaceName;
   }

   public final Parcel obtainRequest() {
      Parcel request = Parcel.obtain();
      // The token lets the receiving stub's enforceInterface check that the descriptors match.
      request.writeInterfaceToken(this.interfaceName);
      return request;
   }

   public IBinder asBinder() {
      return this.remote;
   }

   public final Parcel transact(int code, Parcel request) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         this.remote.transact(code, request, reply, 0);
         // Rethrows any exception that the remote side wrote into the reply.
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         request.recycle();
      }
      return reply;
   }
}
