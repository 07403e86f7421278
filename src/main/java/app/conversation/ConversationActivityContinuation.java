/*
 * Carries result and label for a suspending step on a ConversationActivity; invokeSuspend saves
 * the resumed value and hands the stored activity plus itself to the static
 * ConversationActivity.m.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;

public final class ConversationActivityContinuation extends ContinuationImpl {
    public ConversationActivity cachedActivity;
    public Object result;
    public int label;
    public final ConversationActivity activity;

    public ConversationActivityContinuation(ConversationActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added; a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return ConversationActivity.m(this.activity, this);
    }
}
