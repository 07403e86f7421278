// Stand-in for the face SDK's native liveness core (a JNI library that is not part of this project).
// It answers every command as a core without a valid licence would: SetLicense (8) replies with a
// refused licence, CompareFaces (7) with the core's licence code 5, and any other command (1 Init,
// 2 frame, 3 abort, 4 session start, 6 finalize), which the SDK only sends after a licence was
// accepted, with status 3 (failed) and no body.
package com.ralnevio.liveness;

import android.content.Context;

public final class NativeWrapper {
    public static int a;

    /** Returns {status, body, image} for core command cmd. */
    public Object[] process(Context context, int cmd, byte[] data, String params) {
        switch (cmd) {
            case 8:
                return new Object[] {0, "{\"license\":{\"status\":false,\"message\":\"License is not valid\",\"errorCode\":2}}", null};
            case 7:
                return new Object[] {5, null, null};
            default:
                return new Object[] {3, null, null};
        }
    }
}
