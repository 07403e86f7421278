// Stand-in for a library's default value provider (a Function0 giving nothing).
package provider;

public final class DefaultProvider implements kotlin.jvm.functions.Function0 {
    public static final DefaultProvider instance = new DefaultProvider();

    @Override
    public Object invoke() {
        return null;
    }
}
