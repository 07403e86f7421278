package app.reflect;

import java.lang.reflect.Method;

/**
 * Reflection helpers of the reader for its optional parts (native wrapper, BLE device module): a
 * missing target or method gives null instead of an exception.
 */
public final class ParcelReader {
    private ParcelReader() {}

    public static Method getStaticMethod(Class<?> clazz, String name, Class<?>... types) {
        if (clazz == null) return null;
        try {
            return clazz.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Method getMethod(Object target, String name, Class<?>... types) {
        return target == null ? null : getStaticMethod(target.getClass(), name, types);
    }

    public static Method findMethod(Object target, String name, Class<?>... types) {
        return getMethod(target, name, types);
    }

    public static Method find(Object target, String name, Class<?>... types) {
        return getMethod(target, name, types);
    }

    /** Text for a chip read's result code, e.g. -2147418112 gives "0x80010000". */
    public static String getErrorMessage(android.content.Context context, int errorCode) {
        return String.format("0x%08X", errorCode);
    }

    public static Object invoke(Object target, Method method, Object... args) {
        if (method == null) return null;
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
