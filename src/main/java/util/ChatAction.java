package util;

/** Byte helpers for the reader's logs. */
public final class ChatAction {
    private ChatAction() {}

    /** Upper-case hex, e.g. {0x90, 0x00} gives "9000"; null gives "null". */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }
}
