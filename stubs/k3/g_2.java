// Stand-in for Play services' RuntimeExecutionException (obfuscated name): a task's failure, wrapped.
package k3;

public class g_2 extends RuntimeException {
    public g_2(Throwable cause) {
        super(cause);
    }
}
