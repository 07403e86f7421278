/*
 * A lambda around a Worker: kind 0 throws the missing getForegroundInfo() error for expedited
 * requests, and any other kind runs doWork() and returns its result.
 */
package app.util;

import androidx.work.Worker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WorkerInvoker extends Lambda implements Function0 {

  public final int kind;
  public final Worker worker;

  public WorkerInvoker(Worker worker, int kind) {
    super(0);
    this.kind = kind;
    this.worker = worker;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        Worker worker = this.worker;
        // A null worker gives NullPointerException here instead of the IllegalStateException
        // below.
        worker.getClass();
        throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
      default:
        return this.worker.doWork();
    }
  }
}
