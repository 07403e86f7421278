// A library's holder of a current state.
package state;

public class StateHolder {
    public Object current;
}
