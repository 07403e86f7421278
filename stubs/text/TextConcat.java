// Stand-in for a string concatenation helper.
package text;

public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(String... parts) {
        return null;
    }
}
