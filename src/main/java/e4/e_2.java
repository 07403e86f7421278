package e4;

/** The camera's result for an event sent to Dart (kind 21): the outcome is not used. */
public class e_2 implements t4.m_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    public void success() {
    }

    public void error(Throwable error) {
    }
}
