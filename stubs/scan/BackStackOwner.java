// Stand-in for a bundled library's capture starter (retries, start with its request).
package scan;

public class BackStackOwner {
    public int retryCount;

    public void startCapture(com.ralnevio.documentreader.api.r_2 request) {
    }
}
