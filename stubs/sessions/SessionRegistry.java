// A library's registry of sessions (active, pending, by id).
package sessions;

public class SessionRegistry {
    public final java.util.HashSet activeSessions = new java.util.HashSet();
    public final java.util.HashSet pendingSessions = new java.util.HashSet();
    public final java.util.HashMap sessionsById = new java.util.HashMap();

    public void refresh(Session session) {
    }
}
