// Adapter: appcompat's styleable attribute array for CompoundButton under its obfuscated name.
package j;

public final class a_2 {
    public static final int[] m = androidx.appcompat.R.styleable.CompoundButton;
}
