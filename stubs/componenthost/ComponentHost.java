// Stand-in for a bundled library's component host (refresh it).
package componenthost;

public class ComponentHost {
    public static void refresh(ComponentHost host) {
    }
}
