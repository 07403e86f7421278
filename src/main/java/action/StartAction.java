/*
 * Stateless action used through its single shared INSTANCE.
 */
package action;

public final class StartAction extends Action {
    public static final StartAction INSTANCE = new StartAction();
}
