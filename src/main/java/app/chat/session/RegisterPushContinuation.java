/*
 * Keeps ChatRepository.registerPush's local values across suspension points: device, platform and
 * push token, app id, locale, region, registration, response and channel. l saves the value it
 * receives and re-enters registerPush with null and this object.
 */
package app.chat.session;

public final class RegisterPushContinuation extends U6.c_2 {

    public Object deviceId;
    public Object platform;
    public Object pushToken;
    public String appId;
    public String locale;
    public String region;
    public Object registration;
    public Object response;
    public String channel;
    public Object input;
    public int label;
    /**
     * The repository passed back on each resume.
     */
    public final ChatRepository owner;

    public RegisterPushContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.registerPush(this.owner, null, this);
    }
}
