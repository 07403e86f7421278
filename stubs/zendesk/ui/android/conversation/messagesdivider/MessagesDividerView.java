// Stand-in for the messaging UI kit's messages divider view: the divider's text in its text colour.
package zendesk.ui.android.conversation.messagesdivider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import divider.MessagesDividerRendering;
import kotlin.jvm.functions.Function1;

public class MessagesDividerView extends TextView {
    public MessagesDividerRendering rendering = new MessagesDividerRendering(null);

    public MessagesDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders the rendering the update makes of the current one. */
    public void a(Function1 update) {
        rendering = (MessagesDividerRendering) update.invoke(rendering);
        setText(rendering.state.text);
        if (rendering.state.textColor != null) setTextColor(rendering.state.textColor);
    }
}
