// Stand-in for a library's value supplier (obfuscated name).
package O3;

public interface B_2 {
    Object k();
}
