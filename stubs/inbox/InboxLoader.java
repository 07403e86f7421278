// Stand-in for the messaging UI kit's inbox configuration loader (a suspend lambda; loads nothing here).
package inbox;

import app.conversation2.ConversationKit;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class InboxLoader implements Function2 {
    public InboxLoader(InboxLiveData liveData, ConversationKit conversationKit, Object continuation) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
