// The crash reporter's frame tracker (q its Choreographer).
package io.sentry.android.core.internal.util;

public class k_2 {
    public android.view.Choreographer q;
}
