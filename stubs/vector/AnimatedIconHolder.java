// Loads an animated vector drawable (forwards to androidx's AnimatedVectorDrawableCompat.create).
package vector;

public class AnimatedIconHolder {
    public static Object load(android.content.Context context, int resId) {
        return androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(context, resId);
    }
}
