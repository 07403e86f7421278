// Stand-in for the UI engine's accessibility bridge: the root view (a) it speaks for, and the events it
// sends for the Dart side's semantics nodes while accessibility is on: d builds one for a node and event
// type, h sends it, g does both.
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityBridge {
    public final View a;
    private final AccessibilityManager accessibilityManager;

    public AccessibilityBridge(View rootView) {
        this.a = rootView;
        this.accessibilityManager = (AccessibilityManager) rootView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public AccessibilityEvent d(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualViewId);
        return event;
    }

    public void h(AccessibilityEvent event) {
        if (accessibilityManager.isEnabled()) {
            a.getParent().requestSendAccessibilityEvent(a, event);
        }
    }

    public void g(int virtualViewId, int eventType) {
        if (accessibilityManager.isEnabled()) {
            h(d(virtualViewId, eventType));
        }
    }
}
