/*
 * Value object pairing a conversation id with composer text; equality, hash and string form cover
 * both fields in that order.
 */
package app.conversation;

import actions.ChatAction;
import kotlin.jvm.internal.Intrinsics;

public final class PersistComposerText extends ChatAction {
    public final String conversationId;
    public final String composerText;

    public PersistComposerText(String conversationId, String composerText) {
        this.conversationId = conversationId;
        this.composerText = composerText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersistComposerText)) {
            return false;
        }
        PersistComposerText persist = (PersistComposerText) other;
        String conversationId = persist.conversationId;
        if (!Intrinsics.areEqual(this.conversationId, conversationId)) {
            return false;
        }
        // Both fields go through Intrinsics.areEqual, so two null texts compare equal here.
        return Intrinsics.areEqual(this.composerText, persist.composerText);
    }

    @Override
    public final int hashCode() {
        // Worked case: id "a" (hash 97) and text "b" (hash 98) give 97 * 31 + 98 = 3105; larger
        // values wrap as int.
        int result = this.conversationId.hashCode() * 31;
        return this.composerText.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Produces output such as PersistComposerText(conversationId=c1, composerText=hi).
        StringBuilder sb = new StringBuilder("PersistComposerText(conversationId=");
        sb.append(this.conversationId);
        sb.append(", composerText=");
        sb.append(this.composerText);
        sb.append(")");
        return sb.toString();
    }
}
