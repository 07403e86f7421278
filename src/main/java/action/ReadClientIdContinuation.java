package action;

import kotlin.jvm.functions.Function2;

public final class ReadClientIdContinuation extends U6.h_2 implements Function2 {
    public final ConversationKit this$0;

    @Override
    public final Object l(Object result) {
        G6.f0_2.R(result);
        h7.d_2[] kPropertyArr = ConversationKit.PROPERTIES;
        // Reads with entry 0 of PROPERTIES, the same entry SaveConversationValueContinuation
        // writes with, so both must keep that index.
        return (String) this.this$0.valueStore.x(this.this$0, kPropertyArr[0]);
    }

    @Override
    public final S6.d_2 a(S6.d_2 continuation, Object obj) {
        return new ReadClientIdContinuation(this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ReadClientIdContinuation) a((S6.d_2) obj2, (k7.y_2) obj)).l(O6.k_2.a);
    }

    public ReadClientIdContinuation(ConversationKit conversationKit, S6.d_2 continuation) {
        super(2, continuation);
        this.this$0 = conversationKit;
    }
}
