// appcompat's activity under an obfuscated name.
package k;

public class j_2 extends android.app.Activity {
}
