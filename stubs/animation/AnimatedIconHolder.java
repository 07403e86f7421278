// Stand-in for a bundled library's animated icon (start its animation).
package animation;

public class AnimatedIconHolder {
    public void start() {
    }
}
