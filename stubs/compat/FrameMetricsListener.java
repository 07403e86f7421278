// Stand-in for the crash reporter's frame metrics listener of an activity's window.
package compat;

import android.view.FrameMetrics;
import android.view.Window;

public class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
    }
}
