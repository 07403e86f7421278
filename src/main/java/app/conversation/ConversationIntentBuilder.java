/*
 * Builds an Intent that opens ConversationActivity, storing the credentials string through
 * IntentExtras and, when one is given, the conversation id as a plain extra; the finished Intent
 * is exposed as a final field.
 */
package app.conversation;

import android.content.Context;
import android.content.Intent;

import kotlin.reflect.KProperty;
import setup.Credentials;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;

public final class ConversationIntentBuilder {
    /**
     * Reference to a mutable property conversationId read from an Intent, created once in the
     * static block.
     */
    public static final KProperty[] conversationIdProperty;

    public final Intent intent;

    static {
        kotlin.jvm.internal.MutablePropertyReference1Impl conversationIdRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.CallableReference.NO_RECEIVER, ConversationIntentBuilder.class, "conversationId", "getConversationId(Landroid/content/Intent;)Ljava/lang/String;", 0);
        b7.s_2.a.getClass();
        conversationIdProperty = new KProperty[] { conversationIdRef };
    }

    public ConversationIntentBuilder(Context context, Credentials credentials, String conversationId) {
        Intent intent = new Intent(context, ConversationActivity.class);

        String channelKey = credentials.channelKey;
        // Worked case: a channelKey of "abc" yields the credentials value "channelKey=abc".
        String credentialsStr = "channelKey=" + channelKey;
        KProperty prop = IntentExtras.credentialsProperty[0];
        IntentExtras.credentialsKey.setExtraValue(intent, prop, credentialsStr);

        // A null conversationId leaves CONVERSATION_ID absent rather than storing null.
        if (conversationId != null) {
            intent.putExtra("CONVERSATION_ID", conversationId);
        }
        this.intent = intent;
    }
}
