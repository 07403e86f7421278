package g6;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.appcompat.content.res.AppCompatResources;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * One class serving several roles: the engine's event channel (i = messenger, j = name; k = the
 * handler the channel's owner sets), and a tint-aware typed array (H; i = context, j = the
 * TypedArray).
 */
public class a_2 implements t4.m_2 {
    public Object i;
    public Object j;
    public Object k;

    public a_2(BinaryMessenger messenger, String name) {
        this.i = messenger;
        this.j = name;
    }

    /** A constructor of the class by allocation (i = the class, j = its type). */
    public a_2(Class cls, java.lang.reflect.Type type) {
        this.i = cls;
        this.j = type;
    }

    private a_2(Context context, TypedArray array) {
        this.i = context;
        this.j = array;
    }

    /** The view's styled attributes, read so that color state lists may come from resources. */
    public static a_2 H(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new a_2(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /** The color state list at index: from the resource it names when it names one. */
    public ColorStateList q(int index) {
        TypedArray array = (TypedArray) j;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList((Context) i, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    public void K() {
        ((TypedArray) j).recycle();
    }
}
