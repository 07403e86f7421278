/*
 * Holds the log tag for worker creation, built once at class load with androidx.work's
 * Logger.tagWithPrefix.
 */
package app.util;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkerFactoryTags {

  public static final String TAG;

  static {
    String tag = Logger.tagWithPrefix("WorkerFactory");
    Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkerFactory\")");
    TAG = tag;
  }
}
