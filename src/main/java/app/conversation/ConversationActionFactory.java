/*
 * Two-argument factory whose behavior is fixed by kind at construction. Kind 0 takes a
 * ConversationViewModel and a possibly null conversation id, and returns a kind-0
 * ConversationCallbacks that sends typed text for that conversation. Any other kind takes an
 * action id and a text, hands a new PendingMessageSender for them to k7.z_2.t with the
 * controller's scope, and returns Unit.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;

import app.platform.PlatformProbe;

public final class ConversationActionFactory extends b7.h_2 implements Function2 {
    public final int kind;
    public final ConversationController controller;

    public ConversationActionFactory(ConversationController conversationController, int i) {
        super(2);

        this.kind = i;

        controller = conversationController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                final ConversationViewModel conversationViewModel = (ConversationViewModel) obj;
                final String str = (String) obj2;
                // Only the store must be non-null. A null id is allowed and yields a sender that
                // drops every message.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationViewModel, "store");
                ConversationController conversationController = controller;
                return new ConversationCallbacks(str, conversationController, conversationViewModel, 0);
            default:
                final String str2 = (String) obj;
                final String str3 = (String) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "actionId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "text");
                ConversationController conversationController2 = controller;
                final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) conversationController2.scope;
                int i = PlatformProbe.BASE_VALUE;
                k7.z_2.t(coroutineScope, null, 0, new PendingMessageSender(conversationController2, str2, str3, null), 3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
