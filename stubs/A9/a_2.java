// Stand-in for the UI kit's quick reply option (obfuscated A9.a_2): its id (a) and text (b).
package A9;

public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
