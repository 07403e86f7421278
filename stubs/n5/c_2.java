// Stand-in for the face SDK's request listener adapter under its obfuscated name.
package n5;

import app.liveness.ResultListener;
import app.response.ApiResult;

public final class c_2 implements ResultListener {
    public c_2(g1.e_2 callback, int kind) {
    }

    @Override
    public void onResult(ApiResult result) {
    }
}
