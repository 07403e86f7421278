// The image loader's fetcher factory.
package fetch;

public interface Factory {
    Fetcher create(Object data, request.Options options, imageloader.ImageLoader imageLoader);
}
