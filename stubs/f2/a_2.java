// Stand-in for the dependency injector's double-check provider under its obfuscated name.
package f2;

public final class a_2 {
    private a_2() {
    }

    public static Object a(Object provider) {
        return provider;
    }
}
