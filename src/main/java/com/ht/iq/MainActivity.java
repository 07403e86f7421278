/*
 * Entry activity that keeps getIntent current when the activity is relaunched with a new intent.
 */
package com.ht.iq;

import X5.BaseActivity;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity {
    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the intent that first launched the
        // activity.
        setIntent(intent);
    }
}
