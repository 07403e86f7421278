/*
 * Binder stub whose onTransact checks the caller's interface token on application-range codes and
 * hands higher, system-reserved codes to the base Binder first. Anything still unhandled goes to
 * X1. The base X1 returns false, so unless a subclass overrides it such calls report not handled.
 * asBinder returns the stub itself.
 */
package com.google.android.gms.internal.flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {

    /**
     * @return whether the transaction was handled
     */
    public boolean X1(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean stop = false;

        if (code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        } else {
            stop = super.onTransact(code, data, reply, flags);
        }

        if (stop) {
            return true;
        }

        return X1(code, data, reply);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
