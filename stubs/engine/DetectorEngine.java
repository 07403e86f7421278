// Stand-in for Play services vision's native detector holder: keeps whether the detector is open.
package engine;

public class DetectorEngine {
    private Object handle = new Object();

    public Object getHandle() {
        return handle;
    }

    public void release() {
        handle = null;
    }
}
