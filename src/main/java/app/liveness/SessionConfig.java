package app.liveness;

import json.JsonObject;
import app.settings.UploadSettings;

/**
 * Holds the session name, dimensions and rotation, plus the upload settings it was built from.
 */
public final class SessionConfig {
    public final String name;
    public final int width;
    public final int height;
    public final int rotation;
    public final JsonObject config;
    public final UploadSettings source;

    public SessionConfig(String name, int width, int height, UploadSettings source) {
        this.name = name;
        this.width = source.state;
        this.height = width;
        this.rotation = height;
        // The JSON config is taken from source.tag, not passed in separately.
        this.config = source.tag;
        this.source = source;
    }
}
