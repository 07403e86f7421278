// Stand-in for the material bottom sheet dialog (obfuscated u3.e_2).
package u3;

public class e_2 {
    public void dismiss() {
    }
}
