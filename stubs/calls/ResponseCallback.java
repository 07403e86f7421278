// Stand-in for the REST client's call callback.
package calls;

public interface ResponseCallback {
    void onFailure(ApiCall call, Throwable error);

    void onResponse(ApiCall call, ApiResponse response);
}
