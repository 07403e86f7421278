// A library session's source.
package sessions;

public class SessionSource {
    public boolean isRetained() {
        return false;
    }
}
