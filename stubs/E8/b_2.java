// Stand-in for the messaging SDK's realtime session under its obfuscated name (e: its settings).
package E8;

public class b_2 {
    public Settings e;

    /** The session's optional fields (i). */
    public static class Settings {
        public Object i;
    }
}
