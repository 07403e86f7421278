package support;

import app.liveness.FaceSessionProvider;

/** Holds the face service session that person/group and liveness requests go through. */
public final class ConfigHolder {
    public FaceSessionProvider session;
}
