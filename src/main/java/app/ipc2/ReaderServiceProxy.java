/*
 * Implements ReaderListener on top of binder.BaseProxy, whose constructor receives the remote
 * binder, descriptor and last transaction code exactly as given here.
 */
package app.ipc2;

import android.os.IBinder;

public final class ReaderServiceProxy extends binder.BaseProxy implements ReaderListener {
  public ReaderServiceProxy(
      IBinder remote, String descriptor, int lastTransactionCode) {
    super(remote, descriptor, lastTransactionCode);
  }

  // Not supported: always fails with a NullPointerException.
  @Override
  public void onReaderEvent() {
    throw null;
  }
}
