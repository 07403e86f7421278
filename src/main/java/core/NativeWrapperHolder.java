package core;

import android.content.Context;

import app.response.ResponseWrapper;
import com.ralnevio.liveness.NativeWrapper;

/** Holds the face core's native wrapper and passes commands to it. */
public final class NativeWrapperHolder {
    public NativeWrapper wrapper;

    /** Runs core command cmd (1 Init, 3 abort, 6 finalize, 7 CompareFaces, 8 SetLicense...). */
    public ResponseWrapper execute(Context context, int cmd, byte[] data, String params) {
        ResponseWrapper response = new ResponseWrapper();
        Object[] result = wrapper.process(context, cmd, data, params);
        response.status = (Integer) result[0];
        response.code = response.status;
        response.body = result[1];
        response.image = (byte[]) result[2];
        return response;
    }
}
