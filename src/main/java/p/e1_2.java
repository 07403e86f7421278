package p;

import android.app.Activity;
import app.bridge.CallbackHandler;
import app.camera.ExposureController;
import app.camera.ExposureError;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The engine's activity binding (h = the activity), merged with the camera plug-in's host API
 * (h activity, i messenger, j holder, k permissions, l texture registry, m image stream channel).
 */
public class e1_2 extends ActivityPluginBinding {
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;

    public e1_2() {
        super(null);
    }

    public e1_2(Activity activity) {
        super(activity);
        this.h = activity;
    }

    /**
     * Sets up the camera API's channels on the messenger for api (with null, takes them down). A call
     * is one message, the list of its arguments; the reply is [result] or [code, message, details].
     */
    public static void s(h6.f_2 messenger, e1_2 api) {
        BasicMessageChannel<Object> setExposureOffset = new BasicMessageChannel<>(messenger, "dev.flutter.pigeon.camera_android.CameraApi.setExposureOffset", StandardMessageCodec.INSTANCE);
        setExposureOffset.setMessageHandler(api == null ? null : (message, reply) -> api.setExposureOffset((Double) ((List) message).get(0), new ExposureController() {
            @Override
            public void success(Object value) {
                reply.reply(new ArrayList<>(Arrays.asList(value)));
            }

            @Override
            public void reportError(ExposureError error) {
                reply.reply(new ArrayList<>(Arrays.asList(error.code, error.getMessage(), error.details)));
            }
        }));
    }

    /**
     * Sets the exposure offset, which takes effect when the open camera's preview session is refreshed.
     * The camera itself (the API's create and initialize, opening a device and its preview session) is
     * not in the code, so no session is open, the refresh fails and the reply is the code's
     * setExposureOffsetFailed error (CallbackHandler kind 28).
     */
    public void setExposureOffset(Double offset, ExposureController result) {
        new CallbackHandler(28, result).onMessage("No camera preview session is open.");
    }
}
