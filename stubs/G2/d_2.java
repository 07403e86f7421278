// Stand-in for a Play services client under its obfuscated name.
package G2;

public class d_2 extends com.google.android.gms.common.internal.a_2 {
}
