package app.ipc2;

import android.os.IBinder;

/**
 * Proxy for ResultListener; constructor arguments pass unchanged to BaseProxy. Neither callback
 * can be invoked.
 */
public final class ResultServiceProxy extends binder.BaseProxy implements ResultListener {
  public ResultServiceProxy(
      IBinder remote, String descriptor, int lastTransactionCode) {
    super(remote, descriptor, lastTransactionCode);
  }

  // Not supported: always fails with a NullPointerException.
  @Override
  public void onSuccess() {
    throw null;
  }

  // Not supported: always fails with a NullPointerException.
  @Override
  public void onFailure() {
    throw null;
  }
}
