// Stand-in for the UI kit's message log state: the entries and how the log shows them.
package messagelog;

import java.util.List;
import java.util.Map;

public final class ConversationLogState {
    public final List messageLogEntryList;
    public final boolean shouldScrollToBottom;
    public final Map mapOfDisplayedFields;
    public final boolean showLogScroll;
    public final boolean showSeeLatest;
    public final boolean showPostbackError;
    public final String postbackErrorText;
    /** Whether the log refreshes once laid out and highlights its last message (ActionRunner kind 13 reads them). */
    public boolean refreshOnLayout;
    public boolean highlightLastMessage;
    /** The entries, under the name the message log's readers use. */
    public final List messageLog;

    public ConversationLogState() {
        this(java.util.Collections.emptyList(), true, java.util.Collections.emptyMap(), false, false, false, "");
    }

    public ConversationLogState(List messageLogEntryList, boolean shouldScrollToBottom, Map mapOfDisplayedFields, boolean showLogScroll,
            boolean showSeeLatest, boolean showPostbackError, String postbackErrorText) {
        this.messageLogEntryList = messageLogEntryList;
        this.shouldScrollToBottom = shouldScrollToBottom;
        this.mapOfDisplayedFields = mapOfDisplayedFields;
        this.showLogScroll = showLogScroll;
        this.showSeeLatest = showSeeLatest;
        this.showPostbackError = showPostbackError;
        this.postbackErrorText = postbackErrorText;
        this.messageLog = messageLogEntryList;
    }
}
