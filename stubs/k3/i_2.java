// Stand-in for Play services' Task (obfuscated name).
package k3;

public abstract class i_2 {
}
