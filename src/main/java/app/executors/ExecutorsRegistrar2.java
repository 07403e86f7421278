/*
 * Supplies coroutine dispatchers built from executors registered under qualifiers. Four shared
 * instances differ only in kind. provideExecutor looks up the Executor registered for the matching
 * qualifier in the given context holder, insists the lookup returned something, and wraps it with
 * CoroutineDispatch.from. No state is kept between calls, so each call repeats the lookup.
 */
package app.executors;

import components.ActivityRunnable2;
import components.ComponentProvider;

import qualifiers.BackgroundQualifier;
import qualifiers.BlockingQualifier;
import qualifiers.LightweightQualifier;
import qualifiers.UiQualifier;

import components.ContextHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

import coroutines.CoroutineDispatch;

public final class ExecutorsRegistrar2 implements ComponentProvider {
    public static final ExecutorsRegistrar2 backgroundExecutor = new ExecutorsRegistrar2(0);
    public static final ExecutorsRegistrar2 lightweightExecutor = new ExecutorsRegistrar2(1);
    public static final ExecutorsRegistrar2 blockingExecutor = new ExecutorsRegistrar2(2);
    public static final ExecutorsRegistrar2 uiExecutor = new ExecutorsRegistrar2(3);
    // Selects which qualified executor this provider wraps.
    public final int kind;

    @Override
    public final Object provideExecutor(ContextHolder contextHolder) {
        // Kinds 0, 1 and 2 map to the background, lightweight and blocking qualifiers. Any other
        // value, including 3 for uiExecutor, falls to the default and uses the UI qualifier.
        switch (this.kind) {
            case 0:
                Object obj = contextHolder.get(new ActivityRunnable2(BackgroundQualifier.class, Executor.class));
                // A null lookup result throws here with the lookup named in the message, so a
                // missing registration fails at this point and not later inside the dispatcher.
                Intrinsics.checkNotNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return CoroutineDispatch.from((Executor) obj);
            case 1:
                Object obj2 = contextHolder.get(new ActivityRunnable2(LightweightQualifier.class, Executor.class));
                Intrinsics.checkNotNull(obj2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return CoroutineDispatch.from((Executor) obj2);
            case 2:
                Object obj3 = contextHolder.get(new ActivityRunnable2(BlockingQualifier.class, Executor.class));
                Intrinsics.checkNotNull(obj3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return CoroutineDispatch.from((Executor) obj3);
            default:
                Object obj4 = contextHolder.get(new ActivityRunnable2(UiQualifier.class, Executor.class));
                Intrinsics.checkNotNull(obj4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return CoroutineDispatch.from((Executor) obj4);
        }
    }

    public ExecutorsRegistrar2(int kind) {
        this.kind = kind;
    }
}
