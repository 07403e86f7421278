/*
 * Declares a Binder interface with a single callback, onReaderEvent, which takes no arguments.
 */
package app.ipc2;

import android.os.IInterface;

public interface ReaderListener extends IInterface {
  void onReaderEvent();
}
