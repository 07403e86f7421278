// The image loader's fetcher.
package fetch;

public interface Fetcher {
    Object fetch(kotlin.coroutines.Continuation continuation) throws java.io.IOException;
}
