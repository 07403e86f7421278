// Stand-in for WindowManager's window metrics calculator.
package app.delegate;

public class SwitchDelegate {
    public SwitchDelegate(int kind) {
    }
}
