// Stand-in for the UI engine's standard method codec, over StandardMessageCodec's value encoding.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);
    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    private ByteBuffer encode(Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (Object value : values) {
            messageCodec.writeValue(bytes, value);
        }
        return StandardMessageCodec.toBuffer(bytes);
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        return encode(call.method, call.arguments);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer call) {
        call.order(ByteOrder.BIG_ENDIAN);
        Object method = messageCodec.readValue(call);
        Object arguments = messageCodec.readValue(call);
        if (method instanceof String && !call.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // Flags with an encoded Boolean; the engine's codec writes a raw leading byte, 0 for
        // success and 1 for error.
        return encode(Boolean.TRUE, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(Boolean.FALSE, code, message, details);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.BIG_ENDIAN);
        // Any other flag is read as an error; the engine's codec rejects unknown flags as
        // corrupted.
        if (Boolean.TRUE.equals(messageCodec.readValue(envelope))) {
            return messageCodec.readValue(envelope);
        }
        Object code = messageCodec.readValue(envelope);
        Object message = messageCodec.readValue(envelope);
        throw new FlutterException((String) code, (String) message, messageCodec.readValue(envelope));
    }
}
