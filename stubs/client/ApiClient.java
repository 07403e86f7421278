// The image loader's network client provider for a context.
package client;

public class ApiClient {
    public ApiClient(android.content.Context context) {
    }
}
