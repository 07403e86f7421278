package util;

import com.ralnevio.common.http.RequestResponseData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.bridge3.JsonCallback;
import app.docreader.model.CaptureConfig;
import requests.GetRequest;
import uploads.PostRequest;

/** Shared state and small services of the document reader: scenarios, HTTP for the core, log helpers. */
public final class ChatAction {
    private ChatAction() {}

    /** Upper-case hex, e.g. {0x90, 0x00} gives "9000"; null gives "null". */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    /** Every scenario the core has reported since start. */
    public static List<CaptureConfig> cachedItems;
    /** The caller waiting for the Bluetooth/location permission result. */
    public static JsonCallback savedCallbackForPermissionResult;

    /** The scenario of that name the core reported, or null. */
    public static CaptureConfig findCaptureConfig(String name, Object unused) {
        if (cachedItems != null && name != null) {
            for (CaptureConfig config : cachedItems) {
                if (name.equals(config.name)) {
                    return config;
                }
            }
        }
        return null;
    }

    public static void onPermissionGranted(JsonCallback callback) {
        callback.send(Boolean.TRUE);
    }

    /** Sends the core's HTTP request; the answer carries the status code as command and the body as buffer. */
    public static RequestResponseData send(PostRequest request) {
        return send(request.url, "POST", request.headers, request.body);
    }

    public static RequestResponseData send(GetRequest request) {
        return send(request.url, "GET", request.headers, null);
    }

    public static RequestResponseData send(String url, String method, Map<String, String> headers, byte[] body) {
        RequestResponseData response = new RequestResponseData();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            response.command = connection.getResponseCode();
            InputStream in = response.command < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                in.close();
            }
            response.buffer = bytes.toByteArray();
        } catch (IOException e) {
            response.command = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
