/*
 * Sends JSON POST requests to a base address and turns the reply into either an error or scan
 * results. The same base string also serves as a listener key, an Intent extra key and a text to
 * match. post builds the URL and headers, sendRequest does the network exchange and logging, and
 * validateResponse with parseError decide from the status code and JSON body whether the call
 * failed.
 */
package net.ellazo.client;

import app.bridge3.AnalyticsTracker;

import app.imaging.LoggerBase;

import callbacks.ResultCallback;

import core.AppContextHolder;

import errors.RequestError;

import events.EventSink;
import events.StreamHandler;

import http.CopyOperation;
import http.WebRequest;
import http.WebRequestException;

import json.JsonObject;

import net.ralmero.socket.HostEntry;

import android.content.Intent;
import android.text.TextUtils;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import com.ralnevio.documentreader.api.DocumentReaderCore;

import text.ComposingInfo;
import text.MatchCallback;

import app.docreader.model.ScanResults;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class ApiClient implements StreamHandler, MatchCallback {
    /**
     * Only the value 5 changes behaviour here, in toString; the HostEntry constructor sets 3.
     */
    public final int kind;
    /**
     * Used as the URL prefix in post, the key in onListen and the Intent extras, and the text
     * handleMatch compares against.
     */
    public final String baseUrl;

    public ApiClient(String baseUrl, int kind) {
        this.kind = kind;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        // Stores the sink in the static AnalyticsTracker.listeners under baseUrl, so clients with
        // equal baseUrl share one key.
        AnalyticsTracker.listeners.put(this.baseUrl, events);
    }

    @Override
    public void release() {
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                // For example, kind 5 with baseUrl abc prints <abc>; any other kind falls back to
                // Object's identity string.
                return "<" + this.baseUrl + '>';
            default:
                return super.toString();
        }
    }

    @Override
    public final Object unwrap() {
        return this;
    }

    /**
     * Returns null when the code field reads 0; otherwise the message is msg if present, else the
     * whole JSON text. {"code":7,"msg":"bad"} gives bad, while {"code":7} gives the serialized
     * object.
     */
    public RequestError parseError(JsonObject json) {
        RequestError error;
        if (json.optInt(0, "code") != 0) {
            String message = json.toString();
            if (json.map.containsKey("msg")) {
                message = json.optString("msg", "");
            }
            error = new RequestError(message);
        } else {
            error = null;
        }
        return error;
    }

    /**
     * A null result means success; a found error is copied into a new RequestError carrying only
     * its message.
     */
    public RequestError validateResponse(int respCode, String jsonString) {
        RequestError mpdeErr = null;
        RequestError error;
        // A null or empty body is an error even with status 200, and gets the no-argument
        // RequestError.
        if (jsonString != null && !jsonString.isEmpty()) {
            JsonObject json;
            try {
                json = new JsonObject(jsonString);
            } catch (Exception e) {
                // Malformed JSON is logged and reported with the parser's message, whatever the
                // status code.
                DocumentReaderCore.getInstance().logger.logInfoException(e);
                return new RequestError(e.getMessage());
            }
            // For 200 and 400 the body decides, so 400 with {"code":0} counts as success.
            if (respCode == 200 || respCode == 400) {
                RequestError parsedErr = parseError(json);
                if (parsedErr != null) {
                    mpdeErr = new RequestError(parsedErr.getMessage());
                }
                return mpdeErr;
            }
            // Any other status is an error; with no nonzero code, as in 500 with {"code":0}, the
            // raw body becomes the message.
            RequestError parsedErr = parseError(json);

            if (parsedErr != null) {
                error = new RequestError(parsedErr.getMessage());
            } else {
                error = new RequestError(jsonString);
            }
        } else {
            error = new RequestError();
        }
        return error;
    }

    /**
     * Failures raised as WebRequestException come back inside the returned pair instead of being
     * thrown.
     */
    public ResponsePair sendRequest(String url, HashMap<String,
            String> hashMap, String body) {
        boolean permitted = io.sentry.config.a_2.t(AppContextHolder.getContext(), "android.permission.INTERNET");
        String responseStr = null;
        // When this check fails no connection is opened and the response text stays null.
        if (!permitted) {
            return new ResponsePair(null, 10, new RequestError("Permission denied (missing INTERNET permission?)"));
        }
        RequestError wrapperErr;
        try {
            WebRequest httpsURLConnection = new WebRequest(url, "POST");
            DocumentReaderCore.getInstance().logger.logInfo("networkInterceptorListener is null: true");
            if (!hashMap.isEmpty()) {
                httpsURLConnection.setHeaders(hashMap);
            }
            // The body goes out as UTF-8 bytes, matching the charset that post declares in
            // Content-Type.
            InputStream is = new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
            try {
                httpsURLConnection.openOutput();
                new CopyOperation(httpsURLConnection, is, is, httpsURLConnection.output).call();
            } catch (IOException e) {
                throw new WebRequestException(e);
            }
            responseStr = WebRequest.readBody(httpsURLConnection);
            int code = httpsURLConnection.responseCode();
            DocumentReaderCore.getInstance().logger.logInfo("Response from URL: " + url + " is code: " + code + " json: " + responseStr);
            httpsURLConnection.getConnection().disconnect();
            wrapperErr = validateResponse(code, responseStr);
        } catch (WebRequestException requestException) {
            LoggerBase logger = (LoggerBase) DocumentReaderCore.getInstance().logger;

            StringBuilder builder = new StringBuilder();
            builder.append("Http error from URL: ");
            builder.append(url);
            builder.append(" is ");
            builder.append(requestException.getMessage());

            logger.logInfo(builder.toString());

            // responseStr is still null here if the failure came before the body was read.
            wrapperErr = new RequestError(requestException.getMessage());
        }
        return new ResponsePair(responseStr, 10, wrapperErr);
    }

    /**
     * Returns an empty string instead of null when the extra is absent; setExtraValue writes the
     * same key, so the two act as one string property stored in the Intent.
     */
    public String getExtraValue(Intent thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        String stringExtra = thisRef.getStringExtra(this.baseUrl);
        if (stringExtra == null) {
            stringExtra = "";
        }
        return stringExtra;
    }

    /**
     * Runs on the calling thread, blocking through sendRequest before calling the callback once.
     */
    public void post(String param, ResultCallback callback) {
        LoggerBase logger = (LoggerBase) DocumentReaderCore.getInstance().logger;
        logger.logInfo("Start request");
        long currentTimeMillis = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        hashMap.put("Content-Type", "application/json; utf-8");
        String responseStr;
        ResponsePair pair = sendRequest(this.baseUrl + "/api/process", hashMap, param);
        RequestError requestError = (RequestError) pair.i;
        // Every request error is mapped to ErrorInfo code 303 with the same message.
        errors.ErrorInfo errInfo = (requestError == null) ? null : new errors.ErrorInfo(303, requestError.getMessage());
        responseStr = (String) pair.j;
        // Results are built from the response text whether or not an error was found.
        ScanResults results = ScanResults.fromJson(responseStr);

        StringBuilder message = new StringBuilder();
        message.append("Finish request in: ");
        message.append(System.currentTimeMillis() - currentTimeMillis);
        message.append(" ms");
        logger.logInfo(message.toString());

        // Status 0 means success and 4 an error; the parsed results are passed in both cases.
        callback.onResult(errInfo == null ? 0 : 4, results, errInfo);
    }

    public final void setExtraValue(Intent thisRef, KProperty property,
                                    String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        thisRef.putExtra(this.baseUrl, value);
    }

    @Override
    public final boolean handleMatch(CharSequence source, int start, int end,
                                     ComposingInfo info) {
        // Only an exact match of the span with baseUrl changes the flags and returns false.
        if (TextUtils.equals(source.subSequence(start, end), this.baseUrl)) {
            // Keeps the two low flag bits and sets bit 2 for the matched span.
            info.flags = info.flags & 3 | 4;
            return false;
        }
        return true;
    }

    /**
     * The resulting client has kind 3, so toString uses the default form.
     */
    public ApiClient(HostEntry entry) {
        this.kind = 3;
        String host = entry.host;
        this.baseUrl = host;
    }
}
