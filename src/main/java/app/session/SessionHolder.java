package app.session;

/** A session a module provides. */
public final class SessionHolder {
}
