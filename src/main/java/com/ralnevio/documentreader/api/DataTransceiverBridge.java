/*
 * Bridges the reader core and its transceiver. send copies a request object's public fields by
 * name into a RequestResponseData, passes it to the host transceiver, and copies the reply into a
 * new RequestResponse. dispatchResult stores each non-null argument on the DocumentReaderCore
 * singleton and turns the params' error code into an ErrorInfo code. It reports through the host
 * core's pending init callback and then clears that callback.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.core.RequestResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.bridge3.ResultCallbackHandler;
import info.CoreInfo;
import errors.ErrorInfo;
import app.imaging.AppLog;

/**
 * Adapts the core's transceiver and callback interfaces. The type of host depends on the method
 * used: a transceiver for send, the reader core for dispatchResult. (The crop activity's role is
 * CropCompletionCallback.)
 */
public final class DataTransceiverBridge implements CoreWrapper$DataTransceiverWrapper {
    /**
     * Cast at each use, so calling a method with the other kind of host throws ClassCastException.
     */
    public final Object host;

    public DataTransceiverBridge(Object transceiver) {
        host = transceiver;
    }

    // Copies the public fields between the wrapper types and the core's request/response types by reflection.
    @Override
    public Object send(Object request) {
        RequestResponseData requestData = new RequestResponseData();
        Field[] fields = request.getClass().getFields();
        int length = fields.length;

        for(int i = 0; i < length; ++i) {
            Field field = fields[i];
            // Only fields that are neither final nor static are copied; a name with no public
            // match on RequestResponseData, or an access failure, is logged and skipped, leaving
            // that field at its default.
            if (!Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                try {
                    Field dataField = RequestResponseData.class.getField(field.getName());
                    dataField.set(requestData, field.get(request));
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    AppLog.logException(e);
                }
            }
        }

        RequestResponseData response = ((CoreWrapper$DataTransceiver)this.host).send(requestData);
        Object result = null;

        try {
            // Needs an accessible no-arg constructor; if creation fails, the error is logged and
            // send returns null.
            result = RequestResponse.class.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            AppLog.logException(e);
        }

        if (result != null) {
            Field[] responseFields = response.getClass().getFields();
            int responseLen = responseFields.length;

            for(int i = 0; i < responseLen; ++i) {
                Field field = responseFields[i];
                // getFields returns only public members, so this keeps every public non-final
                // field, static ones included; unmatched names are logged and skipped.
                if (!Modifier.isFinal(field.getModifiers()) && !Modifier.isPrivate(field.getModifiers())) {
                    try {
                        Field dataField = RequestResponse.class.getField(field.getName());
                        dataField.set(result, field.get(response));
                    } catch (IllegalAccessException | NoSuchFieldException e) {
                        AppLog.logException(e);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Null arguments keep earlier singleton values, but null params also give status -1 and the
     * message "unknown", which the default case reports as error 1.
     */
    public void dispatchResult(ConversationsLoadState state, LicenseStatus params, CoreInfo dataCallback) {
        if (state != null) {
            DocumentReaderCore.getInstance().state = state;
        }
        if (params != null) {
            DocumentReaderCore.getInstance().processParams = params;
        }
        if (dataCallback != null) {
            DocumentReaderCore.getInstance().dataCallback = dataCallback;
        }
        int status = params != null ? params.errorCode : -1;
        String errorMsg = params != null ? params.message : "unknown";
        DocumentReaderCore core = (DocumentReaderCore) host;
        ResultCallbackHandler hostCallback = core.initCallback;
        switch (status) {
            // Code 0 counts as success only if the core now reports initialized. Example: with the
            // native core loaded and params.status true, this reports (true, null); otherwise it
            // reports error 1.
            case 0: {
                boolean initialized = DocumentReaderCore.getInstance().isInitialized();
                hostCallback.onPermissionResult(initialized, initialized ? null : new ErrorInfo(1, errorMsg));
                break;
            }
            // Codes 1 to 7 become 13 to 19, and 10 and 11 become 22 and 23, always 12 higher; 8, 9
            // and any other code fall to the default error 1.
            case 1:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(13, errorMsg));
                break;
            case 2:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(14, errorMsg));
                break;
            case 3:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(15, errorMsg));
                break;
            case 4:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(16, errorMsg));
                break;
            case 5:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(17, errorMsg));
                break;
            case 6:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(18, errorMsg));
                break;
            case 7:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(19, errorMsg));
                break;
            case 10:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(22, errorMsg));
                break;
            case 11:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(23, errorMsg));
                break;
            default:
                hostCallback.onPermissionResult(DocumentReaderCore.getInstance().isInitialized(), new ErrorInfo(1, errorMsg));
                break;
        }
        // Cleared after reporting, so the next initializeWithCallback starts new work instead of
        // chaining onto this finished request.
        core.initCallback = null;
    }
}
