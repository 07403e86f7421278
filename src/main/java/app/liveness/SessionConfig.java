package app.liveness;

import json.JsonObject;
import app.settings.UploadSettings;

/**
 * Holds the session name, liveness type, screen orientation and battery level, plus the upload
 * settings it was built from.
 */
public final class SessionConfig {
    public final String name;
    public final int livenessType;
    public final int orientation;
    public final int batteryLevel;
    public final JsonObject config;
    public final UploadSettings source;

    public SessionConfig(String name, int orientation, int batteryLevel, UploadSettings source) {
        this.name = name;
        this.livenessType = source.state;
        this.orientation = orientation;
        this.batteryLevel = batteryLevel;
        // The JSON config is taken from source.tag, not passed in separately.
        this.config = source.tag;
        this.source = source;
    }
}
