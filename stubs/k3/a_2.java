// Stand-in for Play services' Task continuation (obfuscated name): maps a completed task to a value.
package k3;

public interface a_2 {
    Object d(i_2 task) throws Exception;
}
