// Stand-in for the UI engine's clipboard content format (the platform channel's Clipboard.getData argument).
package app.localization;

public enum ClipFormat {
    PLAIN_TEXT("text/plain");

    public final String value;

    ClipFormat(String value) {
        this.value = value;
    }

    public static ClipFormat fromValue(String value) throws NoSuchFieldException {
        for (ClipFormat format : values()) {
            if (format.value.equals(value)) {
                return format;
            }
        }
        throw new NoSuchFieldException("No such ClipboardContentFormat: " + value);
    }
}
