/*
 * Client-side binder proxy that packs each request into a Parcel and returns the service interface
 * the remote side replies with. Every method follows the same sequence: obtain a parcel, write the
 * caller's interface, a path and call-specific values, pass the parcel with a per-method integer
 * to transactAndReadReply, then read a strong binder from the reply and wrap it with
 * CacheServiceStub.asInterface. The reply is recycled only after the binder has been read from it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CacheServiceProxy extends BinderProxy {
    public final CacheService requestPage(CacheServiceStub binder, String path, int port) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The write order is the wire format, since the remote side reads values in this same
        // sequence; reordering these writes breaks the call.
        ParcelUtils.writeStrongInterface(parcel, binder);
        parcel.writeString(path);
        parcel.writeInt(port);
        Parcel reply = transactAndReadReply(parcel, 2);
        CacheService result = CacheServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final CacheService requestPageWithTarget(CacheServiceStub binder, String path, int uid, CacheServiceStub target) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, binder);
        parcel.writeString(path);
        parcel.writeInt(uid);
        ParcelUtils.writeStrongInterface(parcel, target);
        Parcel reply = transactAndReadReply(parcel, 8);
        CacheService result = CacheServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final CacheService requestSession(CacheServiceStub binder, String path, int uid) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, binder);
        parcel.writeString(path);
        parcel.writeInt(uid);
        Parcel reply = transactAndReadReply(parcel, 4);
        CacheService result = CacheServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final CacheService requestTimed(CacheServiceStub binder, String path, boolean requireNetwork, long timeout) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, binder);
        parcel.writeString(path);
        // The flag is sent as an int, 1 for true and 0 for false, so the receiving side must read
        // an int at this position.
        parcel.writeInt(requireNetwork ? 1 : 0);
        parcel.writeLong(timeout);
        Parcel reply = transactAndReadReply(parcel, 7);
        CacheService result = CacheServiceStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public CacheServiceProxy(IBinder iBinder, String interfaceName, int uid) {
        super(iBinder, interfaceName, uid);
    }
}
