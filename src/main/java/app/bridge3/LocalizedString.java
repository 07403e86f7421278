package app.bridge3;

/** The app's replacements for the SDK screens' strings, looked up by resource name. */
public interface LocalizedString {
    String getLocalizedString(String key);
}
