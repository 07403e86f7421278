// Stand-in for the UI kit's form view (obfuscated v9.O_2).
package v9;

public final class O_2 {
}
