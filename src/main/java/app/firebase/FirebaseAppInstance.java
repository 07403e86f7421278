/*
 * Keeps a process-wide registry of named app instances, keyed by the trimmed name and guarded by
 * lock. create registers a new app and rejects a name that is already taken, and get looks one up
 * or throws an exception that lists the names that exist. Each app stores its data-collection
 * setting in its own SharedPreferences file, named after its name and application id. delete marks
 * an app deleted only once and removes it from the registry; after that, checkNotDeleted makes the
 * guarded methods throw.
 */
package app.firebase;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.lifecycle.AppStateTracker;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** A named app made from options; the apps live in one registry guarded by lock. */
public final class FirebaseAppInstance {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final String DATA_COLLECTION_KEY = "firebase_data_collection_default_enabled";
    public static final Object lock = new Object();
    /**
     * A plain HashMap, but every read and write in this class happens inside synchronized(lock).
     */
    public static final Map<String, FirebaseAppInstance> instances = new HashMap<>();

    public final Context applicationContext;
    public final String name;
    public final FirebaseOptions options;
    /** Automatic resource management. */
    public final AtomicBoolean enabledFlag = new AtomicBoolean(false);
    /**
     * Flips from false to true at most once, in delete.
     */
    private final AtomicBoolean deleted = new AtomicBoolean();
    /** Whether background state was last applied to the app's components. */
    public final AtomicBoolean collectionApplied = new AtomicBoolean();

    private FirebaseAppInstance(Context applicationContext, String name, FirebaseOptions options) {
        this.applicationContext = applicationContext;
        this.name = name;
        this.options = options;
    }

    public static FirebaseAppInstance create(FirebaseOptions options, Context context, String name) {
        // Names are trimmed, so " main " and "main" refer to the same entry.
        String normalized = name.trim();
        // Falls back to the given context when it has no application context.
        Context applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (applicationContext instanceof Application) {
            // The state tracker is initialized before registration and outside the lock, so this
            // happens even when the name turns out to be taken.
            AppStateTracker.initialize((Application) applicationContext);
        }
        synchronized (lock) {
            // Registering a name a second time throws, and the earlier app stays registered.
            if (instances.containsKey(normalized)) {
                throw new IllegalStateException("FirebaseApp name " + normalized + " already exists!");
            }
            FirebaseAppInstance app = new FirebaseAppInstance(applicationContext, normalized, options);
            instances.put(normalized, app);
            return app;
        }
    }

    public static FirebaseAppInstance get(String name) {
        synchronized (lock) {
            FirebaseAppInstance app = instances.get(name.trim());
            if (app == null) {
                // The lookup uses the trimmed name, but the message shows the name as it was
                // passed.
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. Available app names: "
                        + String.join(", ", instances.keySet()));
            }
            return app;
        }
    }

    public static FirebaseAppInstance getInstance(String name) {
        return get(name);
    }

    public void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void ensureInit() {
        checkNotDeleted();
    }

    public String getPersistenceKey() {
        // The name, a "+", and the application id; two apps with the same name but different ids
        // get separate preference files.
        return name + "+" + options.applicationId;
    }

    private SharedPreferences preferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return applicationContext.getSharedPreferences("com.google.firebase.common.prefs:" + getPersistenceKey(), Context.MODE_PRIVATE);
    }

    /** A null value clears the stored choice, so the default (enabled) applies again. */
    public void setDataCollectionDefaultEnabled(Boolean enabled) {
        checkNotDeleted();
        if (enabled == null) {
            preferences().edit().remove(DATA_COLLECTION_KEY).apply();
        } else {
            preferences().edit().putBoolean(DATA_COLLECTION_KEY, enabled).apply();
        }
    }

    public boolean isDataCollectionDefaultEnabled() {
        checkNotDeleted();
        // Returns true when no choice has been stored or after it was cleared with null.
        return preferences().getBoolean(DATA_COLLECTION_KEY, true);
    }

    /** Applies the background state to the app's components. */
    public void applyCollection(boolean background) {
        // Only records the flag; nothing else is changed here.
        collectionApplied.set(background);
    }

    public void delete() {
        // compareAndSet makes a second delete do nothing; the stored name is already trimmed, so
        // it matches the registry key.
        if (deleted.compareAndSet(false, true)) {
            synchronized (lock) {
                instances.remove(name);
            }
        }
    }
}
