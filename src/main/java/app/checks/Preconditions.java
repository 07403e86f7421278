/*
 * Throws IllegalArgumentException with message when condition is false; the message parameter
 * comes before the condition.
 */
package app.checks;

/** Argument checks. */
public final class Preconditions {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
