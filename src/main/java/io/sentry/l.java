/*
 * Filters file names in two ways chosen by a. Role 0 delegates the decision to the object in b.
 * Any other role uses the directory listing only as a walk: it records each timestamp-named ".jpg"
 * frame in the list n of the cache in b and rejects every name.
 */
package io.sentry;

import java.io.File;
import java.io.FilenameFilter;

public final class l implements FilenameFilter {
    public final int a;
    public final Object b;

    public l(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.a) {
            case 0:
                return ((n_2) this.b).b(str);
            default:
                // Collects ".jpg" frames named by their timestamp into the cache; never accepts a file.
                io.sentry.android.replay.k_2 cache = (io.sentry.android.replay.k_2) this.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cache, "$cache");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "name");
                if (kotlin.text.StringsKt.endsWith(str, ".jpg", false)) {
                    File frameFile = new File(file, str);
                    String name = frameFile.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    String baseName = name;
                    // Strips the extension before parsing. For example, "1700.jpg" becomes "1700",
                    // which parses to 1700. A name such as "frame.jpg" gives null from
                    // toLongOrNull and is skipped.
                    int dotIndex = kotlin.text.StringsKt.lastIndexOf(baseName, ".", kotlin.text.StringsKt.getLastIndex(baseName), false);
                    if (dotIndex != -1) {
                        baseName = baseName.substring(0, dotIndex);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseName, "substring(...)");
                    }
                    Long timestamp = kotlin.text.StringsKt.toLongOrNull(baseName);
                    if (timestamp != null) {
                        long timestampValue = timestamp.longValue();
                        cache.n.add(new io.sentry.android.replay.l(frameFile, timestampValue, null));
                    }
                }
                // Returning false keeps the listing itself empty; the results live only in the
                // cache.
                return false;
        }
    }
}
