// Stand-in for the messaging UI kit's text cell view: the cell's text in its text colour on its background colour.
package zendesk.ui.android.conversation.textcell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import app.textcell.TextCellRendering;
import app.textcell.TextCellState;
import kotlin.jvm.functions.Function1;

public class TextCellView extends TextView {
    public TextCellRendering rendering = new TextCellRendering(null);

    public TextCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders the rendering the update makes of the current one. */
    public void a(Function1 update) {
        rendering = (TextCellRendering) update.invoke(rendering);
        TextCellState state = rendering.state;
        setText(state.text);
        if (state.textColor != null) setTextColor(state.textColor);
        if (state.backgroundColor != null) setBackgroundColor(state.backgroundColor);
    }
}
