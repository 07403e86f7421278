// Stand-in for Play services' parcel helper under its obfuscated name.
package X2;

public final class a_2 {
    public static Object a;
}
