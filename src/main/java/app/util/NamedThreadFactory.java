/*
 * A thread factory that names each new thread with a prefix chosen by forTasks followed by a
 * per-factory counter.
 */
package app.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import enums.CoreErrorUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadFactory implements ThreadFactory {

  public final boolean forTasks;
  public final AtomicInteger counter;

  public NamedThreadFactory(boolean forTasks) {
    this.forTasks = forTasks;
    this.counter = new AtomicInteger(0);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Intrinsics.checkNotNullParameter(runnable, "runnable");
    String prefix = this.forTasks ? "WM.task-" : "androidx.work-";
    // The counter is incremented before use, so names start at 1, for example WM.task-1 and then
    // WM.task-2.
    return new Thread(runnable, CoreErrorUtils.builderOf(prefix).append(this.counter.incrementAndGet()).toString());
  }
}
