package app.api;

/** A response that wraps an API call's result. */
public class ApiResponse {
    public final Object result;

    public ApiResponse(Object result) {
        this.result = result;
    }
}
