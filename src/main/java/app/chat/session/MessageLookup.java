/*
 * A one-argument function over a fixed conversation, whose behaviour is chosen by kind. With kind
 * 0 it acts as a predicate on a candidate Conversation. With any other kind it takes a quoted
 * message id and scans the held conversation's l list for a Message whose a equals that id.
 */
package app.chat.session;

import java.util.Iterator;

import zendesk.conversationkit.android.model.Conversation;
import zendesk.conversationkit.android.model.Message;

public final class MessageLookup extends b7.h_2 implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final Conversation conversation;

    public MessageLookup(Conversation conversation, int kind) {
        super(1);
        this.kind = kind;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke(Object obj) {
        Message messagePick;
        switch (this.kind) {
            case 0:
                Conversation it = (Conversation) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // True when the candidate's a equals the held conversation's a, as compared by
                // Intrinsics.areEqual.
                String conversationId = this.conversation.a;
                return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(it.a, conversationId));
            default:
                String quotedId = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quotedId, "quotedMessageId");
                // The scan runs in list order and the first match wins, so duplicate ids return
                // the earliest message. A miss or an empty list returns null.
                Iterator it2 = ((Iterable) this.conversation.l).iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Object next = it2.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((Message) next).a, quotedId)) {
                            messagePick = (Message) next;
                            break;
                        }
                    } else {
                        messagePick = null;
                        break;
                    }
                }
                return messagePick;
        }
    }
}
