// Stand-in for the UI engine's JSON method codec: {"method","args"} calls, [result] and [code,message,details] envelopes.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;

public final class JSONMethodCodec implements MethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        JSONObject map = new JSONObject();
        try {
            map.put("method", call.method);
            map.put("args", JSONObject.wrap(call.arguments));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return JSONMessageCodec.INSTANCE.encodeMessage(map);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object json = JSONMessageCodec.INSTANCE.decodeMessage(message);
        if (json instanceof JSONObject) {
            JSONObject map = (JSONObject) json;
            Object args = map.opt("args");
            // A missing method gives an empty name here; the engine's codec throws
            // IllegalArgumentException.
            return new MethodCall(map.optString("method"), args == JSONObject.NULL ? null : args);
        }
        throw new IllegalArgumentException("Invalid method call: " + json);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return JSONMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return JSONMessageCodec.INSTANCE.encodeMessage(new JSONArray(Arrays.asList(code, message, JSONObject.wrap(details))));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        JSONArray array = (JSONArray) JSONMessageCodec.INSTANCE.decodeMessage(envelope);
        if (array.length() == 1) {
            // Returns JSONObject.NULL for a null result, where the engine's codec gives null.
            return array.opt(0);
        }
        throw new FlutterException(array.optString(0), array.optString(1), array.opt(2));
    }
}
