// Stand-in for the messaging UI kit's message receipt view: the receipt's label in its label colour, shown while visible.
package zendesk.ui.android.conversation.receipt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.functions.Function1;
import receipt.ComponentState;
import receipt.ReceiptRendering;

public class MessageReceiptView extends TextView {
    public ReceiptRendering rendering = new ReceiptRendering(null);
    /** The receipt's icon, its rendering's state kind (k.a.b) and the icon's hiding (b), for a posted icon fade. */
    public View i;
    public final IconRendering k = new IconRendering();

    public static class IconRendering {
        public final IconState a = new IconState();
    }

    public static class IconState {
        public int b;
    }

    public void b() {
    }

    public MessageReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders the rendering the update makes of the current one. */
    public void a(Function1 update) {
        rendering = (ReceiptRendering) update.invoke(rendering);
        ComponentState state = rendering.state;
        setText(state.label);
        if (state.labelColor != null) setTextColor(state.labelColor);
        setVisibility(state.labelVisible ? View.VISIBLE : View.GONE);
    }
}
