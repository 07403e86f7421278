package app.camera;

import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** The camera event channels' codec: the standard one, writing a state or size as the list of its fields and a mode as its index. */
public final class CameraEventCodec extends StandardMessageCodec {
    public static final CameraEventCodec INSTANCE = new CameraEventCodec();

    @Override
    protected void writeValue(ByteArrayOutputStream out, Object value) {
        if (value instanceof CameraState) {
            CameraState state = (CameraState) value;
            super.writeValue(out, Arrays.asList(state.previewSize, state.exposureMode, state.focusMode, state.exposurePointSupported, state.focusPointSupported));
        } else if (value instanceof PreviewSize) {
            super.writeValue(out, Arrays.asList(((PreviewSize) value).width, ((PreviewSize) value).height));
        } else if (value instanceof Enum) {
            super.writeValue(out, ((Enum<?>) value).ordinal());
        } else {
            super.writeValue(out, value);
        }
    }
}
