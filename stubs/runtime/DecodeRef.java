// Kotlin's boolean reference under an obfuscated name (the image decoder's sampled flag).
package runtime;

public final class DecodeRef {
    public boolean element;
}
