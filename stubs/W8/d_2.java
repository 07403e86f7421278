// Stand-in for the UI kit's message log load-more entry (obfuscated W8.d_2).
package W8;

public final class d_2 {
}
