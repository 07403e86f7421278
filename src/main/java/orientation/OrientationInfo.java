package orientation;

/** Head orientation of one face in the core's debug output. */
public final class OrientationInfo {
    public final int kind;

    public OrientationInfo(int kind) {
        this.kind = kind;
    }
}
