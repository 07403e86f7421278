/*
 * Sets only the end margin of a LinearLayout's layout params to the value given at construction,
 * leaving the start margin and all other fields as they were.
 */
package app.conversation.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EndMarginSetter extends Lambda implements Function1 {
    public final int margin;

    public EndMarginSetter(int i) {
        super(1);
        this.margin = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other params type fails here with ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) obj;
        Intrinsics.checkNotNullParameter(marginLayoutParams, "$this$edgeToEdge");
        marginLayoutParams.setMarginEnd(this.margin);
        return Unit.INSTANCE;
    }
}
