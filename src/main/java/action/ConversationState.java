package action;

import java.util.List;

public abstract class ConversationState {
    public static final String[] SUPPORTED_IMAGE_TYPES = {"image/jpeg", "image/png", "image/gif", "image/jpg", "image/webp", "image/svg+xml"};

    public abstract List getConversations();

    public abstract List getMessages();

    public abstract ConversationState reset();

    public static final List collectList(kotlin.jvm.functions.Function1 function1) {
        return P6.j_2.n0(new ListBuilder(function1).items);
    }

    /**
     * True only when th is a Q7.m_2 whose h is 403; null or any other throwable gives false.
     */
    public static final boolean isForbidden(Throwable th) {
        Q7.m_2 httpException = th instanceof Q7.m_2 ? (Q7.m_2) th : null;
        return httpException != null && httpException.h == 403;
    }

    /**
     * Same check as isForbidden, but for 401.
     */
    public static final boolean isUnauthorized(Throwable th) {
        Q7.m_2 httpException = th instanceof Q7.m_2 ? (Q7.m_2) th : null;
        return httpException != null && httpException.h == 401;
    }
}
