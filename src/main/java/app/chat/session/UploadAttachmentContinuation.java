/*
 * Continuation for ChatRepository.uploadAttachment that holds a SendPostback request and a
 * response. Unlike the other continuations, l stores the value it receives in result rather than
 * input. It then re-enters uploadAttachment with null and this object.
 */
package app.chat.session;

public final class UploadAttachmentContinuation extends U6.c_2 {

    public ChatRepository owner;
    public action.SendPostback request;
    public Object input;
    public Object response;
    public Object result;
    public int label;
    public final ChatRepository owner2;

    public UploadAttachmentContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.uploadAttachment(this.owner2, null, this);
    }
}
