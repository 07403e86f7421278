/*
 * Handles activity results for request codes 196 and 197 and reports them to
 * ChatAction.savedCallbackForPermissionResult, which must be set first. A status of -1 calls
 * ChatAction.onPermissionGranted, and any other status sends false. Other request codes return
 * false and change nothing.
 */
package app.bridge3;

import android.content.Intent;

import util.ChatAction;
import h6.r_2;

public final class PermissionResultHandler implements r_2 {
    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        JsonCallback callback;
        // For code 196 the status comes from io.sentry.config.a_2.r on the plugin context: true
        // gives -1, and false gives 196, which counts as refused. Every other code uses
        // resultCode.
        int resultStatus = requestCode == 196 ? (io.sentry.config.a_2.r(ReaderPlugin.getContext()) ? -1 : requestCode) : resultCode;

        boolean z = requestCode == 196 || requestCode == 197;
        if (z) {
            if (resultStatus == -1) {
                callback = ChatAction.savedCallbackForPermissionResult;
                if (callback == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("savedCallbackForPermissionResult");
                    throw null;
                }
                ChatAction.onPermissionGranted(callback);
            } else {
                callback = ChatAction.savedCallbackForPermissionResult;
                if (callback == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("savedCallbackForPermissionResult");
                    throw null;
                }
                callback.send(Boolean.FALSE);
            }
        }

        return z;
    }
}
