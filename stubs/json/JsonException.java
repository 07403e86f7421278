// Adapter: the obfuscated JSON library's exception (org.json's JSONException under another name).
package json;

public class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
