package B1;

/**
 * The camera plug-in's permissions holder (kind 0); h is true while a camera permission request is
 * under way.
 */
public class m_2 {
    public final int kind;
    public boolean h;

    public m_2(int kind) {
        this.kind = kind;
    }
}
