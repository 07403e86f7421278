package hologram;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

import com.ralnevio.documentreader.api.internal.utils.HologramRectView;

/**
 * The hologram hint: the document image tilted back and forth (animatorSet) over the hologram
 * areas (rectView).
 */
public final class HologramAnimator {
    public Object animatorSet = new AnimatorSet();
    public final Object target;
    public final HologramRectView rectView;

    public HologramAnimator(ImageView image, HologramRectView rectView) {
        this.target = image;
        this.rectView = rectView;
    }

    /** A full turn around the axis, once a second. */
    public static ObjectAnimator createRotation(View view, Property<View, Float> axis) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, axis, 0.0F, 360.0F);
        animator.setDuration(1000L);
        return animator;
    }

    /** A tilt from one angle to the other and back. */
    public static ObjectAnimator createSwing(View view, Property<View, Float> axis, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, axis, from, to, from);
        animator.setDuration(1000L);
        return animator;
    }
}
