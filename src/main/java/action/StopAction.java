/*
 * Stateless action used through its single shared INSTANCE.
 */
package action;

public final class StopAction extends Action {
    public static final StopAction INSTANCE = new StopAction();
}
