/*
 * Draws a focus outline on a view while accessibility focus is on it and restores a saved
 * background otherwise.
 */
package app.ui;

import viewutil.JsonFieldReader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FocusHighlightDelegate extends View.AccessibilityDelegate {
    public final int cornerRadius;
    public final int strokeColor;
    public final int strokeWidth;
    public final Drawable unfocusedBackground;
    public final View view;

    public FocusHighlightDelegate(View view, int i, int i2, int i3, Drawable drawable) {
        this.view = view;
        this.cornerRadius = i;
        this.strokeColor = i2;
        this.strokeWidth = i3;
        this.unfocusedBackground = drawable;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        Intrinsics.checkNotNullParameter(view, "host");
        Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // The check runs each time node info is initialized for the host, and the outline is
        // rebuilt from corner radius, stroke colour and stroke width each time. The background
        // that changes belongs to the stored view, not to the host argument.
        if (accessibilityNodeInfo.isAccessibilityFocused()) {
            this.view.setBackground(JsonFieldReader.createFocusBackground(this.view, this.cornerRadius, this.strokeColor, this.strokeWidth));
        } else {
            this.view.setBackground(this.unfocusedBackground);
        }
    }
}
