package app.settings;

import java.util.List;

/** A location settings check: the location requests to check and whether BLE is needed. */
public final class LocationSettingsRequest {
    public final List requests;
    public final boolean needBle;

    public LocationSettingsRequest(List requests, boolean needBle) {
        this.requests = requests;
        this.needBle = needBle;
    }

    /** As Play services' parcel has it (app.ipc2.MultiParcelCreator kind 1): the requests, always-show and BLE flags. */
    public LocationSettingsRequest(List requests, boolean alwaysShow, boolean needBle) {
        this(requests, needBle);
        this.alwaysShow = alwaysShow;
    }

    public boolean alwaysShow;
}
