/*
 * Runs an action on click but drops clicks that come too soon after the last accepted click on a
 * view with the same id.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function0 action;
    public final long intervalMillis;
    public final ConcurrentHashMap lastClickTimes;

    public DebouncedClickListener(long j, Function0 function0) {
        this.action = function0;
        this.intervalMillis = j;
        this.lastClickTimes = new ConcurrentHashMap();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "clickedView");
        int id = view.getId();
        ConcurrentHashMap concurrentHashMap = this.lastClickTimes;
        Long l = (Long) concurrentHashMap.get(id);
        long uptimeMillis = SystemClock.uptimeMillis();
        // Only accepted clicks update the stored time. With an interval of 500, clicks at 1000,
        // 1300 and 1600 ms run, are dropped, and run (600 > 500); a gap of exactly 500 is dropped.
        // Views that share an id, NO_ID included, share one timer.
        if (l == null || Math.abs(uptimeMillis - l.longValue()) > this.intervalMillis) {
            concurrentHashMap.put(id, Long.valueOf(uptimeMillis));
            this.action.invoke();
        }
    }
}
