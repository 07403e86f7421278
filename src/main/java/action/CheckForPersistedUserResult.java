/*
 * Result holding the outcome of a persisted-user check: an optional User, the
 * ConversationKitSettings, a PaginationSuccess and a client id. Only user may be null, since the
 * constructor rejects null for the other three. equals, hashCode and toString all cover the four
 * fields.
 */
package action;

import zendesk.conversationkit.android.model.User;
import app.conversation2.ConversationKitSettings;
import app.conversation2.PaginationSuccess;

public final class CheckForPersistedUserResult extends Result {
    public final String clientId;
    public final ConversationKitSettings settings;
    public final PaginationSuccess result;
    public final User user;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckForPersistedUserResult)) {
            return false;
        }
        CheckForPersistedUserResult checkForPersistedUserResult = (CheckForPersistedUserResult) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.user, checkForPersistedUserResult.user) || !kotlin.jvm.internal.Intrinsics.areEqual(this.settings, checkForPersistedUserResult.settings) || !kotlin.jvm.internal.Intrinsics.areEqual(this.result, checkForPersistedUserResult.result) || !kotlin.jvm.internal.Intrinsics.areEqual(this.clientId, checkForPersistedUserResult.clientId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The fields are combined in the order user, settings, result, clientId with a multiplier
        // of 31. A null user adds 0, so the hash reduces to (settings * 31 + result) * 31 +
        // clientId.
        User user = this.user;
        int hc = (user == null ? 0 : user.hashCode()) * 31;
        int hash = this.settings.hashCode();
        int hc2 = ((hc + hash) * 31) + this.result.hashCode();
        int hash2 = this.clientId.hashCode();
        return (hc2 * 31) + hash2;
    }

    public String toString() {
        // The settings field prints under the label conversationKitSettings, which matches the
        // constructor parameter rather than the field name.
        return "CheckForPersistedUserResult(user=" + this.user + ", conversationKitSettings=" + this.settings + ", result=" + this.result + ", clientId=" + this.clientId + ")";
    }

    public CheckForPersistedUserResult(User user, ConversationKitSettings conversationKitSettings, PaginationSuccess result, String clientId) {
        super();
        // These checks throw before any field is assigned, so a rejected argument never yields a
        // partly filled object.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationKitSettings, "conversationKitSettings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.user = user;
        this.settings = conversationKitSettings;
        this.result = result;
        this.clientId = clientId;
    }
}
