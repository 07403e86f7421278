package app.views;

import app.conversation.ContextHolder;

/** Gives the object a request context resolves to. */
public interface Observer {
    Object resolve(ContextHolder holder);
}
