// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 11): a code, an error and a payload.
package response;

import common.Payload;
import integrity.ErrorInfo;

public class ResultBundle {
    public final int code;
    public final ErrorInfo error;
    public final Payload payload;

    public ResultBundle(int code, ErrorInfo error, Payload payload) {
        this.code = code;
        this.error = error;
        this.payload = payload;
    }
}
