// Stand-in for the messaging UI kit's default colours the message log's cells take.
package messagelog;

public final class ColorTokens {
    public static final int dividerColor = 0xFF8A8A8A;
    public static final int primaryColor = 0xFF1F73B7;
    public static final int clearColor = 0xFFCC3340;
    public static final int sentColor = 0xFF17494D;
    public static final int pendingColor = 0xFF68737D;

    private ColorTokens() {
    }
}
