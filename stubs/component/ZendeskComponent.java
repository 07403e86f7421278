// The messaging SDK facade's component, which hands client events on to the host app's listeners.
package component;

public class ZendeskComponent {
    public void onEvent(Object event) {
    }
}
