/*
 * Applies horizontal margins to a LinearLayout's layout params. When endOnly equals 1, only the
 * end margin is set to endMargin and the start margin is left untouched. Otherwise start is set to
 * startMargin and end to trailingMargin, and endMargin is ignored. For example, endOnly 0,
 * startMargin 8 and trailingMargin 16 give start 8 and end 16.
 */
package app.conversation.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarginsApplier extends Lambda implements Function1 {
    public final int mode;
    public final int endOnly;
    public final int endMargin;
    public final int startMargin;
    public final int trailingMargin;

    public MarginsApplier(int endOnly2, int endMargin2, int startMargin2, int trailingMargin2, int i) {
        super(1);
        this.mode = i;
        this.endOnly = endOnly2;
        this.endMargin = endMargin2;
        this.startMargin = startMargin2;
        this.trailingMargin = trailingMargin2;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        ViewGroup.MarginLayoutParams marginLayoutParams2;
        // Both modes do identical margin work; they differ only in the name reported when the
        // params are null.
        switch (this.mode) {
            case 0:
                marginLayoutParams = (LinearLayout.LayoutParams) obj;
                Intrinsics.checkNotNullParameter(marginLayoutParams, "$this$edgeToEdge");
                // Any value other than 1, such as 0 or 2, takes the start-and-end path.
                if (this.endOnly == 1) {
                    marginLayoutParams.setMarginEnd(this.endMargin);
                } else {
                    marginLayoutParams.setMarginStart(this.startMargin);
                    marginLayoutParams.setMarginEnd(this.trailingMargin);
                }
                return Unit.INSTANCE;
            default:
                marginLayoutParams2 = (LinearLayout.LayoutParams) obj;
                Intrinsics.checkNotNullParameter(marginLayoutParams2, "$this$wrap");
                if (this.endOnly == 1) {
                    marginLayoutParams2.setMarginEnd(this.endMargin);
                } else {
                    marginLayoutParams2.setMarginStart(this.startMargin);
                    marginLayoutParams2.setMarginEnd(this.trailingMargin);
                }
                return Unit.INSTANCE;
        }
    }
}
