// Stand-in for Play services' dynamic module version lookup (local and remote versions).
package app.modules;

import android.content.Context;

public final class ModuleVersions {
    public static int queryLocalVersion(Context context, String moduleId) {
        return 0;
    }

    public static int queryRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
