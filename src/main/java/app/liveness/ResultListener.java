/*
 * Callback interface through which an ApiResult is handed to a listener.
 */
package app.liveness;

import app.response.ApiResult;

public interface ResultListener {
    void onResult(ApiResult result);
}
