/*
 * Sends one request over an opened HttpConnection and returns its outcome. sendHttpRequest logs
 * the request, copies the caller's headers and then the config's JSON headers onto the connection,
 * writes the payload only for methods other than GET and DELETE, reads the body, then the status,
 * and disconnects. The result map holds statusCode (an Integer) and response (the body text).
 */
package app.http;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.callback.CallbackAdapter;
import app.customization.ApiConfig;
import app.facesdk.FaceSdkManager;
import app.imaging.LoggerBase;
import app.jsonfields.JsonFieldReader;
import json.JsonObject;

/**
 * The face service clients' HTTP transport (the roles app.media.AppUtils played for them: the
 * transport object, kind 23, a client session shares, and sendHttpRequest).
 */
public final class HttpTransport {
    public final int kind;

    public HttpTransport(int type) {
        this.kind = type;
    }

    public static HashMap sendHttpRequest(HttpConnection connection, Map headers, byte[] payload, ApiConfig config) throws HttpException {
        java.net.URL urlObj = connection.getConnection().getURL();
        String url = urlObj.toString();
        FaceSdkManager manager = FaceSdkManager.getInstance();
        LoggerBase logger = (LoggerBase) manager.logger;
        // Used only in the log line: true when no ApiConfig was passed.
        boolean isNullListener = false;
        if (config == null) {
            isNullListener = true;
        }
        String method = connection.getConnection().getRequestMethod();
        String payloadText = "null";
        // A null payload logs as the text null, a payload sent to a URL containing
        // /api/v2/liveness logs as an empty string, and any other payload is logged as decoded
        // text.
        if (payload != null) {
            boolean isLiveness = url.contains("/api/v2/liveness");
            if (!isLiveness) {
                payloadText = new String(payload);
            } else {
                payloadText = "";
            }
        }
        Object[] args = new Object[5];
        args[0] = method;
        args[1] = url;
        args[2] = headers;
        args[3] = isNullListener;
        args[4] = payloadText;
        logger.logInfo(String.format("Sending %s request to: %s, headers: %s, networkInterceptorListener is null: %s, \n payload: %s", args));
        // Caller headers are set only for a non-null, non-empty map; config headers follow, each
        // key and value handed to a CallbackAdapter over the connection.
        if (headers != null) {
            boolean empty = headers.isEmpty();
            if (!empty) {
                connection.setHeaders(headers);
            }
        }
        if (config != null) {
            JsonObject headersJson = config.headers;
            JsonFieldReader.forEachEntry(headersJson, new CallbackAdapter(12, connection));
        }
        String requestMethod = connection.getConnection().getRequestMethod();
        // True for GET; GET and DELETE only read the response, and every other method writes the
        // payload first and reads through readResponse.
        boolean hasPayload = Objects.equals(requestMethod, "GET");
        String body;
        if (!hasPayload) {
            String deleteMethod = connection.getConnection().getRequestMethod();
            boolean isDelete = Objects.equals(deleteMethod, "DELETE");
            if (!isDelete) {
                connection.writeBody(payload);
                body = HttpConnection.readResponse(connection);
            } else {
                byte[] echo;
                echo = connection.readBytes();
                body = new String(echo, 0, echo.length);
            }
        } else {
            byte[] getPayload;
            getPayload = connection.readBytes();
            body = new String(getPayload, 0, getPayload.length);
        }
        // The status is read after the body and the connection is closed before the map is built.
        int status = connection.getResponseCode();
        FaceSdkManager statusManager = FaceSdkManager.getInstance();
        statusManager.logger.logInfo("Response from URL: " + url + " is code: " + status + " json: " + body);
        connection.getConnection().disconnect();
        HashMap result = new HashMap();
        Integer statusObj = Integer.valueOf(status);
        result.put("statusCode", statusObj);
        result.put("response", body);
        return result;
    }
}
