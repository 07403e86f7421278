/*
 * Holds the seven option strings an app is created with. fromResource looks each one up by
 * resource name in the app's package, and any string that is not found becomes null. Only the
 * application id is required.
 */
package app.firebase;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/** The options an app is created with; fromResource reads them from the app's string resources. */
public final class FirebaseOptions {
    public final String applicationId;
    public final String apiKey;
    public final String databaseUrl;
    public final String gaTrackingId;
    public final String gcmSenderId;
    public final String storageBucket;
    public final String projectId;

    public FirebaseOptions(String applicationId, String apiKey, String databaseUrl, String gaTrackingId,
            String gcmSenderId, String storageBucket, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.gaTrackingId = gaTrackingId;
        this.gcmSenderId = gcmSenderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }

    /** Null when the resources hold no application id. */
    public static FirebaseOptions fromResource(Context context) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        String applicationId = string(resources, packageName, "google_app_id");
        // A missing or empty application id yields no options at all, while the other six values
        // may simply be null.
        if (TextUtils.isEmpty(applicationId)) {
            return null;
        }
        return new FirebaseOptions(applicationId, string(resources, packageName, "google_api_key"),
                string(resources, packageName, "firebase_database_url"), string(resources, packageName, "ga_trackingId"),
                string(resources, packageName, "gcm_defaultSenderId"), string(resources, packageName, "google_storage_bucket"),
                string(resources, packageName, "project_id"));
    }

    private static String string(Resources resources, String packageName, String name) {
        int id = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 for an unknown name, and this maps that to null instead of
        // calling getString, which would throw for an id of 0.
        return id == 0 ? null : resources.getString(id);
    }
}
