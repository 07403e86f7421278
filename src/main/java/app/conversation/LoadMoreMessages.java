/*
 * Value object naming a conversation and a timestamp, with equals, hashCode and toString over both
 * fields.
 */
package app.conversation;

import actions.ChatAction;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreMessages extends ChatAction {
    public final String conversationId;
    public final double beforeTimestamp;

    public LoadMoreMessages(String conversationId, double beforeTimestamp) {
        this.conversationId = conversationId;
        this.beforeTimestamp = beforeTimestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadMoreMessages)) {
            return false;
        }
        LoadMoreMessages loadMore = (LoadMoreMessages) other;
        String conversationId = loadMore.conversationId;
        if (!Intrinsics.areEqual(this.conversationId, conversationId)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(this.beforeTimestamp, loadMore.beforeTimestamp) == 0;
    }

    @Override
    public final int hashCode() {
        // 31 times the id hash plus Double.hashCode, which follows the same NaN and signed-zero
        // rules as equals, so equal objects hash alike.
        int result = this.conversationId.hashCode() * 31;
        return Double.hashCode(this.beforeTimestamp) + result;
    }

    @Override
    public final String toString() {
        return "LoadMoreMessages(conversationId=" + this.conversationId + ", beforeTimestamp=" + this.beforeTimestamp + ")";
    }
}
