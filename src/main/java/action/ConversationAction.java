/*
 * Abstract subtype of Action that declares no members of its own.
 */
package action;

public abstract class ConversationAction extends Action {
}
