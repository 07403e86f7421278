// Stand-in for the messaging UI kit's quick reply view (a row of reply buttons).
package zendesk.ui.android.conversation.quickreply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QuickReplyView extends LinearLayout {
    public QuickReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
