/*
 * Forwards an ApiResult to a ConfigProvider: success calls reportSuccess with null, and failure
 * calls reportError with the result's error. mode only picks a switch case, and every case,
 * default included, does the same thing, so any int gives the same result.
 */
package app.liveness;

import app.config.ConfigProvider;
import app.response.ApiResult;

public final class ResponseHandler implements ResultListener {
    public final int mode;
    public final ConfigProvider target;

    public ResponseHandler(ConfigProvider target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResult(ApiResult result) {
        // For example, mode 7 with success false falls to default and calls
        // reportError(result.getError()); mode 0 with success true calls reportSuccess(null).
        switch (this.mode) {
            case 0:
                if (!result.success) {
                    this.target.reportError(result.getError());
                } else {
                    this.target.reportSuccess(null);
                }
                break;
            case 1:
                if (!result.success) {
                    this.target.reportError(result.getError());
                } else {
                    this.target.reportSuccess(null);
                }
                break;
            case 2:
                if (result.success) {
                    this.target.reportSuccess(null);
                } else {
                    this.target.reportError(result.getError());
                }
                break;
            case 3:
                if (result.success) {
                    this.target.reportSuccess(null);
                } else {
                    this.target.reportError(result.getError());
                }
                break;
            case 4:
                if (!result.success) {
                    this.target.reportError(result.getError());
                } else {
                    this.target.reportSuccess(null);
                }
                break;
            default:
                if (result.success) {
                    this.target.reportSuccess(null);
                } else {
                    this.target.reportError(result.getError());
                }
                break;
        }
    }
}
