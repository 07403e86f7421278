package app.liveness;

import app.results.ResultData;

/**
 * Callback that hands a ResultData back to the caller.
 */
public interface ResultListener {
    void onResult(ResultData result);
}
