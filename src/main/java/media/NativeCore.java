/*
 * Drives the native recognition core through reflective calls on NativeWrapper.
 * ensureCoreInitialized calls the static initNativeWrapper and records success in the static
 * coreHelper. Each process call fetches the wrapper instance and invokes its Process overload
 * chosen by exact parameter types. Image input is first copied field by field into core
 * ImageResult objects. A null from the init or fetch call surfaces as a NullPointerException about
 * incompatible versions.
 */
package media;

import android.content.Context;

import app.reflect.ParcelReader;
import com.ralnevio.core.ImageResult;
import com.ralnevio.core.NativeWrapper;
import com.ralnevio.documentreader.api.CoreImageData;
import com.ralnevio.documentreader.api.DocumentReaderCore;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The reader's hold on the native recognition core, loaded by reflection: coreHelper is set once
 * the core is initialized. (Once merged into app.media.AppUtils.)
 */
public final class NativeCore {
    public static NativeCore coreHelper;
    public final int kind;

    public NativeCore(int type) {
        this.kind = type;
    }

    public static void ensureCoreInitialized() {
        // Once coreHelper is set, later calls return at once. A failed init leaves it null, so the
        // next call tries again.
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

    public static String processBytes(Context context, int format, byte[] data, String tag) {
        Object wrapper = fetchNativeWrapper();
        // Process is overloaded, so this exact list (Context, int, byte[], String) selects the
        // raw-bytes variant. Integer.TYPE matches the primitive int parameter.
        Class[] signature = new Class[4];
        Class contextClass = Context.class;
        signature[0] = contextClass;
        signature[1] = Integer.TYPE;
        signature[2] = byte[].class;
        Class stringClass = String.class;
        signature[3] = stringClass;
        Object result = ParcelReader.invoke(wrapper, ParcelReader.getMethod(wrapper, "Process", signature), context, format, data, tag);
        // A non-String return would throw ClassCastException here.
        return (String) result;
    }

    public static String processImages(int format, CoreImageData[] images, String tag) {
        Object holder;
        // There is one slot per input. An empty input gives an empty array, and the core is still
        // called.
        holder = new ImageResult[images.length];
        int i = 0;
        while (i < images.length) {
            CoreImageData image;
            image = images[i];
            Class converterClass;
            converterClass = ImageResult.class;
            Object converted = null;
            try {
                // If ImageResult cannot be created, the error is logged and that slot stays null
                // instead of aborting the whole batch.
                converted = converterClass.newInstance();
            } catch (InstantiationException e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            } catch (IllegalAccessException e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
            if (converted != null) {
                // Copies every non-final public field onto the matching ImageResult field.
                Class sourceClass = image.getClass();
                Field[] fields = sourceClass.getFields();
                int fieldCount = fields.length;
                int index = 0;
                while (index < fieldCount) {
                    Field field = fields[index];
                    int modifiers = field.getModifiers();
                    // Only the source field's modifiers are checked. A name missing on
                    // ImageResult, or one that cannot be set, is logged and skipped, so the
                    // remaining fields still copy.
                    if (!Modifier.isFinal(modifiers)) {
                        try {
                            Field targetField = converterClass.getField(field.getName());
                            Object value = field.get(image);
                            targetField.set(converted, value);
                        } catch (IllegalAccessException e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                        } catch (NoSuchFieldException e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                        }
                    }
                    index = index + 1;
                }
            }
            Array.set(holder, i, converted);
            i = i + 1;
        }
        Object wrapper = NativeCore.fetchNativeWrapper();
        Class[] signature = new Class[5];
        Class contextClass = Context.class;
        signature[0] = contextClass;
        signature[1] = Integer.TYPE;
        // holder.getClass() is ImageResult[], which selects the images overload rather than the
        // raw-bytes one.
        signature[2] = holder.getClass();
        Class stringClass = String.class;
        signature[3] = stringClass;
        signature[4] = byte[].class;
        // The Context and the trailing byte[] are passed as null, while format and tag pass
        // through unchanged.
        Object receiver = ParcelReader.invoke(wrapper, ParcelReader.getMethod(wrapper, "Process", signature), null, format, holder, tag, null);
        return (String) receiver;
    }

    public static Object fetchNativeWrapper() {
        Class clazz = NativeWrapper.class;
        // The wrapper is looked up afresh on every call, and the result is not stored.
        Object wrapper = ParcelReader.invoke(null, ParcelReader.getStaticMethod(clazz, "getNativeWrapper"));
        if (wrapper != null) {
            return wrapper;
        }
        String message = "API and Core versions are not compatible";
        throw new NullPointerException(message);
    }
}
