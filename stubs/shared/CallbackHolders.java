// Stand-in for the fragment library's registered lifecycle callback holder check.
package shared;

public final class CallbackHolders {
    public static void check(Object holder) {
    }
}
