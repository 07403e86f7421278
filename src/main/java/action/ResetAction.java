/*
 * Stateless action used through its single shared INSTANCE.
 */
package action;

public final class ResetAction extends Action {
    public static final ResetAction INSTANCE = new ResetAction();
}
