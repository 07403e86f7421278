/*
 * Holds the shared credentials extra for conversation Intents: a property reference named
 * credentials and the ApiClient key "CREDENTIALS", which ConversationIntentBuilder writes through
 * and OpenUriAction reads through.
 */
package app.conversation;

import net.ellazo.client.ApiClient;
import kotlin.reflect.KProperty;

public abstract class IntentExtras {
    public static final KProperty[] credentialsProperty;

    public static final ApiClient credentialsKey;

    static {
        kotlin.jvm.internal.PropertyReference1Impl credentialsRef = new kotlin.jvm.internal.PropertyReference1Impl(IntentExtras.class, "credentials", "getCredentials(Landroid/content/Intent;)Ljava/lang/String;", 1);
        b7.s_2.a.getClass();
        credentialsProperty = new KProperty[] { credentialsRef };
        credentialsKey = new ApiClient("CREDENTIALS", 2);
    }
}
