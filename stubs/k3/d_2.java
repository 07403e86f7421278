// Stand-in for Play services' Task completion listener (obfuscated name).
package k3;

public interface d_2 {
    void m(i_2 task);
}
