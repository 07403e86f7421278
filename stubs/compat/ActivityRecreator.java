// Stand-in for androidx core's activity recreator: the reflective hooks it looks up (none found here).
package compat;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static Method relaunchMethod;
    public static Method performStopMethod;
    public static Method performStopFallback;
    public static Field tokenField;
    public static Field mainThreadField;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
