package action;

import app.conversation2.PaginationSuccess;

public final class DefaultActionHandler implements ActionHandler {
    @Override
    public Object handle(Action action, S6.d_2 continuation) {
        // Ignores the action and always returns a success holding O6.k_2.a.
        return new PaginationSuccess(O6.k_2.a);
    }
}
