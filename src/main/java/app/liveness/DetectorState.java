/*
 * Session flags shared by FaceDetector and DetectorTask. update overwrites aborted (converted
 * status 5) and finished (status 1 or 3) from each core response, and ignores a null response.
 */
package app.liveness;

import app.response.ResponseWrapper;

public final class DetectorState {
    public boolean started;
    public boolean finished;
    public boolean aborted;
    public boolean active;

    public final void update(ResponseWrapper responseWrapper) {
        if (responseWrapper == null) {
            return;
        }
        int status = FaceCoreBase.convertStatus(responseWrapper.status);
        this.aborted = status == 5;
        this.finished = status == 1 || status == 3;
    }
}
