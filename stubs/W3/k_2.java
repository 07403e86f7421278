// Stand-in for Firebase's direct executor (obfuscated name).
package W3;

public final class k_2 {
    public static final k_2 INSTANCE = new k_2();
}
