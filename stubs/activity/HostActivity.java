// appcompat's activity: registers the back-press dispatcher with the back invoker.
package activity;

public class HostActivity extends android.app.Activity {
    public static void addObserverForBackInvoker(HostActivity activity, BackPressDispatcher dispatcher) {
    }
}
