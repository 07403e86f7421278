// Stand-in for an obfuscated check of the face SDK's native part on the app's files folder (its
// result goes into the liveness request metadata as "InD"). The check itself is not part of this
// project; this stand-in reports the folder as unflagged.
package com.ralnevio.facesdk.internal.utils;

public final class wcxtn {
    /** 0 when nothing is flagged; the SDK reads a negative value as flagged. */
    public int m(String path) {
        return 0;
    }
}
