// The UI kit's holder of a conversation list state.
package action;

public class StateSource {
    public Object state;
}
