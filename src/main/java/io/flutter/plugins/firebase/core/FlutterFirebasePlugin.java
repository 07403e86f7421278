package io.flutter.plugins.firebase.core;

import app.firebase.FirebaseAppInstance;
import app.tasks.Outcome;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A Firebase plug-in that the core plug-in asks for constants per app and tells of a re-initialization. */
public interface FlutterFirebasePlugin {
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    Outcome getPluginConstantsForFirebaseApp(FirebaseAppInstance app);

    Outcome didReinitializeFirebaseCore();
}
