package app.text;

public final class TextBuilder {
    private TextBuilder() {
    }

    /** A parameter of an int-valued enum kind must not be 0 (0 stands for null). */
    public static void checkParameter(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
