package app.ipc2;

import app.api.ApiResponse;

/** The response to a location settings check; its result is a SettingsWrapper. */
public final class Session extends ApiResponse {
    public Session(SettingsWrapper result) {
        super(result);
    }
}
