/*
 * Declares a Binder interface whose only call, cancel, takes no arguments and returns nothing.
 */
package app.ipc2;

import android.os.IInterface;

public interface Cancelable extends IInterface {
  void cancel();
}
