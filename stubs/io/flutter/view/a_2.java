// Stand-in for the UI engine's accessibility message handler under the name the code uses: a is the
// accessibility bridge the accessibility channel's messages act on.
package io.flutter.view;

public final class a_2 {
    public final Object a;

    public a_2(AccessibilityBridge bridge) {
        this.a = bridge;
    }
}
