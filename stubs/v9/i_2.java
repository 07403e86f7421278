// Stand-in for the UI kit's select field rendering (obfuscated v9.i_2): its options callback (d).
package v9;

public final class i_2 {
    public kotlin.jvm.functions.Function1 d;
}
