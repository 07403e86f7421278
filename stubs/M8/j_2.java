// Stand-in for the UI kit's load-more view holder (obfuscated M8.j_2).
package M8;

public final class j_2 {
}
