// A thread factory's settings (priority, StrictMode policy).
package executors;

public class ThreadConfig {
    public int priority;
    public android.os.StrictMode.ThreadPolicy threadPolicy;
}
