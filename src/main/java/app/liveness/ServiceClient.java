/*
 * Base HTTP client for a service. request checks the INTERNET permission, sends the call through
 * HttpTransport, and returns a ResponseWrapper holding the body together with any FaceException.
 * parseResponse sorts the reply by status and body. Subclasses supply parseBody to find service
 * errors in a JSON body before parseError is tried.
 */
package app.liveness;

import android.content.Context;

import app.chat.ChatAction;

import app.customization.ApiConfig;
import app.facesdk.FaceSdkManager;
import app.http.HttpException;
import app.http.HttpConnection;
import json.JsonObject;
import app.http.HttpTransport;
import app.response.ResponseWrapper;

import io.sentry.config.a_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class ServiceClient extends FaceCoreBase {
    public final String baseUrl;
    public final ApiConfig client;
    public final HttpTransport transport;

    public ServiceClient(String baseUrl, ApiConfig client, HttpTransport transport) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.transport = transport;
    }

    public abstract FaceException parseBody(JsonObject response);

    public final ResponseWrapper request(String method, String url, Map params, byte[] data, boolean parseNullResponse) {
        Context context = ChatAction.getContext();
        // Without the permission no request is made, and the wrapper carries code 6.
        if (!a_2.t(context, "android.permission.INTERNET")) {
            return new ResponseWrapper(null, new FaceException(6, "Permission denied (missing INTERNET permission?)"));
        }
        int statusCode = 0;
        String response = null;
        FaceException exception = null;
        try {
            // Only GET, PUT and DELETE are matched exactly; any other method string, lowercase
            // ones included, is sent as POST.
            HttpConnection httpRequest =
                    method.equals("GET") ? new HttpConnection(url, "GET") :
                            method.equals("PUT") ? new HttpConnection(url, "PUT") :
                                    method.equals("DELETE") ? new HttpConnection(url, "DELETE") : new HttpConnection(url, "POST");
            HashMap<String, Object> result = HttpTransport.sendHttpRequest(httpRequest, params, data, this.client);
            // A transport result without statusCode counts as an HTTP failure and ends as a code 5
            // exception below.
            if (result.containsKey("statusCode")) {
                statusCode = (Integer) result.get("statusCode");
                response = (String) result.get("response");
                exception = parseResponse(statusCode, response, parseNullResponse);
            } else {
                throw new HttpException(new IOException("Invalid response"));
            }
        } catch (HttpException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
            FaceSdkManager.getInstance().logger.logInfo("Http error from URL: " + method + " " + url + " is " + e.getMessage());
            // Code 5 keeps the HttpException in e.
            FaceException httpError = new FaceException(5, e.getMessage());
            httpError.e = e;
            exception = httpError;
        } catch (Exception e2) {
            // Any other exception is only logged; the wrapper then holds whatever status, body and
            // exception were set before the throw, which may be none.
            FaceSdkManager.getInstance().logger.logErrorException(e2);
        }
        return new ResponseWrapper(response, exception, statusCode, 5);
    }

    public final FaceException parseResponse(int statusCode, String response, boolean parseNullResponse) {
        // An empty body fails with code 3 unless the status is 204: a 200 with "" gives code 3,
        // while a 204 with "" gives null.
        if ((response == null || response.isEmpty()) && statusCode != 204) {
            return new FaceException(3, "Empty service response");
        } else if (statusCode != 200 && statusCode != 201 && statusCode != 400) {
            return statusCode == 204 ? null : new FaceException(4, response);
        } else {
            // Bodies of 200, 201 and 400 are parsed as JSON, so a 400 is judged by its contents
            // rather than its status.
            JsonObject json = null;
            try {
                json = new JsonObject(response);
            } catch (Exception ex) {
                // A bad JSON body is code 1 only when parseNullResponse is true; otherwise json
                // stays null and the reply counts as success.
                if (parseNullResponse) {
                    FaceSdkManager.getInstance().logger.logInfoException(ex);
                    return new FaceException(1, ex.getMessage());
                }
            }

            if (json == null) {
                return null;
            } else {
                // The subclass check runs first. Only if it finds nothing does parseError get a
                // turn, and its exception becomes code 2 with the original kept in e.
                FaceException exception = parseBody(json);
                if (exception != null) {
                    return exception;
                } else {
                    Exception error = parseError(json);
                    if (error != null) {
                        FaceException exception2 = new FaceException(2, error.getMessage());
                        exception2.e = error;
                        return exception2;
                    } else {
                        return null;
                    }
                }
            }
        }
    }
}
