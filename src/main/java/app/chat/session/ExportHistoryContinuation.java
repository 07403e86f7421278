/*
 * Carries ChatRepository.exportHistory's local values, such as format, path and writer, across
 * suspensions. l records the value it receives and re-enters exportHistory with this continuation.
 */
package app.chat.session;

public final class ExportHistoryContinuation extends U6.c_2 {

    public Object conversationId;
    public Object messages;
    public Object writer;
    public String format;
    public String path;
    public Object input;
    public int label;
    public final ChatRepository owner;

    public ExportHistoryContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        // Resumes through the static method, passing null and this object instead of fresh
        // arguments.
        return ChatRepository.exportHistory(this.owner, null, this);
    }
}
