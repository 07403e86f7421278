package p;

import android.app.Activity;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/**
 * The engine's activity binding (h = the activity), merged with the camera plug-in's host API
 * (h activity, i messenger, j holder, k permissions, l texture registry, m image stream channel).
 */
public class e1_2 extends ActivityPluginBinding {
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;

    public e1_2() {
        super(null);
    }

    public e1_2(Activity activity) {
        super(activity);
        this.h = activity;
    }
}
