/*
 * Refreshes the auth token of the InstallationManager passed in. run reads the stored record under
 * the shared class lock and, outside that lock, either fetches or refreshes a token. It then
 * writes the new record back under the lock, caches the id on status 4 and reports through
 * handleToken or handleError. The constructor always sets success to false, so a fetch happens
 * only when the manager's policy says the record needs one.
 */
package installations;

import android.text.TextUtils;

import common.ContinuationUtil;
import io.sentry.k1_2;

import java.io.IOException;
import java.util.Iterator;

/**
 * Refreshes the token held by an InstallationManager (Firebase Installations), once merged into the
 * reader's ResultDispatchRunnable as its taskType 1.
 */
public final class InstallationTokenRefresh implements Runnable {
    public final Object target;
    public final boolean success;

    public InstallationTokenRefresh(InstallationManager token) {
        super();
        this.target = token;
        this.success = false;
    }

    @Override
    public final void run() {
            InstallationManager manager = (InstallationManager)this.target;
            boolean forceRefresh = this.success;

            InstallationRecord result;
            Object lock = InstallationManager.lock;
            // The lock is held only around store access, not across the token call, so other
            // callers can read the store meanwhile.
            synchronized(lock) {
                manager.firebaseApp.ensureInit();
                k1_2 processLock = k1_2.d(manager.firebaseApp.applicationContext);
                try {
                    result = manager.store.read();
                } finally {
                    if (processLock != null) {
                        processLock.m();
                    }
                }
            }

            InstallationRecord result2;
            try {
                int status = result.status;
                // Records with status 5 or 3 always go to refreshAuthToken; any other status
                // fetches only when refresh is needed.
                if (status != 5 && status != 3) {
                    if (!forceRefresh && !manager.policy.needsRefresh(result)) {
                        return;
                    }

                    result2 = manager.fetchAuthToken(result);
                } else {
                    result2 = manager.refreshAuthToken(result);
                }
            } catch (InstallationException ex) {
                // On failure nothing is written back and no listener is told.
                manager.handleError(ex);
                return;
            }

            synchronized(lock) {
                manager.firebaseApp.ensureInit();
                k1_2 processLock = k1_2.d(manager.firebaseApp.applicationContext);
                try {
                    manager.store.write(result2);
                } finally {
                    if (processLock != null) {
                        processLock.m();
                    }
                }
            }

            String token;
            synchronized(manager) {
                // Listeners are consulted only when the returned record's fid differs from the one
                // read.
                if (manager.listeners.size() != 0 && !TextUtils.equals(result.fid, result2.fid)) {
                    Iterator referenceIterator = manager.listeners.iterator();
                    if (referenceIterator.hasNext()) {
                        ContinuationUtil.check(referenceIterator.next());
                        throw null;
                    }
                }
            }

            // Only status 4 updates cachedToken, under the manager's monitor like the listener
            // check.
            if (result2.status == 4) {
                token = result2.fid;
                synchronized (manager) {
                    manager.cachedToken = token;
                }
            }

            int newStatus = result2.status;
            // Status 5 reports an InstallationException, 1 or 2 an IOException asking for a retry,
            // and every other status goes to handleToken.
            if (newStatus == 5) {
                manager.handleError(new InstallationException());
            } else if (newStatus != 2 && newStatus != 1) {
                manager.handleToken(result2);
            } else {
                manager.handleError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
            }
    }
}
