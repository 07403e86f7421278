// The HTTP client's response under an obfuscated name.
package u7;

public class F_2 {
}
