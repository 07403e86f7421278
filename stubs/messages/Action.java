// The UI kit's cell action.
package messages;

public class Action {
}
