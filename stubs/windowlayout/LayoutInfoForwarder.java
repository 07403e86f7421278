// The window library's layout info forwarder (its consumer).
package windowlayout;

public class LayoutInfoForwarder {
    public java.util.function.Consumer consumer;
}
