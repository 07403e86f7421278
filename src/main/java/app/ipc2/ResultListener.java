/*
 * Declares a Binder interface with two callbacks that take no arguments, onSuccess and onFailure.
 */
package app.ipc2;

import android.os.IInterface;

public interface ResultListener extends IInterface {
  void onSuccess();
  void onFailure();
}
