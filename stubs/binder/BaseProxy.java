// Stand-in for Google Play services' base binder proxy (outside code no registry serves): keeps the
// remote binder, the interface descriptor and the last transaction code it is given, and gives the
// binder back as IInterface.asBinder.
package binder;

import android.os.IBinder;
import android.os.IInterface;

public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int lastTransactionCode;

    public BaseProxy(IBinder remote, String descriptor, int lastTransactionCode) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.lastTransactionCode = lastTransactionCode;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
