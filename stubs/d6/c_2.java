// Stand-in for the UI engine's plug-in interface under its obfuscated name.
package d6;

public interface c_2 {
    void onAttachedToEngine(b_2 binding);

    void onDetachedFromEngine(b_2 binding);
}
