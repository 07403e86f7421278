// Stand-in for Firebase messaging's pending result holder (obfuscated name): its task (b).
package n4;

public class E_2 {
    public final k3.p_2 b = new k3.p_2();
}
