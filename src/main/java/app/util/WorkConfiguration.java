/*
 * Holds a fixed set of work defaults built at construction: two executors made with the false and
 * true flags, the default coroutine dispatcher, several clocks, an input merger and numeric
 * limits. All fields are final, so nothing changes after construction.
 */
package app.util;

import java.util.concurrent.ExecutorService;

import app.merge.InputMerger;
import app.params.ParamSerializer;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class WorkConfiguration {

  public final ExecutorService workExecutor = ParamSerializer.createExecutor(false);
  public final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
  public final ExecutorService taskExecutor = ParamSerializer.createExecutor(true);
  public final Clock clock = new Clock(0);
  public final Clock sharedClock = Clock.PRIMARY;
  public final Clock otherSharedClock = Clock.SECONDARY;
  public final InputMerger inputMerger = new InputMerger(0);
  public final int logLevel = 4;
  public final int maxValue = Integer.MAX_VALUE;
  public final int largeLimit = 20;
  public final int smallLimit = 8;
  public final boolean enabled = true;
  public final Clock extraClock = new Clock(0);

  public WorkConfiguration(Clock source) {
  }
}
