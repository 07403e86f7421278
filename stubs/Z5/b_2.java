// Stand-in for the UI engine's Dart executor under its obfuscated name; DartExecutor extends it.
package Z5;

public abstract class b_2 implements h6.f_2 {
}
