package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import binder.BaseProxy;

/** A binder proxy to the location service: obtains a parcel headed by its descriptor and sends a transaction. */
public class LocationBinder extends BaseProxy {
    public LocationBinder(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
