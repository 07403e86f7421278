package app.api;

/** The result an API call completes with. */
public interface ApiResult {
}
