// Stand-in for Firebase messaging's auto-init listener (its auto-init state: enabled flag, messaging instance).
package events;

public class AutoInitHandler {
    public AutoInit autoInit;

    /** The auto-init state. */
    public static class AutoInit {
        public Object messaging;

        public boolean isEnabled() {
            return false;
        }
    }
}
