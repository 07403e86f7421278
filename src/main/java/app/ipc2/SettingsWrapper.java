package app.ipc2;

import app.api.ApiResult;

/** The result of a location settings check: the providers' states. */
public final class SettingsWrapper implements ApiResult {
    public final FlagSet states;

    public SettingsWrapper(FlagSet states) {
        this.states = states;
    }
}
