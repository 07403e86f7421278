/*
 * Turns a liveness CompletionResult into a JsonObject of its status, tag and transaction id,
 * adding an error object when an exception is set; a null result gives null.
 */
package app.customization;

import face.errors.FaceCaptureException;
import json.JsonObject;
import results.CompletionResult;

/** Liveness outcomes as JSON for the app. */
public final class ResultConverter {
    private ResultConverter() {
    }

    public static JsonObject toJson(CompletionResult result) {
        if (result == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.put(result.status, "liveness");
        json.put(result.tag, "tag");
        json.put(result.transactionId, "transactionId");
        if (result.exception != null) {
            FaceCaptureException error = (FaceCaptureException) result.exception;
            JsonObject errorJson = new JsonObject();
            // The exception is cast to FaceCaptureException; its code is the errorType's ordinal,
            // so codes follow the enum's declaration order.
            errorJson.put(error.errorType.ordinal(), "code");
            errorJson.put(error.getMessage(), "message");
            json.put(errorJson, "error");
        }
        return json;
    }
}
