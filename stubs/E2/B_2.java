// Stand-in for Play services' Preconditions (obfuscated name): the state check.
package E2;

public final class B_2 {
    public static void i(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
