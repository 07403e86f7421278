package actions;

/**
 * Base of the actions the conversation screen's view model dispatches; its handler matches each
 * action by type.
 */
public abstract class ChatAction {
}
