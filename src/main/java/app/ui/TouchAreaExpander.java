/*
 * Enlarges the touchable area of a view by routing touches inside a grown rectangle on its parent
 * to that view.
 */
package app.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class TouchAreaExpander implements Runnable {
    public final int $bottomInset;
    public final int $leftInset;
    public final View $parent;
    public final int $rightInset;
    public final int $topInset;
    public final View target;

    public TouchAreaExpander(ImageView imageView, int i, int i2, int i3, int i4, View view) {
        this.target = imageView;
        this.$topInset = i;
        this.$leftInset = i2;
        this.$rightInset = i3;
        this.$bottomInset = i4;
        this.$parent = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.target;
        Intrinsics.checkNotNullParameter(view, "$this_expandTouchArea");
        View view2 = this.$parent;
        Intrinsics.checkNotNullParameter(view2, "$parent");
        Rect rect = new Rect();
        // getHitRect gives the bounds in the target's parent coordinates, the space a
        // TouchDelegate set on that parent works in. With a hit rect from 10,10 to 34,34 and every
        // inset 8, the grown rect runs from 2,2 to 42,42.
        view.getHitRect(rect);
        rect.top -= this.$topInset;
        rect.left -= this.$leftInset;
        rect.right += this.$rightInset;
        rect.bottom += this.$bottomInset;
        // Setting a delegate replaces any delegate the parent already had.
        view2.setTouchDelegate(new TouchDelegate(rect, view));
    }
}
