/*
 * Copies the options map the Dart side sends into eight string fields, one cast per key.
 * FirebaseCorePlugin builds one for each initializeApp call and hands it to the init task.
 */
package app.bridge;

import java.util.Map;

/** The options of an app to initialize, as the Dart side sends them. */
public final class ExecutorTask {
    public final String apiKey;
    public final String applicationId;
    public final String messagingSenderId;
    public final String projectId;
    public final String authDomain;
    public final String databaseUrl;
    public final String storageBucket;
    public final String trackingId;

    public ExecutorTask(Map<?, ?> map) {
        apiKey = (String) map.get("apiKey");
        // Two keys differ from the field names: "appId" and "databaseURL". A missing key leaves
        // its field null, and a non-String value throws ClassCastException here.
        applicationId = (String) map.get("appId");
        messagingSenderId = (String) map.get("messagingSenderId");
        projectId = (String) map.get("projectId");
        authDomain = (String) map.get("authDomain");
        databaseUrl = (String) map.get("databaseURL");
        storageBucket = (String) map.get("storageBucket");
        trackingId = (String) map.get("trackingId");
    }
}
