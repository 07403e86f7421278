package io.sentry.android.core;

import android.os.Build;

/** Tells the platform version the code runs on. */
public final class F_2 {
    public int getSdkInfoVersion() {
        return Build.VERSION.SDK_INT;
    }
}
