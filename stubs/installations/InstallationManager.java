// Stand-in for Firebase Installations' installation manager: the members its token refresh uses.
package installations;

import app.firebase.FirebaseAppInstance;

import java.util.ArrayList;
import java.util.List;

public class InstallationManager {
    public static final Object lock = new Object();
    public FirebaseAppInstance firebaseApp;
    public Store store;
    public Policy policy;
    public final List listeners = new ArrayList();
    public String cachedToken;

    public InstallationRecord fetchAuthToken(InstallationRecord record) throws InstallationException {
        throw new UnsupportedOperationException();
    }

    public InstallationRecord refreshAuthToken(InstallationRecord record) throws InstallationException {
        throw new UnsupportedOperationException();
    }

    public void handleError(Exception error) {
    }

    public void handleToken(InstallationRecord record) {
    }

    /** The persisted installation entry. */
    public interface Store {
        InstallationRecord read();

        void write(InstallationRecord record);
    }

    /** Whether an entry's auth token needs refreshing. */
    public interface Policy {
        boolean needsRefresh(InstallationRecord record);
    }
}
