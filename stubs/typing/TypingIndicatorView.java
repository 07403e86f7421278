// Stand-in for the messaging UI kit's typing indicator view: the animated dots, drawn in the state's colours.
package typing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import kotlin.jvm.functions.Function1;

public class TypingIndicatorView extends FrameLayout {
    public TypingIndicatorRendering rendering;

    public TypingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Renders the rendering the update makes of the current one. */
    public void render(Function1 update) {
        rendering = (TypingIndicatorRendering) update.invoke(rendering);
        if (rendering != null && rendering.state != null && rendering.state.backgroundColor != null) {
            setBackgroundColor(rendering.state.backgroundColor);
        }
    }
}
