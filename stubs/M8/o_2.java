// Stand-in for the UI kit's message log style holder (obfuscated M8.o_2): the quick replies' colour (t).
package M8;

public final class o_2 {
    public int t;
}
