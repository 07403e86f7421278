package action;

import app.conversation2.PaginationSuccess;

public final class DefaultActionHandler implements ActionHandler {
    @Override
    public Object handle(Action action, kotlin.coroutines.Continuation continuation) {
        // Ignores the action and always returns a success holding kotlin.Unit.INSTANCE.
        return new PaginationSuccess(kotlin.Unit.INSTANCE);
    }
}
