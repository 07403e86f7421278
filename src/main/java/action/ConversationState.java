/*
 * Abstract base for a conversation state that exposes conversation and message lists and a reset.
 * Static helpers sit alongside it: collectList builds a list through ListBuilder, and two checks
 * classify a Throwable by its HTTP status.
 */
package action;

import java.util.List;

public abstract class ConversationState {
    public static final String CONTENT_TOO_LARGE = "CONTENT_TOO_LARGE";
    public static final String GENERAL = "GENERAL";
    /**
     * Six image MIME types, listing both the image/jpeg and image/jpg spellings.
     */
    public static final String[] SUPPORTED_IMAGE_TYPES = {"image/jpeg", "image/png", "image/gif", "image/jpg", "image/webp", "image/svg+xml"};

    public abstract List getConversations();

    public abstract List getMessages();

    public abstract ConversationState reset();

    /**
     * Runs function1 against a new ListBuilder, then returns a copy of the collected items made by
     * toList, so the builder's list is never handed out.
     */
    public static final List collectList(kotlin.jvm.functions.Function1 function1) {
        return kotlin.collections.CollectionsKt.toList(new ListBuilder(function1).items);
    }

    /**
     * True only when th is an HttpException whose code is 403; null or any other throwable gives false.
     */
    public static final boolean isForbidden(Throwable th) {
        retrofit2.HttpException httpException = th instanceof retrofit2.HttpException ? (retrofit2.HttpException) th : null;
        return httpException != null && httpException.code() == 403;
    }

    /**
     * Works like isForbidden but tests for status 401; a null throwable or any non-HTTP throwable
     * gives false.
     */
    public static final boolean isUnauthorized(Throwable th) {
        retrofit2.HttpException httpException = th instanceof retrofit2.HttpException ? (retrofit2.HttpException) th : null;
        return httpException != null && httpException.code() == 401;
    }
}
