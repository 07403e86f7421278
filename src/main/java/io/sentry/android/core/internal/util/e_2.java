package io.sentry.android.core.internal.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import io.sentry.android.core.F_2;

/** Runs a task once, right after a view's next draw. */
public final class e_2 implements ViewTreeObserver.OnDrawListener {
    private final View view;
    private final Runnable task;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean done;

    private e_2(View view, Runnable task) {
        this.view = view;
        this.task = task;
    }

    /** Registers the task for the view's next draw (draw listeners exist from API 16). */
    public static void b(View view, Runnable task, F_2 buildInfo) {
        if (buildInfo.getSdkInfoVersion() < 16) {
            return;
        }
        e_2 listener = new e_2(view, task);
        view.getViewTreeObserver().addOnDrawListener(listener);
    }

    @Override
    public void onDraw() {
        if (done) {
            return;
        }
        done = true;
        handler.postAtFrontOfQueue(() -> {
            view.getViewTreeObserver().removeOnDrawListener(this);
            task.run();
        });
    }
}
