// Stand-in for the messaging UI kit's load-more view.
package zendesk.ui.android.common.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoadMoreView extends TextView {
    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
