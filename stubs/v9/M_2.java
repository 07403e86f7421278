// Stand-in for the UI kit's form field callback (obfuscated v9.M_2).
package v9;

public final class M_2 {
}
