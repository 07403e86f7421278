// Stand-in for the UI engine's standard binary codec: a typed value encoding of its own (no Dart reads it).
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeValue(bytes, message);
        return toBuffer(bytes);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads big-endian and does not check for leftover bytes; the engine's codec reads in
        // native order and throws "Message corrupted" when bytes remain.
        message.order(java.nio.ByteOrder.BIG_ENDIAN);
        return readValue(message);
    }

    static ByteBuffer toBuffer(ByteArrayOutputStream bytes) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.size());
        buffer.put(bytes.toByteArray());
        buffer.flip();
        return buffer;
    }

    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        DataOutputStream out = new DataOutputStream(stream);
        try {
            if (value == null) {
                out.writeByte(0);
            } else if (value instanceof Boolean) {
                out.writeByte((Boolean) value ? 1 : 2);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                out.writeByte(3);
                out.writeInt(((Number) value).intValue());
            } else if (value instanceof Long) {
                out.writeByte(4);
                out.writeLong((Long) value);
            } else if (value instanceof Number) {
                out.writeByte(6);
                out.writeDouble(((Number) value).doubleValue());
            } else if (value instanceof CharSequence) {
                out.writeByte(7);
                writeBytes(out, value.toString().getBytes(StandardCharsets.UTF_8));
            } else if (value instanceof byte[]) {
                out.writeByte(8);
                writeBytes(out, (byte[]) value);
            } else if (value instanceof List) {
                out.writeByte(12);
                out.writeInt(((List<?>) value).size());
                for (Object item : (List<?>) value) {
                    writeValue(stream, item);
                }
            } else if (value instanceof Map) {
                out.writeByte(13);
                out.writeInt(((Map<?, ?>) value).size());
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    writeValue(stream, entry.getKey());
                    writeValue(stream, entry.getValue());
                }
            } else {
                // Arrays of int, long, float and double reach this exception here; the engine's
                // codec has type codes for them.
                throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        // A fixed four-byte length here; the engine's codec writes sizes in a variable-length form
        // and also pads before doubles.
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }

    protected Object readValue(ByteBuffer buffer) {
        byte type = buffer.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 12: {
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = buffer.getInt();
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
