package media;

import android.content.Context;

import app.reflect.ParcelReader;
import com.ralnevio.core.NativeWrapper;

/**
 * The reader's hold on the native recognition core, loaded by reflection: coreHelper is set once
 * the core is initialized. (Once merged into app.media.AppUtils, which keeps processImages.)
 */
public final class NativeCore {
    public static NativeCore coreHelper;
    public final int kind;

    public NativeCore(int type) {
        this.kind = type;
    }

    /**
     * Native initialization runs only while coreHelper is null. A null init result throws and
     * leaves coreHelper null, so the next call tries again.
     */
    public static void ensureCoreInitialized() {
        if (coreHelper == null) {
            NativeCore utils = new NativeCore(15);
            // The native core is initialized reflectively; a null result means incompatible versions.
            Object res = ParcelReader.invoke(null, ParcelReader.getStaticMethod(NativeWrapper.class, "initNativeWrapper"));
            if (res != null) {
                coreHelper = utils;
                return;
            }
            String s = "Core was not initialized. API and Core versions are not compatible";
            throw new NullPointerException(s);
        }
    }

    /**
     * Calls the native Process overload that takes context, format, raw bytes and tag. Throws
     * NullPointerException through fetchNativeWrapper when the core is unavailable.
     */
    public static String processBytes(Context context, int format, byte[] data, String tag) {
        Object wrapper = fetchNativeWrapper();
        Class[] signature = new Class[4];
        Class contextClass = Context.class;
        signature[0] = contextClass;
        signature[1] = Integer.TYPE;
        signature[2] = byte[].class;
        Class stringClass = String.class;
        signature[3] = stringClass;
        Object result = ParcelReader.invoke(wrapper, ParcelReader.getMethod(wrapper, "Process", signature), context, format, data, tag);
        return (String) result;
    }

    /**
     * Throws NullPointerException instead of returning null, so callers can use the result
     * directly.
     */
    public static Object fetchNativeWrapper() {
        Class clazz = NativeWrapper.class;
        Object wrapper = ParcelReader.invoke(null, ParcelReader.getStaticMethod(clazz, "getNativeWrapper"));
        if (wrapper != null) {
            return wrapper;
        }
        String message = "API and Core versions are not compatible";
        throw new NullPointerException(message);
    }
}
