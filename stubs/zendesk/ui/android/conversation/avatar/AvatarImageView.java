// Stand-in for the messaging UI kit's avatar image view: keeps the avatar rendering it is given (its state's uri).
package zendesk.ui.android.conversation.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import avatar.ChatRendering;
import kotlin.jvm.functions.Function1;

public class AvatarImageView extends ImageView {
    public ChatRendering rendering = new ChatRendering(new io.sentry.Y1(11));

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders the rendering the update makes of the current one. */
    public void a(Function1 update) {
        rendering = (ChatRendering) update.invoke(rendering);
        setContentDescription(rendering.state.uri == null ? null : rendering.state.uri.toString());
    }
}
