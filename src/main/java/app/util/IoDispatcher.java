/*
 * A singleton coroutine dispatcher that hands every block to the shared Dispatchers.Default after
 * Kotlin-style null checks on its arguments.
 */
package app.util;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcher extends CoroutineDispatcher {
  public static final IoDispatcher INSTANCE = new IoDispatcher();
  public static final CoroutineDispatcher dispatcher = Dispatchers.getDefault();

  @Override
  public final boolean isDispatchNeeded(CoroutineContext context) {
    Intrinsics.checkNotNullParameter(context, "context");
    dispatcher.getClass();
    // every block is always handed to the shared dispatcher
    return !false;
  }

  /**
   * Keeps no queue of its own, so the block runs wherever Default schedules it.
   */
  @Override
  public final void dispatch(CoroutineContext context, Runnable block) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(block, "block");
    dispatcher.dispatch(context, block);
  }
}
