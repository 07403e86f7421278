package app.liveness;

import app.config.ConfigProvider;
import app.delegate.CameraContext;
import app.operation.OperationResult;

/**
 * Forwards one operation result to the target as either a success or an error.
 */
public final class ResponseHandler implements ResultListener {
    public final int mode;
    public final ConfigProvider target;

    /**
     * The CameraContext is stored in a ConfigProvider field, so CameraContext must be a
     * ConfigProvider.
     */
    public ResponseHandler(CameraContext target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResult(OperationResult result) {
        // Every mode, including values outside 0 to 4, behaves the same way. Success reports null,
        // and failure reports result.getError().
        switch (this.mode) {
            case 0:
                if (!result.successful) {
                    this.target.reportError(result.getError());
                } else {
                    this.target.reportSuccess(null);
                }
                break;
            case 1:
                if (!result.successful) {
                    this.target.reportError(result.getError());
                } else {
                    this.target.reportSuccess(null);
                }
                break;
            case 2:
                if (result.successful) {
                    this.target.reportSuccess(null);
                } else {
                    this.target.reportError(result.getError());
                }
                break;
            case 3:
                if (result.successful) {
                    this.target.reportSuccess(null);
                } else {
                    this.target.reportError(result.getError());
                }
                break;
            case 4:
                if (!result.successful) {
                    this.target.reportError(result.getError());
                } else {
                    this.target.reportSuccess(null);
                }
                break;
            default:
                if (result.successful) {
                    this.target.reportSuccess(null);
                } else {
                    this.target.reportError(result.getError());
                }
                break;
        }
    }
}
