// Stand-in for the UI kit's load-more state (obfuscated n9.c_2).
package n9;

public final class c_2 {
}
