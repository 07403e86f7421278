// The UI kit's holder of a dispatcher.
package dispatch;

public class DispatchHolder {
    public Object dispatcher;
}
