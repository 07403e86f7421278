/*
 * ConversationState that holds a ConversationRepository and a ConversationKit but no conversations
 * or messages: both list getters return empty immutable lists, and reset returns the same
 * instance. userState refers to the same repository as userProcessor, so equals and hashCode
 * compare only userProcessor and conversationKitStorage.
 */
package action;

import java.util.Collections;
import java.util.List;

import app.chat.session.ConversationRepository;

public final class UserAccess extends ConversationState {
    public final ConversationKit conversationKitStorage;
    public final ConversationRepository userProcessor;
    public final ConversationRepository userState;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserAccess)) {
            return false;
        }
        UserAccess userAccess = (UserAccess) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userProcessor, userAccess.userProcessor) || !kotlin.jvm.internal.Intrinsics.areEqual(this.conversationKitStorage, userAccess.conversationKitStorage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Both fields are hashed without null checks, so a null repository or ConversationKit
        // makes hashCode throw.
        int result = this.userProcessor.hashCode();
        return (result * 31) + this.conversationKitStorage.hashCode();
    }

    @Override
    public ConversationState reset() {
        // There is nothing to clear, so the state is its own reset result and identity is kept.
        return this;
    }

    @Override
    public List getMessages() {
        // Collections.emptyList is immutable, so a caller that tries to add to it gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List getConversations() {
        return Collections.emptyList();
    }

    public String toString() {
        return "UserAccess(userProcessor=" + this.userProcessor + ", conversationKitStorage=" + this.conversationKitStorage + ")";
    }

    public UserAccess(ConversationRepository userProcessor, ConversationKit conversationKitStorage) {
        this.userProcessor = userProcessor;
        this.userState = userProcessor;
        this.conversationKitStorage = conversationKitStorage;
    }
}
