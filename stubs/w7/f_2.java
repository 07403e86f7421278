// Stand-in for a disk cache's lock (obfuscated w7.f_2).
package w7;

public final class f_2 {
}
